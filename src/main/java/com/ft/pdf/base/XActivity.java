/*
 * Base screen that gates paid features on membership or remaining uses, shows a loading dialog,
 * and runs native and rewarded ads. executeTask stores a task and runs it at once when
 * canUseFeature allows. Otherwise canUseFeature opens the membership screen, and onActivityResult
 * reruns the stored task on an OK result. Rewarded ads go through initRewardAd or showRewardAd
 * into loadRewardAd, whose load callback calls showRewardIfReady. Native ad results are reported
 * to the server through uploadAdData.
 */
package com.ft.pdf.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.ft.extraslib.base.BaseMvpActivity;
import com.ft.pdf.bean.request.UploadAdDataRequest;
import com.ft.pdf.ui.VipOrTimeTipsActivity;

import app.common.ad.NativeAdController;
import app.common.ad.listener.NativeAdListener;
import app.core.base.util.DisplayUtils;
import app.core.base.util.ToastUtils;
import app.api.PdfApiService;
import app.core.base.dialog.LoadingDialog;
import app.callback.RewardAdCallback;
import app.callback.RewardAdListener;
import app.pdf.util.AppStatus;
import app.pdf.util.UserSession;
import app.common.feature.util.VipGate;
import app.core.net.ApiClient;
import app.core.net.RequestCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public abstract class XActivity extends BaseMvpActivity {
    /**
     * Request code for the membership screen, matched in onActivityResult.
     */
    private static final int REQUEST_VIP = 1001;

    private RewardAdCallback rewardCallback;
    private String rewardPlacement;
    private GMAdSlotRewardVideo rewardSlot;
    private GMRewardAd rewardAd;

    /**
     * Reset to "0" by initRewardAd; no other method here writes it.
     */
    public String rewardState = "0";

    private NativeAdController nativeAd;
    private LoadingDialog loadingDialog;
    /**
     * Kept after it runs, so a later OK result from the membership screen runs the same task
     * again.
     */
    private Runnable pendingTask;

    private boolean rewardReady = false;
    private boolean loadingShown;



    /**
     * One listener is reused for every show, with the callback and placement set on it just before
     * each show.
     */
    private RewardAdListener rewardListener = new RewardAdListener();


    /**
     * Registered only when the ad SDK config is not yet loaded. On load it starts an ad load with
     * whatever rewardCallback holds at that moment.
     */
    private GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            reloadRewardAd();
        }
    };

    private void reloadRewardAd() {
        loadRewardAd(rewardCallback);
    }

    private boolean showRewardIfReady() {
        // Shows only when all four conditions hold: the load flag is set, the ad object exists,
        // the SDK reports the ad ready, and a callback is set. Otherwise it returns false so the
        // caller can load instead.
        if (rewardReady && rewardAd != null && rewardAd.isReady()) {
            if (rewardCallback != null) {
                rewardListener.setCallback(rewardCallback);
                rewardListener.setPlacementId(rewardPlacement);
                rewardAd.setRewardAdListener(rewardListener);
                rewardAd.showRewardAd(this);
                return true;
            }
        }
        return false;
    }


    public void executeTask(Runnable task) {
        pendingTask = task;  // 保存任务
        // If the check fails, the task waits in pendingTask until the membership screen returns
        // OK.
        if (canUseFeature()) {
            showLoadingDialog();
            pendingTask.run();
        }
    }

    private void runPendingTask() {
        if (UserSession.isVipActive()) {
            pendingTask.run();
        } else {
            VipGate.check(new VipGate.GateCallback() {
                @Override
                public void onGranted() {
                    pendingTask.run();
                }

                @Override
                public void onDenied() {
                    hideLoading();
                    dismissLoadingDialog();
                }
            });
        }
    }

    /**
     * 检测是否可以执行相关功能 不可以会直接拉开会员权益页面
     * onActivityResult 会自动处理
     *
     * @return 是否可以执行
     */
    public boolean canUseFeature() {
        // An active member always passes; a non-member passes only with more than zero uses left,
        // so 0 or a negative count fails.
        boolean flag = true;
        if (!UserSession.isVipActive()) {
            if (UserSession.getVipNums() <= 0) {//非vip 且无权限，拉起会员权益界面
                flag = false;
            }
        }
        if (!flag) {
            VipOrTimeTipsActivity.start(this, REQUEST_VIP, "whereFrom");
        }
        return flag;
    }

    /**
     * 会员权益页面成功返回后，重新执行之前保存的任务
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled result, leaves the stored task unrun.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_VIP) {
                if (pendingTask != null) {  //重新执行之前的任务
                    showLoadingDialog();
                    pendingTask.run();
                }
            }
        }
    }


    public GMRewardAd getRewardAd() {
        return rewardAd;
    }


    public void initRewardAd(RewardAdCallback callback) {
        rewardCallback = callback;
        // Clears the reward state before a fresh load, so an earlier ad's readiness cannot carry
        // over.
        rewardState = "0";
        rewardReady = false;
        // Loads now if the SDK config is ready; otherwise configCallback starts the load once it
        // arrives.
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadRewardAd(callback);
        } else {
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    @Override
    public void onDestroy() {
        // Releases only the latest native controller; it stays null if showNativeAd returned
        // early. A config wait from initRewardAd and the reward ad end with the screen.
        super.onDestroy();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
        if (rewardAd != null) {
            rewardAd.destroy();
        }
    }

    /**
     * Shows the dialog first if it is not showing, then sets the given progress.
     */
    public void updateLoadingProgress(int progress) {
        showLoadingDialog();
        if (loadingDialog != null) {
            loadingDialog.setProgress(progress);
        }
    }


    public void dismissLoadingDialog() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismissAllowingStateLoss();
                loadingDialog = null;
            }
            // Setting loadingDialog to null together with this flag makes the next
            // showLoadingDialog build a new dialog.
            loadingShown = false;
        } catch (Exception e) {
        }

    }

    public void showLoadingDialog() {
        // Repeated calls while the flag is set do nothing until dismissLoadingDialog clears it.
        if (loadingShown) {
            return;
        }
        // 如果 Activity 已销毁，直接返回
        if (isFinishing() || isDestroyed()) {
            // The flag is set even for a finishing screen, so later calls return early without
            // touching fragments.
            loadingShown = true;
            return;
        }

        // 如果 dialog 不存在或已失效，重新创建
        if (loadingDialog == null || loadingDialog.isDetached()) {
            // A dialog detached from its fragment manager is replaced rather than shown again.
            loadingDialog = new LoadingDialog(this);
        }

        // 防止重复显示
        if (loadingDialog.isVisible()) {
            loadingShown = true;
            return;
        }

        // 安全显示 Dialog
        loadingDialog.show(getSupportFragmentManager());
        // Progress starts at -1 each time the dialog is shown, until updateLoadingProgress sets a
        // value.
        loadingDialog.setProgress(-1);
        loadingShown = true;
    }

    public void showNativeAd(FrameLayout container) {
        // No ad is made when the app status says ads are off or when no container is given.
        if (!AppStatus.shouldShowAd()) {
            return;
        }
        if (container == null) {
            return;
        }
        // For example, a screen 1080 wide gives an ad width of 1060.
        int adWidth = DisplayUtils.getScreenWidth(this) - 20; // 宽度：屏幕宽度 - 20
        NativeAdListener adListener = new NativeAdListener() {
            @Override
            public void onAdResult(String adCode, String adType) {
                // Native results are reported with ad type 4.
                uploadAdData(adCode, 4, adType);
            }
        };
        nativeAd = new NativeAdController(
                this,
                "YOUR_NATIVE_AD_UNIT_ID", // 原生广告位ID
                adWidth,
                container,
                adListener
        );
        nativeAd.load();
    }


    public void showRewardAd(String placementId, RewardAdCallback callback) {
        this.rewardCallback = callback;
        this.rewardPlacement = placementId;
        // A cached ad is shown at once; otherwise a new load starts, and its load callback shows
        // the ad.
        if (!showRewardIfReady()) {
            loadRewardAd(callback);
        }
    }

    public void loadRewardAd(RewardAdCallback callback) {
        rewardCallback = callback;
        // The flag stays false until one of the load callbacks sets it.
        rewardReady = false;
        // A new ad object is made on every load (the one before is destroyed), while the slot is
        // built once and reused.
        if (rewardAd != null) {
            rewardAd.destroy();
        }
        rewardAd = new GMRewardAd(this, "YOUR_REWARD_AD_UNIT_ID");
        // The slot holds the reward settings and is built only on the first load.
        if (rewardSlot == null) {
            Map<String, String> customData = new HashMap<>();
            customData.put("pangle", "pangle media_extra");
            rewardSlot = new GMAdSlotRewardVideo.Builder()
                    .setMuted(true)      // 静音
                    .setVolume(0f)      // 音量
                    .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                    .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                    .setCustomData(customData)
                    .setRewardName("1")    // 奖励名
                    .setRewardAmount(1)
                    .setUserID("user123")  // 🔹替换为真实用户 ID
                    .setUseSurfaceView(true) // 使用 Surface 播放视频
                    .setOrientation(Configuration.ORIENTATION_PORTRAIT) // 竖屏
                    .build();
        }
        rewardAd.loadAd(rewardSlot, new GMRewardedAdLoadCallback() {

            @Override
            public void onRewardVideoCached() {
                // Only marks the ad ready; showing is triggered from onRewardVideoAdLoad.
                rewardReady = true;
            }

            @Override
            public void onRewardVideoLoadFail(AdError error) {
                rewardReady = false;
                // With no callback, the failure is silent: no toast is shown and no one is told.
                if (callback != null) {
                    ToastUtils.show("视频加载失败");
                    callback.onRewardAdShowFailed(error);
                }
            }

            @Override
            public void onRewardVideoAdLoad() {
                rewardReady = true;
                // Every successful load tries to show the ad, including a load started by
                // initRewardAd, as long as a callback is set.
                showRewardIfReady();
            }
        });
    }


    public void uploadAdData(String adRewardState, int adType, String adCallBack) {
        PdfApiService apiService = ApiClient.create(PdfApiService.class);
        // Adds url_name to the common parameter map before it is used as the request's query
        // parameters.
        Map<String, String> commonParams = ApiClient.getInstance().getCommonParams();
        commonParams.put("url_name", "ft_ad");
        // Null or empty values are sent as "0".
        adRewardState = TextUtils.isEmpty(adRewardState) ? "0" : adRewardState;
        adCallBack = TextUtils.isEmpty(adCallBack) ? "0" : adCallBack;
        // Device identifiers come from the common parameters. The call runs on an io thread and
        // returns on the main thread, and both its success and error results are ignored.
        apiService.uploadAdData(commonParams, new UploadAdDataRequest(commonParams.get("androidid"), commonParams.get("imei"),
                        commonParams.get("oaid"), 1, adType, adRewardState, adCallBack))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
    }
}
