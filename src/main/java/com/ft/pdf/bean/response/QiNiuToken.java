/*
 * Holds an upload credential: the token string qtoken, the domain and file path to use with it,
 * and an expiry value stored as a long.
 */
package com.ft.pdf.bean.response;

import app.ui.JsonBean;

public class QiNiuToken extends JsonBean {

    private String domain;
    private long expires;
    private String file_path;
    private String qtoken;

    public String getDomain() {
        return domain;
    }

    public long getExpires() {
        return expires;
    }

    public String getFile_path() {
        return file_path;
    }

    public String getQtoken() {
        return qtoken;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setExpires(long expires) {
        this.expires = expires;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public void setQtoken(String qtoken) {
        this.qtoken = qtoken;
    }
}
