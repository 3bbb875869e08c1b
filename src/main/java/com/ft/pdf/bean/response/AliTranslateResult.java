/*
 * Plain holder for one translation result: the translated text and its word count, both kept as
 * strings under capitalized field names.
 */
package com.ft.pdf.bean.response;

public class AliTranslateResult {

    private String Translated;
    private String WordCount;

    public String getTranslated() {
        return Translated;
    }

    public String getWordCount() {
        return WordCount;
    }

    public void setTranslated(String Translated) {
        this.Translated = Translated;
    }

    public void setWordCount(String WordCount) {
        this.WordCount = WordCount;
    }
}
