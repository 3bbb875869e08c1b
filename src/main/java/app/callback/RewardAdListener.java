/*
 * Receives rewarded-video events from the ad SDK's listener interface and forwards only show
 * failures, playback errors and closing to an optional RewardAdCallback. Clicks, show, completion
 * and skip events are ignored. The callback may be null, and every forwarding method checks for
 * this first.
 */
package app.callback;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;

/**
 * 奖励广告监听器
 * 实现GMRewardedAdListener接口，处理奖励视频广告的各种状态
 */
public class RewardAdListener implements GMRewardedAdListener {
    private int errorCount;
    // 广告位ID
    private String placementId = "unKnow";
    // 回调接口，用于通知外部广告状态变化
    private RewardAdCallback callback;

    /**
     * 设置回调接口
     * @param callback 回调实例
     */
    public void setCallback(RewardAdCallback callback) {
        this.callback = callback;
    }

    /**
     * 设置广告位ID
     * @param placementId 广告位ID
     */
    public void setPlacementId(String placementId){
        this.placementId = placementId;
    }

    @Override
    public void onRewardClick() {
        // 奖励被点击时的回调
    }

    @Override
    public void onRewardedAdShow() {
        // 奖励广告显示时的回调
    }

    @Override
    public void onRewardVerify(@NonNull RewardItem rewardItem) {
        // Calls the item's rewardVerify; its result is not passed on to the callback.
        rewardItem.rewardVerify();
    }

    @Override
    public void onRewardedAdClosed() {
        // 奖励广告关闭时的回调
        if (callback != null) {
            callback.onRewardedAdClosed();
        }
    }

    @Override
    public void onVideoComplete() {
        // 视频播放完成时的回调
    }

    @Override
    public void onVideoError() {
        // 视频播放错误时的回调
        if (callback != null) {
            // Builds a fixed AdError so that playback errors reach the callback through the same
            // onRewardAdShowFailed path as SDK show failures.
            callback.onRewardAdShowFailed(new AdError(1222, "videoPlay_error"));
        }
    }

    @Override
    public void onRewardedAdShowFail(@NonNull AdError error) {
        // 奖励广告显示失败时的回调
        if (callback != null) {
            // Passes the SDK's error object through unchanged.
            callback.onRewardAdShowFailed(error);
        }
    }

    @Override
    public void onSkippedVideo() {
        // 跳过视频播放时的回调
    }
}
