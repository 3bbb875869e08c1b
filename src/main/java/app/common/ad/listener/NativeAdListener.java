/*
 * Called once per filled load, after the ad's view is placed in its container.
 */
package app.common.ad.listener;

/**
 * Told what a shown native ad reports: its eCPM (adCode) and its network slot id (adType).
 */
public interface NativeAdListener {
    void onAdResult(String adCode, String adType);
}
