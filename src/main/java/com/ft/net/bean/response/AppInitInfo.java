/*
 * Each private field name is the JSON key of one section. A section missing from the reply stays
 * null, so callers check getVersionInfo and the other getters before use.
 */
package com.ft.net.bean.response;

/**
 * Init info fetched at start: version, audit flag, cloud keys and banners.
 */
public class AppInitInfo {
    private VersionInfo version_info;
    private AdInfo ad_info;
    private TxMarket tx_market;
    private SliderDatas slidershow;

    public VersionInfo getVersionInfo() {
        return version_info;
    }

    public AdInfo getAdInfo() {
        return ad_info;
    }

    public TxMarket getTxMarket() {
        return tx_market;
    }

    public SliderDatas getSlidershow() {
        return slidershow;
    }

    /**
     * The public snake_case fields are read directly and match the keys by name; the int fields
     * default to 0 when absent.
     */
    public static class VersionInfo {
        public int version_code;
        public String version;
        public String description;
        public int show_dialog;
        public int force;
        public String file;
    }

    public static class AdInfo {
        public String version_audit;
    }

    /**
     * Key pair of the cloud API market, sent encoded (see StringDecryptor).
     */
    public static class TxMarket {
        /**
         * The getters and setters use camelCase, while the fields keep the JSON key names.
         */
        private String secret_id;
        private String secret_key;

        public String getSecretID() {
            return secret_id;
        }

        public void setSecretID(String secretID) {
            this.secret_id = secretID;
        }

        public String getSecretKey() {
            return secret_key;
        }

        public void setSecretKey(String secretKey) {
            this.secret_key = secretKey;
        }
    }
}
