// Stand-in for the GroMore ad SDK's com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd (the
// native ad loader). No ad network is reachable, so no ad ever fills: every load reports the
// failure to its callback on the main thread.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

public class GMUnifiedNativeAd {
    private final String adUnitId;
    private boolean destroyed;

    public GMUnifiedNativeAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        // The real loader asks ad networks; this stub only ever posts a no-fill failure.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) {
                callback.onAdLoadedFail(new AdError(AdError.ERROR_CODE_NO_AD, "no ad fill: " + adUnitId));
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
