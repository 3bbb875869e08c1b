/*
 * JsonBean subclass that carries ad data: the android_id, imei and oaid device ids, an ad code_id,
 * platform and type ids, and an ecpm value kept as a string. Its only constructor sets all seven
 * fields at once, and the setters can change any one of them later.
 */
package com.ft.pdf.bean.request;

import app.ui.JsonBean;

public class UploadAdDataRequest extends JsonBean {

    private String  android_id; // 	ANDROID_ID
    private String  imei;
    private  String oaid;
    private  String code_id; // 广告id

    private int platform_id;
    private int type_id;
    private String ecpm;

    public String getAndroid_id() {
        return android_id;
    }

    public String getCode_id() {
        return code_id;
    }

    public String getEcpm() {
        return ecpm;
    }

    public String getImei() {
        return imei;
    }

    public String getOaid() {
        return oaid;
    }

    public int getPlatform_id() {
        return platform_id;
    }

    public int getType_id() {
        return type_id;
    }

    public void setAndroid_id(String android_id) {
        this.android_id = android_id;
    }

    public void setCode_id(String code_id) {
        this.code_id = code_id;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setPlatform_id(int platform_id) {
        this.platform_id = platform_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    /**
     * The arguments do not follow field order: the ad code id comes last as codeId, after ecpm.
     * Callers passing several strings must keep android_id, imei and oaid first, or the values
     * land in the wrong fields without any error.
     */
    public UploadAdDataRequest(String android_id, String imei, String oaid, int platform_id, int type_id, String ecpm,
                               String codeId) {
        this.platform_id=platform_id;
        this.type_id=type_id;
        this.ecpm=ecpm;
        this.android_id=android_id;
        this.imei=imei;
        this.oaid=oaid;
        this.code_id=codeId;
    }
}
