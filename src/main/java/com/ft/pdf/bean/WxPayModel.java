/*
 * All seven values are strings that Gson fills from the JSON and that are read through getters.
 */
package com.ft.pdf.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat payment parameters, parsed from the order's payInfo JSON.
 */
public class WxPayModel {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * package is a Java keyword, so the field gets another name and SerializedName maps the JSON
     * key to it.
     */
    @SerializedName("package")
    private String packageName;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSign() {
        return sign;
    }
}
