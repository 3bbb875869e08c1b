/*
 * Gson-mapped membership offer data: user reviews, two lists of purchasable plans and the
 * available payment methods. memberLevels and memberNums share the Member type but are filled from
 * the member_level and member_vipnums keys.
 */
package com.ft.pdf.bean.response;

import androidx.annotation.Keep;

import com.ft.pdf.bean.CommentBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VipProduct {
    private List<CommentBean> evaluation;

    @SerializedName("member_level")
    private List<Member> memberLevels;
    @SerializedName("member_vipnums")
    private List<Member> memberNums;

    @SerializedName("pay_way")
    private List<PayWay> payWays;

    public List<CommentBean> getEvaluation() {
        return evaluation;
    }

    public List<Member> getMemberLevels() {
        return memberLevels;
    }

    public List<Member> getMemberNums() {
        return memberNums;
    }

    public List<PayWay> getPayWays() {
        return payWays;
    }

    public void setEvaluation(List<CommentBean> evaluation) {
        this.evaluation = evaluation;
    }

    public void setMemberLevels(List<Member> memberLevels) {
        this.memberLevels = memberLevels;
    }

    public void setMemberNums(List<Member> memberNums) {
        this.memberNums = memberNums;
    }

    public void setPayWays(List<PayWay> payWays) {
        this.payWays = payWays;
    }


    @Keep
    public static class Member {

        public String activity;
        public String desc;
        public String discount;
        public int id;
        public String member_activity;
        public int multiple;
        public String name;
        public String price;
        public String title;
        public String type;
        public String vipnums;
        public String viptime;

        /**
         * Filled from the old_price key; prices stay strings, so any arithmetic on them needs
         * parsing first.
         */
        @SerializedName("old_price")
        public String prePrice;

        /**
         * Has no annotation, so Gson reads it from a key named isChosen; when that key is absent
         * it stays false and can carry UI selection state.
         */
        public boolean isChosen;
        public int is_default;
    }

    public static class PayWay {
        @SerializedName("is_native")
        public int isNative;

        @SerializedName("pay_type")
        public String payType;

        public int id;
    }
}
