/*
 * Pairs one piece of source text with its translation and the language codes of each side, plus a
 * chosen flag for selection state.
 */
package com.ft.pdf.bean.response;

public class TranslateBean {
    /**
     * The constructor does not set this, so every new instance starts unchosen until
     * setChosen(true) is called.
     */
    private boolean chosen;
    private String originData;
    private String resultData;
    private String originCode;
    private String resultCode;

    /**
     * Arguments come in origin, result order: origin text, result text, origin code, result code.
     */
    public TranslateBean(String originData, String resultData, String originCode, String resultCode) {
        this.originData = originData;
        this.resultData = resultData;
        this.originCode = originCode;
        this.resultCode = resultCode;
    }

    public String getOriginCode() {
        return originCode;
    }

    public String getOriginData() {
        return originData;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultData() {
        return resultData;
    }

    public boolean isChosen() {
        return chosen;
    }

    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }

    public void setOriginCode(String originCode) {
        this.originCode = originCode;
    }

    public void setOriginData(String originData) {
        this.originData = originData;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultData(String resultData) {
        this.resultData = resultData;
    }
}
