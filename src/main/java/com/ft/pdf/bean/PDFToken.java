package com.ft.pdf.bean;

import com.ft.net.base.BaseEntity;

/**
 * Adds cid and usertoken to BaseEntity; both start null.
 */
public class PDFToken  extends BaseEntity {

    private String cid;
    private String usertoken;

    public String getCid() {
        return cid;
    }

    public String getUsertoken() {
        return usertoken;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setUsertoken(String usertoken) {
        this.usertoken = usertoken;
    }

}
