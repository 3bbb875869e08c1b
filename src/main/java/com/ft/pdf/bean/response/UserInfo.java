/*
 * Mutable holder for a signed-in user's profile and membership state: identifiers, contact
 * details, avatar URLs, registration and VIP timing, counters for VIP grants and sign-ins, and a
 * session token. Each field is read and written only through its own getter and setter, with no
 * checks or derived values. Flags such as is_vip, is_register and is_share are ints rather than
 * booleans, so callers compare them to values instead of testing them as true or false.
 */
package com.ft.pdf.bean.response;

import app.ui.JsonBean;

public class UserInfo extends JsonBean {

    /**
     * user_id, id and uid are three separate identifier fields; nothing here links them or derives
     * one from another.
     */
    private String user_id;
    /**
     * avtarurl and iconurl are two independent image URL fields; setting one leaves the other
     * unchanged.
     */
    private String avtarurl;
    private String name;
    private String id;
    private String uid;
    private String gender;
    /**
     * mobile and phone are stored separately, with no fallback from one to the other.
     */
    private String mobile;
    private String phone;
    private int is_register;
    private long register_time;
    private String iconurl;
    private int app_channel_dev;
    private int is_vip;
    private String vip;
    /**
     * This formatted string and the numeric vip_expire_time below are set independently, so they
     * can disagree if only one of them is updated.
     */
    private String vip_expire_time_format;
    private long vip_expire_time;
    /**
     * Primitive counters stay 0 when never set, so a 0 cannot be told apart from a missing value.
     */
    private int vipnums;
    private int is_share;
    private int ad_vipnums;
    private int signin_nums;
    /**
     * Typed as Object, so it holds whatever value was assigned, and callers must check its runtime
     * type before using it.
     */
    private Object signin_time;
    private String app_uuid;
    private int member_ad_status;
    private String token;
    private int viptime_newdev_status;
    private int viptime;
    /**
     * Kept apart from register_time and vip_expire_time; the shown code never compares these
     * timestamps.
     */
    private long response_time;

    public int getAd_vipnums() {
        return ad_vipnums;
    }

    public int getApp_channel_dev() {
        return app_channel_dev;
    }

    public String getApp_uuid() {
        return app_uuid;
    }

    public String getAvtarurl() {
        return avtarurl;
    }

    public String getGender() {
        return gender;
    }

    public String getIconurl() {
        return iconurl;
    }

    public String getId() {
        return id;
    }

    public int getIs_register() {
        return is_register;
    }

    public int getMember_ad_status() {
        return member_ad_status;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public long getRegister_time() {
        return register_time;
    }

    public long getResponse_time() {
        return response_time;
    }

    public int getSignin_nums() {
        return signin_nums;
    }

    public Object getSignin_time() {
        return signin_time;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getVip() {
        return vip;
    }

    public long getVip_expire_time() {
        return vip_expire_time;
    }

    public String getVip_expire_time_format() {
        return vip_expire_time_format;
    }

    public int getVipnums() {
        return vipnums;
    }

    public int getViptime() {
        return viptime;
    }

    public int getViptime_newdev_status() {
        return viptime_newdev_status;
    }

    /**
     * Returns the raw int despite the is prefix; callers decide which values mean VIP.
     */
    public int isIs_vip() {
        return is_vip;
    }

    /**
     * Reads is_share, which setIs_share writes, so this getter and that setter do not share one
     * property name.
     */
    public int isShared() {
        return is_share;
    }

    public void setAd_vipnums(int ad_vipnums) {
        this.ad_vipnums = ad_vipnums;
    }

    public void setApp_channel_dev(int app_channel_dev) {
        this.app_channel_dev = app_channel_dev;
    }

    public void setApp_uuid(String app_uuid) {
        this.app_uuid = app_uuid;
    }

    public void setAvtarurl(String avtarurl) {
        this.avtarurl = avtarurl;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_register(int is_register) {
        this.is_register = is_register;
    }

    public void setIs_share(int is_share) {
        this.is_share = is_share;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public void setMember_ad_status(int member_ad_status) {
        this.member_ad_status = member_ad_status;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRegister_time(long register_time) {
        this.register_time = register_time;
    }

    public void setResponse_time(long response_time) {
        this.response_time = response_time;
    }

    public void setSignin_nums(int signin_nums) {
        this.signin_nums = signin_nums;
    }

    public void setSignin_time(Object signin_time) {
        this.signin_time = signin_time;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setVip_expire_time(long vip_expire_time) {
        this.vip_expire_time = vip_expire_time;
    }

    public void setVip_expire_time_format(String vip_expire_time_format) {
        this.vip_expire_time_format = vip_expire_time_format;
    }

    public void setVipnums(int vipnums) {
        this.vipnums = vipnums;
    }

    public void setViptime(int viptime) {
        this.viptime = viptime;
    }

    public void setViptime_newdev_status(int viptime_newdev_status) {
        this.viptime_newdev_status = viptime_newdev_status;
    }
}
