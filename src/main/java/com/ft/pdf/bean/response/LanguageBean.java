/*
 * Describes one selectable language by Chinese name, English name and code; it is Serializable, so
 * instances can pass through Java serialization, for example inside a Bundle.
 */
package com.ft.pdf.bean.response;

import java.io.Serializable;

public class LanguageBean implements Serializable {
    private String ChineseName;
    private String EnglishName;
    private String code;

    public LanguageBean(String chineseName, String englishName, String code) {
        // The capitalized fields differ from the lowercase parameters, so no this. prefix is
        // needed for them here.
        ChineseName = chineseName;
        EnglishName = englishName;
        this.code = code;
    }

    public String getChineseName() {
        return ChineseName;
    }

    public String getCode() {
        return code;
    }

    public String getEnglishName() {
        return EnglishName;
    }

    public void setChineseName(String chineseName) {
        ChineseName = chineseName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEnglishName(String englishName) {
        EnglishName = englishName;
    }
}
