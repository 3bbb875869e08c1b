/*
 * A single getter for the content, which is null when the reply lacks it.
 */
package com.ft.pdf.bean;

/**
 * A policy page; content is HTML.
 */
public class PolicyProtocol {
    private String content;

    public String getContent() {
        return content;
    }
}
