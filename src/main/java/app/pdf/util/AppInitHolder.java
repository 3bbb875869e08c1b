/*
 * Keeps the app-start response in a static field. setAppInitInfo stores it, overwrites the
 * getTxMarket ID and key in place with their StringDecryptor output, then passes the slideshow to
 * SliderHolder.
 */
package app.pdf.util;

import com.ft.net.bean.response.AppInitInfo;

public class AppInitHolder {

    private static AppInitInfo appInitInfo;

    public static AppInitInfo getAppInitInfo() {
        return appInitInfo;
    }

    public static AppInitInfo.VersionInfo getVersionInfo() {
        if (appInitInfo == null) {
            return null;
        }
        return appInitInfo.getVersionInfo();
    }

    public static void setAppInitInfo(AppInitInfo appInitInfo) {
        AppInitHolder.appInitInfo = appInitInfo;
        // A null argument or missing getTxMarket data throws here, after the field has already
        // been assigned.
        AppInitHolder.appInitInfo.getTxMarket().setSecretID(StringDecryptor.decrypt(AppInitHolder.appInitInfo.getTxMarket().getSecretID()));
        AppInitHolder.appInitInfo.getTxMarket().setSecretKey(StringDecryptor.decrypt(AppInitHolder.appInitInfo.getTxMarket().getSecretKey()));
        SliderHolder.setSliderDatas(AppInitHolder.appInitInfo.getSlidershow());
    }
}
