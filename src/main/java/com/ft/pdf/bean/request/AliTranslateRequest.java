/*
 * Holds a text with its source and target language codes. The field names are capitalized, so a
 * name-based JSON writer emits SourceText and the two language fields exactly as written.
 */
package com.ft.pdf.bean.request;

public class AliTranslateRequest {

    /**
     * SourceLanguage : zh
     * SourceText : 测试
     * TargetLanguage : en
     */

    private String SourceLanguage="zh";
    private String SourceText;
    private String TargetLanguage="en";

    /**
     * As the only constructor, it always overwrites the zh and en defaults, so passing null leaves
     * a null language rather than the default.
     */
    public AliTranslateRequest(String text,String sourceLan, String  targetLan) {
        SourceText=text;
        SourceLanguage=sourceLan;
        TargetLanguage=targetLan;

    }

    public String getSourceLanguage() {
        return SourceLanguage;
    }

    public void setSourceLanguage(String SourceLanguage) {
        this.SourceLanguage = SourceLanguage;
    }

    public String getSourceText() {
        return SourceText;
    }

    public void setSourceText(String SourceText) {
        this.SourceText = SourceText;
    }

    public String getTargetLanguage() {
        return TargetLanguage;
    }

    public void setTargetLanguage(String TargetLanguage) {
        this.TargetLanguage = TargetLanguage;
    }
}
