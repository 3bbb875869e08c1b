// Stand-in for the GroMore (Pangle mediation) ad SDK's com.bytedance.msdk.api.AdError: an ad
// load/show failure with a code and a message. No ad SDK runs here.
package com.bytedance.msdk.api;

public class AdError {
    /** Reported by every load in this stand-in: no ad network answers, so nothing fills. */
    public static final int ERROR_CODE_NO_AD = 20005;

    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message='" + message + "'}";
    }
}
