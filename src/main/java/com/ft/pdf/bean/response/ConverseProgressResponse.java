/*
 * Holds the state of one conversion job as reported back: two result URLs, a progress value, a
 * status string and a reason string, each set and read only through plain accessors.
 */
package com.ft.pdf.bean.response;

import app.ui.JsonBean;

public class ConverseProgressResponse extends JsonBean  {
    private String fileurl;
    private String pdfurl;
    /**
     * Kept as a float, so fractional progress survives; the shown code sets no range or scale for
     * it.
     */
    private float progress;
    private String reason;
    private String status;

    public String getFileurl() {
        return fileurl;
    }

    public String getPdfurl() {
        return pdfurl;
    }

    public float getProgress() {
        return progress;
    }

    public String getReason() {
        return reason;
    }

    public String getStatus() {
        return status;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public void setPdfurl(String pdfurl) {
        this.pdfurl = pdfurl;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
