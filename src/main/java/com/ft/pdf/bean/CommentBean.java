/*
 * The avatar, user name and text come from the reply; with only getters, deserialization alone
 * fills them, and missing keys stay null.
 */
package com.ft.pdf.bean;

/**
 * One user comment shown on the VIP page.
 */
public class CommentBean {
    private String avatar;
    private String uname;
    private String content;

    public String getAvatar() {
        return avatar;
    }

    public String getUname() {
        return uname;
    }

    public String getContent() {
        return content;
    }
}
