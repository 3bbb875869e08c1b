// Stand-in for the GroMore ad SDK's com.bytedance.msdk.api.v2.slot.GMAdSlotNative: the request
// settings of a native (feed) ad.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotNative {
    public int width;
    public int height;
    public int adCount = 1;

    public static class Builder {
        private final GMAdSlotNative slot = new GMAdSlotNative();

        public Builder setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public GMAdSlotNative build() {
            return slot;
        }
    }
}
