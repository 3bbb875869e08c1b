// Stand-in for the GroMore ad SDK's com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd: one filled
// native ad. Never produced here, since no ad fills.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.view.View;

public interface GMNativeAd {
    View getExpressView();

    String getPreEcpm();

    String getAdNetworkRitId();

    void destroy();
}
