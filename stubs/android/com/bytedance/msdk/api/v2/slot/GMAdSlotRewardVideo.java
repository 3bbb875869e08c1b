// Stand-in for the GroMore ad SDK's com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo: the
// request settings of a reward video. No ad network reads them here, so the builder keeps none.
package com.bytedance.msdk.api.v2.slot;

import java.util.Map;

public class GMAdSlotRewardVideo {

    public static class Builder {
        /**
         * Every setter here ignores its argument; the real builder keeps each one in the built
         * slot.
         */
        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        public Builder setGMAdSlotGDTOption(GMAdOptionUtil.NetworkOption option) {
            return this;
        }

        public Builder setGMAdSlotBaiduOption(GMAdOptionUtil.NetworkOption option) {
            return this;
        }

        public Builder setCustomData(Map<String, String> customData) {
            return this;
        }

        public Builder setRewardName(String rewardName) {
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setUseSurfaceView(boolean useSurfaceView) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public GMAdSlotRewardVideo build() {
            return new GMAdSlotRewardVideo();
        }
    }
}
