/*
 * Pairs a FILE_TYPE category (WORD, PDF or CAD) with a format string, both given at construction
 * and replaceable through setters; the class is Serializable as well as a JsonBean.
 */
package com.ft.pdf.bean;

import app.ui.JsonBean;

import java.io.Serializable;

public class FileTypeBean extends JsonBean implements Serializable {
    /**
     * The only constructor. Neither argument is checked, so both may be null.
     */
    public FileTypeBean(FILE_TYPE fileType, String format){
        this.fileType = fileType;
        this.format = format;

    }
    public enum FILE_TYPE {
        WORD, PDF, CAD
    }

    private FILE_TYPE fileType;
    private String format;

    public FILE_TYPE getFileType() {
        return fileType;
    }

    public String getFormat() {
        return format;
    }

    public void setFileType(FILE_TYPE fileType) {
        this.fileType = fileType;
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
