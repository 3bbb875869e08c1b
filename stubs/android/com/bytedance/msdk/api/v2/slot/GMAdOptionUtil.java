// Stand-in for the GroMore ad SDK's com.bytedance.msdk.api.v2.slot.GMAdOptionUtil: builders of
// the per-network (GDT, Baidu) slot options. The options carry nothing here.
package com.bytedance.msdk.api.v2.slot;

public class GMAdOptionUtil {

    public static NetworkOption.Builder getGMAdSlotGDTOption() {
        return new NetworkOption.Builder();
    }

    public static NetworkOption.Builder getGMAdSlotBaiduOption() {
        return new NetworkOption.Builder();
    }

    public static class NetworkOption {
        public static class Builder {
            public NetworkOption build() {
                return new NetworkOption();
            }
        }
    }
}
