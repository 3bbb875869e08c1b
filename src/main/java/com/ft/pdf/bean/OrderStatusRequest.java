/*
 * Plain request bean with app version code, nonce, token and user_id strings; each has a getter
 * and setter that do no checks, and all four start null.
 */
package com.ft.pdf.bean;

public class OrderStatusRequest {

    private String app_ver_code;
    private String nonce;
    private String token;


    public String getApp_ver_code() {
        return app_ver_code;
    }

    public void setApp_ver_code(String app_ver_code) {
        this.app_ver_code = app_ver_code;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Java allows a field to be declared after the accessors that use it.
     */
    private String user_id;

}
