package com.ft.pdf.bean;

import app.ui.JsonBean;

/**
 * Adds cid and usertoken to JsonBean; both start null.
 */
public class PDFToken  extends JsonBean {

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
