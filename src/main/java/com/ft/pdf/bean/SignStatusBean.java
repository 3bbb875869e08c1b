/*
 * Holds one status record as plain fields with matching getters and setters, and does no
 * validation or conversion. String fields stay null and int fields stay 0 until set, so an unset
 * count or id cannot be told apart from a real 0. Three fields, agreement_no, logon_id and
 * user_id, are typed Object. They accept any value, and callers must check the runtime type before
 * using one. created_at and updated_at are kept as raw strings; nothing here parses them.
 */
package com.ft.pdf.bean;

public class SignStatusBean {
    /**
     * Typed Object, so whatever value is stored comes back unchanged and uncast.
     */
    private Object agreement_no;

    private String app_id;

    private String created_at;

    /**
     * Primitive int, so it reads 0 until set.
     */
    private int day;

    private String external_agreement_no;

    private int id;

    private Object logon_id;

    private int num;

    private String personal_product_code;

    private String sign_scene;

    private int status;

    private int trade_type;

    private int uid;

    private String updated_at;

    private Object user_id;

    public Object getAgreement_no() {
        return agreement_no;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getDay() {
        return day;
    }

    public String getExternal_agreement_no() {
        return external_agreement_no;
    }

    public int getId() {
        return id;
    }

    public Object getLogon_id() {
        return logon_id;
    }

    public int getNum() {
        return num;
    }

    public String getPersonal_product_code() {
        return personal_product_code;
    }

    public String getSign_scene() {
        return sign_scene;
    }

    public int getStatus() {
        return status;
    }

    public int getTrade_type() {
        return trade_type;
    }

    public int getUid() {
        return uid;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public Object getUser_id() {
        return user_id;
    }

    public void setAgreement_no(Object agreement_no) {
        this.agreement_no = agreement_no;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setExternal_agreement_no(String external_agreement_no) {
        this.external_agreement_no = external_agreement_no;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogon_id(Object logon_id) {
        this.logon_id = logon_id;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPersonal_product_code(String personal_product_code) {
        this.personal_product_code = personal_product_code;
    }

    public void setSign_scene(String sign_scene) {
        this.sign_scene = sign_scene;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTrade_type(int trade_type) {
        this.trade_type = trade_type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser_id(Object user_id) {
        this.user_id = user_id;
    }
}
