/*
 * Wraps one GMUnifiedNativeAd loader. The constructor only creates the loader. load() asks for a
 * single ad. On a fill it puts the first ad's express view into the container and reports the ad's
 * eCPM and slot id to the optional listener. A failed load is only logged. destroy() frees the ad,
 * if one was shown, and the loader, so it belongs after the last load, for example when the screen
 * closes.
 */
package app.common.ad;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import app.common.ad.listener.NativeAdListener;
import app.core.pdf.util.LogUtils;

import java.util.List;

/**
 * Loads one native ad of the given width into a container; the container stays empty when no ad
 * fills.
 */
public class NativeAdController {
    private final int adWidth;
    private final FrameLayout container;
    private final NativeAdListener listener;
    private final GMUnifiedNativeAd unifiedAd;
    /**
     * Null until a load fills; destroy() checks this.
     */
    private GMNativeAd nativeAd;

    public NativeAdController(Activity activity, String adUnitId, int adWidth, FrameLayout container) {
        // No listener: the ad is still shown, but nobody hears its values.
        this(activity, adUnitId, adWidth, container, null);
    }

    public NativeAdController(Activity activity, String adUnitId, int adWidth, FrameLayout container, NativeAdListener listener) {
        this.adWidth = adWidth;
        this.container = container;
        this.listener = listener;
        this.unifiedAd = new GMUnifiedNativeAd(activity, adUnitId);
    }

    public void load() {
        // Only the width is given, with the height passed as 0, and exactly one ad is requested.
        GMAdSlotNative slot = new GMAdSlotNative.Builder().setImageAdSize(adWidth, 0).setAdCount(1).build();
        unifiedAd.loadAd(slot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                // An empty fill leaves the container as it was.
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                nativeAd = ads.get(0);
                // Clearing first means a second successful load shows one ad, not two side by
                // side.
                container.removeAllViews();
                container.addView(nativeAd.getExpressView());
                if (listener != null) {
                    // Called only after the view is already in the container.
                    listener.onAdResult(nativeAd.getPreEcpm(), nativeAd.getAdNetworkRitId());
                }
            }

            @Override
            public void onAdLoadedFail(AdError error) {
                // No retry is made; calling load() again is the only way to try once more.
                LogUtils.log("native ad not filled: " + error);
            }
        });
    }

    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        unifiedAd.destroy();
    }
}
