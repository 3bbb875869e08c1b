/*
 * Gson-mapped result of a text recognition call: a request id, a language, a list of detected text
 * items and a base64 payload.
 */
package com.ft.pdf.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OcrDetection {

    /**
     * The JSON key Data is read into excelBase64; the other fields carry no annotation, so Gson
     * matches them by their exact capitalized names.
     */
    @SerializedName("Data")
    private String excelBase64;

    private String Language;
    private String RequestId;
    private List<TextDetection> TextDetections;

    public String getExcelBase64() {
        return excelBase64;
    }

    public String getLanguage() {
        return Language;
    }

    public String getRequestId() {
        return RequestId;
    }

    public List<TextDetection> getTextDetections() {
        return TextDetections;
    }

    public void setExcelBase64(String excelBase64) {
        this.excelBase64 = excelBase64;
    }

    public void setLanguage(String Language) {
        this.Language = Language;
    }

    public void setRequestId(String RequestId) {
        this.RequestId = RequestId;
    }

    public void setTextDetections(List<TextDetection> TextDetections) {
        this.TextDetections = TextDetections;
    }

    /**
     * One recognized text item; it is nested static, so Gson can create it without an OcrDetection
     * instance.
     */
    public static class TextDetection {

        private String DetectedText;

        public String getDetectedText() {
            return DetectedText;
        }

        public void setDetectedText(String DetectedText) {
            this.DetectedText = DetectedText;
        }
    }
}
