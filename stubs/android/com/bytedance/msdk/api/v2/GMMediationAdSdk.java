// Stand-in for the GroMore ad SDK's com.bytedance.msdk.api.v2.GMMediationAdSdk (mediation config
// state). There is no remote config here: it counts as loaded, so waiting callbacks are told at once.
package com.bytedance.msdk.api.v2;

public class GMMediationAdSdk {

    public static boolean configLoadSuccess() {
        // Fixed true here; the real SDK reports whether its remote config has loaded.
        return true;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        if (callback != null) {
            callback.configLoad();
        }
    }

    /** Callbacks are told at once and never kept, so there is none to drop. */
    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
    }
}
