// Stand-in for the GroMore ad SDK's com.bytedance.msdk.api.v2.slot.GMAdSlotNative: the request
// settings of a native (feed) ad. No ad network reads them here, so the builder keeps none.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotNative {

    public static class Builder {
        /**
         * Ignored here; the real builder keeps the value for the request.
         */
        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        public GMAdSlotNative build() {
            return new GMAdSlotNative();
        }
    }
}
