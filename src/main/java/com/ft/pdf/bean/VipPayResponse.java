/*
 * Maps a JSON reply through Gson's @SerializedName, so the keys is_native, pay_info and pay_type
 * fill the camelCase fields; the getters and setters pass values through.
 */
package com.ft.pdf.bean;

import com.google.gson.annotations.SerializedName;

public class VipPayResponse {

    /**
     * is_native : 0
     * pay_type : alipay
     */

    @SerializedName("is_native")
    private int isNative;
    /**
     * pay_info is missing from the sample above, and it stays null when a reply leaves it out.
     */
    @SerializedName("pay_info")
    private String payInfo;
    @SerializedName("pay_type")
    private String payType;

    public int getIsNative() {
        return isNative;
    }

    public void setIsNative(int isNative) {
        this.isNative = isNative;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
