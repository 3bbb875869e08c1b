/*
 * Holds a nested textread object carrying two strings, appkey and secretkey, through plain getters
 * and setters; textread stays null until it is set.
 */
package com.ft.net.bean.response;

public class AliMarket {
    private TextreadDTO textread;

    public TextreadDTO getTextread() {
        return textread;
    }

    public void setTextread(TextreadDTO textread) {
        this.textread = textread;
    }

    public static class TextreadDTO {
        private String appkey;
        private String secretkey;

        public String getAppkey() {
            return appkey;
        }

        public String getSecretkey() {
            return secretkey;
        }

        public void setAppkey(String appkey) {
            this.appkey = appkey;
        }

        public void setSecretkey(String secretkey) {
            this.secretkey = secretkey;
        }
    }
}
