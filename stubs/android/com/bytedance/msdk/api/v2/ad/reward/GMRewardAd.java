// Stand-in for the GroMore ad SDK's com.bytedance.msdk.api.v2.ad.reward.GMRewardAd (a reward
// video ad). No ad network is reachable, so no ad ever fills: every load reports the failure to
// its callback on the main thread, and the ad is never ready to show.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd {
    private final String adUnitId;
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onRewardVideoLoadFail(new AdError(AdError.ERROR_CODE_NO_AD, "no ad fill: " + adUnitId)));
    }

    public boolean isReady() {
        // Always false here; the real ad is ready once a video has loaded.
        return false;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    /**
     * The real SDK plays the video; this stub only reports a show failure.
     */
    public void showRewardAd(Activity activity) {
        if (listener != null) {
            listener.onRewardedAdShowFail(new AdError(AdError.ERROR_CODE_NO_AD, "no ad loaded"));
        }
    }

    /** eCPM of the loaded ad; none is loaded here. */
    public String getPreEcpm() {
        return null;
    }

    /** Releases the ad: its listener is dropped. */
    public void destroy() {
        listener = null;
    }

    /** Network slot id of the loaded ad; none is loaded here. */
    public String getAdNetworkRitId() {
        return null;
    }
}
