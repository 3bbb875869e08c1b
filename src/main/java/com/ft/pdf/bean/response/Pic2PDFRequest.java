/*
 * Request body for turning a set of image URLs into a PDF, carrying the URL array, a type string
 * and an integer deskew setting.
 */
package com.ft.pdf.bean.response;

import app.ui.JsonBean;

public class Pic2PDFRequest extends JsonBean {
    private String[] url;
    private String type;
    private int imagedeskew;

    public Pic2PDFRequest(String[] url, String type, int imagedeskew) {
        // Keeps the caller's array itself, not a copy, so later changes to that array show in this
        // request.
        this.url = url;
        this.type = type;
        this.imagedeskew = imagedeskew;
    }

    public int getImagedeskew() {
        return imagedeskew;
    }

    public String getType() {
        return type;
    }

    public String[] getUrl() {
        return url;
    }

    public void setImagedeskew(int imagedeskew) {
        this.imagedeskew = imagedeskew;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String[] url) {
        this.url = url;
    }
}
