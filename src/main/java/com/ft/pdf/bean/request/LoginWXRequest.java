/*
 * Holds one code, set at construction, with no accessors.
 */
package com.ft.pdf.bean.request;

import app.ui.JsonBean;

/**
 * WeChat login: the authorization code WeChat returned.
 */
public class LoginWXRequest extends JsonBean {
    private String code;

    public LoginWXRequest(String code) {
        this.code = code;
    }
}
