/*
 * Derives ad visibility from the cached init response and the user session. Ads are hidden while
 * the ad info's version_audit equals "1.0.0", and otherwise only for an active VIP. Missing init
 * or ad info counts as not audit.
 */
package app.pdf.util;

import android.text.TextUtils;

import com.ft.net.bean.response.AppInitInfo;

public class AppStatus {

    public static boolean isAuditVersion() {
        AppInitInfo appInitInfo = AppInitHolder.getAppInitInfo();
        if (appInitInfo != null) {
            AppInitInfo.AdInfo adInfo = appInitInfo.getAdInfo();
            if (adInfo != null) {
                return TextUtils.equals(adInfo.version_audit, "1.0.0");
            }
        }
        return false;
    }

    public static boolean shouldShowAd() {
        if(isAuditVersion()){
            return false;
        }
        return !UserSession.isVipActive();
    }

}
