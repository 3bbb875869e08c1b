/*
 * Request bean for a VIP purchase. It carries the same app_ver_code, nonce, token and user_id
 * fields as OrderStatusRequest, plus buytype, id, type, mhtOrderDetail, mhtOrderName, payType,
 * pname, tds and an output format. Every field has a plain getter and setter with no validation,
 * and the doc comment below shows sample values.
 */
package com.ft.pdf.bean;

public class VipPayRequest {

    /**
     * app_ver_code : 301
     * buytype : 1
     * id : 5
     * type : sdk
     * mhtOrderDetail : 商品支付
     * mhtOrderName : 会员购买
     * payType : 1
     * pname : com.ft.pdf
     * tds : tds
     */


    private String app_ver_code;
    private String nonce;
    private String token;
    private String user_id;
    private String buytype;
    /**
     * id is an int, but buytype and payType are strings even though the sample shows all three as
     * digits, so a JSON writer quotes only the two strings.
     */
    private int id;
    private String type;
    private String mhtOrderDetail;
    private String mhtOrderName;
    private String payType;
    private String pname;
    private String tds;
    /**
     * outputType is not in the sample; as an int it defaults to 0, which OutputChoose names
     * TYPE_WORD.
     */
    private int outputType; // 输出格式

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

    public String getBuytype() {
        return buytype;
    }

    public void setBuytype(String buytype) {
        this.buytype = buytype;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMhtOrderDetail() {
        return mhtOrderDetail;
    }

    public void setMhtOrderDetail(String mhtOrderDetail) {
        this.mhtOrderDetail = mhtOrderDetail;
    }

    public String getMhtOrderName() {
        return mhtOrderName;
    }

    public void setMhtOrderName(String mhtOrderName) {
        this.mhtOrderName = mhtOrderName;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getTds() {
        return tds;
    }

    public void setTds(String tds) {
        this.tds = tds;
    }

    public int getOutputType() {
        return this.outputType;
    }

    public void setOutputType(int outputType) {
        this.outputType = outputType;
    }
}
