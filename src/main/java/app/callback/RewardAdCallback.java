package app.callback;

import com.bytedance.msdk.api.AdError;

public interface RewardAdCallback {
    /**
     * 广告显示或播放失败时调用
     * @param error 广告错误信息
     */
    void onRewardAdShowFailed(AdError error);
    /**
     * 奖励广告关闭时调用
     */
    void onRewardedAdClosed();
}
