/*
 * Both values are set once in the constructor; the class has no getters or setters, so nothing
 * here reads them back.
 */
package com.ft.pdf.bean.request;

import app.ui.JsonBean;

/**
 * Phone login: the phone number and the code sent to it.
 */
public class LoginPhoneRequest extends JsonBean {
    private String phone;
    private String code;

    public LoginPhoneRequest(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }
}
