/*
 * Carries three string values, mweb_url, out_trade_no and sdkParam, through plain getters and
 * setters. Each stays null until set, and the snake_case names are kept as they stand.
 */
package com.ft.pdf.bean;

import app.ui.JsonBean;

public class SignInfo extends JsonBean {

    private String mweb_url;

    private String out_trade_no;

    private String sdkParam;

    public String getMweb_url() {
        return mweb_url;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getSdkParam() {
        return sdkParam;
    }

    public void setMweb_url(String mweb_url) {
        this.mweb_url = mweb_url;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setSdkParam(String sdkParam) {
        this.sdkParam = sdkParam;
    }
}
