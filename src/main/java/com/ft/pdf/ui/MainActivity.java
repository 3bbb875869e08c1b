/*
 * Hosts the three tabs (home, file list, user) in a pager driven by a bottom menu and runs the
 * start-up sequence. initView asks the server for init info, copies demo images, builds the pager,
 * loads a reward ad when allowed and registers for EventBus events. The init request leads, on
 * success or error, to checkUpdate, which shows an update dialog or, when none is due or it is
 * cancelled, a login or coupon guide. A login begun from that guide returns through
 * onActivityResult into a free-VIP dialog whose button ends in receiveGift.
 */
package com.ft.pdf.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bytedance.msdk.api.AdError;
import com.ft.net.bean.TokenExpiredBean;
import com.ft.net.bean.response.AppInitInfo;
import app.update.dialog.UpdateDialog;
import app.update.OnConfirmListener;
import com.ft.pdf.R;
import app.callback.RewardAdCallback;
import app.adapter.FragmentTabAdapter;
import app.api.PdfApiService;
import com.ft.pdf.base.XActivity;
import com.ft.pdf.bean.response.UserInfo;
import com.ft.pdf.dialog.CouponDialog;
import com.ft.pdf.dialog.LoginGuideDialog;
import app.banner.TextHolder;
import com.ft.pdf.event.ToFilePageEvent;
import com.ft.pdf.ui.home.HomeFragment;
import com.ft.pdf.ui.user.LoginActivity;
import com.ft.pdf.ui.user.UserFragment;
import com.ft.pdf.ui.vip.VipActivity;
import app.pdf.util.AppStatus;
import com.ft.pdf.utils.AssetUtil;
import app.core.pdf.util.FileDownloader;
import app.pdf.util.FileUtils;
import app.pdf.util.UserSession;
import app.pdf.util.AppInitHolder;
import com.ft.pdf.widget.NoScrollViewPager;
import com.ft.pdf.widget.menu.BottomMenu;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.base.AppContext;
import app.base.util.StatusBarUtils;
import app.core.base.util.EventTracker;
import app.core.base.util.ToastUtils;
import app.core.net.ApiClient;
import app.core.net.RequestCallback;
import app.pdf.util.IoMainTransformer;
import app.ui.DataItem;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends XActivity {
    /**
     * Request code for the login started from the login guide; onActivityResult reacts only to
     * this code.
     */
    public static final int LOGIN_REWARD_REQUEST_CODE = 5210;
    /**
     * Built on the first tip and reused, so the same instance can be removed and reposted.
     */
    private Runnable hideTipsRunnable;
    private UserFragment userFragment;
    private UpdateDialog updateDialog;
    private FileFragment fileFragment;
    /**
     * Starts at 0, so the first back press is always more than 2000 ms later and only shows the
     * toast.
     */
    private long lastBackPressedTime;
    @BindView(R.id.main_bottom_menu)
    public BottomMenu bottomMenu;
    @BindView(R.id.main_tv_tips)
    public TextView tvTips;
    @BindView(R.id.main_view_pager)
    public NoScrollViewPager viewPager;
    private LoginGuideDialog loginGuideDialog;
    private CouponDialog couponDialog;
    /**
     * True from a tip's slide-in until its hide runnable starts the slide-out.
     */
    private boolean tipsShown = false;

    private void initViewPager() {
        FragmentTabAdapter pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        userFragment = new UserFragment();
        fileFragment = FileFragment.newInstance();
        // This order fixes the indexes used elsewhere: 0 home, 1 files, 2 user.
        pagerAdapter.addFragments(new HomeFragment(), fileFragment, userFragment);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 exceeds the number of other pages, so no tab's fragment is destroyed when
        // switching tabs.
        viewPager.setOffscreenPageLimit(3);
        bottomMenu.setupViewPager(viewPager);
        bottomMenu.setOnMenuSelectedListener(index -> onMenuSelected(index));
    }

    /**
     * Handles the free-VIP dialog button. Without user info it opens login and dismisses the
     * dialog. Otherwise the gift is claimed after a reward ad closes when ads are enabled, or at
     * once when they are not. The dialog is dismissed right after the ad is requested, not after
     * it ends.
     */
    private void getFreeVip(View view) {
        if (UserSession.getUserInfo() == null) {
            LoginActivity.start(this);
            ToastUtils.show("\u8bf7\u5148\u767b\u5f55");
            loginGuideDialog.dismiss();
            return;
        }
        if (AppStatus.shouldShowAd()) {
            showRewardAd("get_free_vip_times", new RewardAdCallback() {
                @Override
                public void onRewardAdShowFailed(AdError error) {
                    EventTracker.onEvent(MainActivity.this, "main_reward_ad_empty");
                    ToastUtils.show("\u6682\u65e0\u5e7f\u544a\uff0c\u8bf7\u7a0d\u5019\u518d\u8bd5");
                }

                @Override
                public void onRewardedAdClosed() {
                    // This showLoading pairs with the hideLoading in both receiveGift callbacks.
                    MainActivity.this.showLoading();
                    receiveGift();
                    // Ad data is reported only when the reward ad object is still present.
                    if (MainActivity.this.getRewardAd() != null) {
                        MainActivity.this.uploadAdData(MainActivity.this.getRewardAd().getPreEcpm(), 1,
                                MainActivity.this.getRewardAd().getAdNetworkRitId());
                    }
                }
            });
        } else {
            showLoading();
            receiveGift();
        }
        EventTracker.onEvent(this, "guide_login_dialog_show_2_positive_click");
        loginGuideDialog.dismiss();
    }

    private void onMenuSelected(int index) {
        // The default label covers index 0 and any index other than 1 or 2.
        String menuName = "\u9996\u9875";
        if (index != 0) {
            if (index != 1) {
                if (index == 2) {
                    menuName = "\u7528\u6237\u754c\u9762";
                }
            } else {
                menuName = "\u6587\u4ef6\u5e93";
            }
        }
        EventTracker.onEventWithParam(AppContext.getContext(), "home_bottom_menu_click", "home_fun_type", menuName);
        StatusBarUtils.setStatusBarMode(this, true);
    }

    // Copies the demo images from assets to external storage when they are missing
    private void copyDemoFiles() {
        String path = Environment.getExternalStorageDirectory().getPath();
        String separator = File.separator;
        String handwritePath = path + separator + "\u624b\u5199\u793a\u4f8b.png";
        // The path is stored even when the file already exists, so other code can use it on every
        // start.
        AssetUtil.handwriteDemoPath = handwritePath;
        if (!FileUtils.exists(handwritePath)) {
            AssetUtil.copyAsset(this, "handwrite_demo.png", new File(handwritePath));
        }
        String printPath = path + separator + "\u5370\u5237\u793a\u4f8b.png";
        AssetUtil.printDemoPath = printPath;
        if (!FileUtils.exists(printPath)) {
            AssetUtil.copyAsset(this, "print_demo.png", new File(printPath));
        }
    }

    private void receiveGift() {
        // The request runs on an io thread and its callbacks on the main thread; success stores
        // the returned user info before the user tab is refreshed, while error only shows the
        // message.
        ApiClient.create(PdfApiService.class).getAdInspire(1).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new RequestCallback<UserInfo>() {
            @Override
            public void onError(String message) {
                MainActivity.this.hideLoading();
                ToastUtils.show(message);
            }

            @Override
            public void onSuccess(UserInfo info) {
                MainActivity.this.hideLoading();
                UserSession.setUserInfo(info);
                onReceiveSuccess();
                EventTracker.onEvent(AppContext.getContext(), "first_gift_receive_suc");
            }
        });
    }

    // Not logged in: login guide; logged in without VIP: coupon offer
    private void showGuideDialog() {
        if (!UserSession.isRegistered()) {
            // Each dialog is built on first need and reused on later calls; the login guide here
            // is built with false, while the free-VIP one uses true.
            if (loginGuideDialog == null) {
                loginGuideDialog = new LoginGuideDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LoginActivity.start(MainActivity.this, LOGIN_REWARD_REQUEST_CODE);
                        EventTracker.onEvent(AppContext.getContext(), "guide_login_dialog_positive_click");
                        loginGuideDialog.dismiss();
                    }
                }, false);
            }
            EventTracker.onEvent(AppContext.getContext(), "guide_login_dialog_show");
            loginGuideDialog.show();
        } else if (!UserSession.isVipActive()) {
            if (couponDialog == null) {
                couponDialog = new CouponDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VipActivity.start(MainActivity.this);
                        EventTracker.onEvent(AppContext.getContext(), "coupon_dialog_show_positive_click");
                        couponDialog.dismiss();
                    }
                });
            }
            EventTracker.onEvent(AppContext.getContext(), "coupon_dialog_show");
            couponDialog.show();
        }
    }

    private void onReceiveSuccess() {
        ToastUtils.show("\u9886\u53d6\u6210\u529f");
        userFragment.refreshUserInfo();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private void showFreeVipDialog() {
        // Skipped when the user info has member_ad_status 1 or VIP is active; otherwise a new
        // guide dialog replaces the field each time, with getFreeVip on its button.
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getMember_ad_status() == 1) {
            return;
        }
        if (UserSession.getUserInfo() != null && UserSession.isVipActive()) {
            return;
        }
        loginGuideDialog = new LoginGuideDialog(this, view -> getFreeVip(view), true);
        EventTracker.onEvent(this, "guide_login_dialog_show_2");
        loginGuideDialog.show();
    }

    private void checkUpdate() {
        // An update dialog appears only when version info exists, version_code is above 1 and
        // show_dialog is 1; otherwise the guide dialog follows. Example: version_code 1 never
        // shows it, whatever show_dialog says.
        AppInitInfo.VersionInfo versionInfo = AppInitHolder.getVersionInfo();
        if (versionInfo != null) {
            int versionCode = versionInfo.version_code;
            if (versionCode > 1 && versionInfo.show_dialog == 1) {
                if (updateDialog == null) {
                    // force == 1 is fixed at creation; later calls reuse this dialog and only
                    // refresh its info and listener.
                    updateDialog = new UpdateDialog(this, versionInfo.force == 1);
                }
                updateDialog.showVersionInfo(versionInfo);
                updateDialog.setListener(new OnConfirmListener() {
                    private void onPermissionResult(AppInitInfo.VersionInfo info, Boolean granted) throws Exception {
                        if (granted) {
                            AsyncTask<String, Integer, File> task = new FileDownloader(MainActivity.this);
                            // The download task gets info.file in its first two slots and the
                            // version code as text in the third, e.g. version_code 12 becomes
                            // "12".
                            String[] params = new String[3];
                            params[1] = params[0] = info.file;
                            params[2] = String.valueOf(info.version_code);
                            task.execute(params);
                        } else {
                            ToastUtils.show("\u6ca1\u6709\u5b58\u50a8\u6743\u9650\uff0c\u65e0\u6cd5\u66f4\u65b0");
                        }
                    }

                    @Override
                    public void onConfirm() {
                        // RxPermissions emits true only when both storage permissions are granted.
                        new RxPermissions(MainActivity.this)
                                .request("android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE").subscribe(granted -> onPermissionResult(versionInfo, granted));
                    }

                    @Override
                    public void onCancel() {
                        updateDialog.dismiss();
                        // Cancelling the update leads to the same guide dialog that appears when
                        // no update is due.
                        showGuideDialog();
                    }
                });
                if (!updateDialog.isShowing()) {
                    updateDialog.show();
                }
                // Returning here keeps the guide dialog from opening on top of the update dialog.
                return;
            }
        }
        showGuideDialog();
    }

    // The init info (banners, audit flag, version) comes from the server; the update check runs after it.
    private void loadAppInitInfo() {
        ApiClient.create(PdfApiService.class).getAppInitInfo().compose(IoMainTransformer.applySchedulers()).subscribe(new RequestCallback<AppInitInfo>() {
            @Override
            public void onSuccess(AppInitInfo info) {
                // Stored before checkUpdate, which reads the version info from AppInitHolder; on
                // error checkUpdate reads whatever the holder already has.
                AppInitHolder.setAppInitInfo(info);
                checkUpdate();
            }

            @Override
            public void onError(String message) {
                checkUpdate();
            }
        });
    }

    @Override
    public void initView() {
        // The request is asynchronous, so the rest of setup runs before its result arrives.
        loadAppInitInfo();
        copyDemoFiles();
        initViewPager();
        if (AppStatus.shouldShowAd()) {
            loadAd();
        }
        // From here on the @Subscribe methods below receive events on the main thread.
        EventBus.getDefault().register(this);
    }

    public void loadAd() {
        initRewardAd(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a login started from the guide with this code, with the user now registered, leads
        // to the free-VIP dialog.
        if (requestCode == LOGIN_REWARD_REQUEST_CODE && UserSession.isRegistered()) {
            showFreeVipDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. Example: a press at 10000 ms records the time and
        // toasts; a second at 11500 ms is 1500 later and falls through to super. A gap of exactly
        // 2000 also exits.
        if (System.currentTimeMillis() - lastBackPressedTime > 2000L) {
            lastBackPressedTime = System.currentTimeMillis();
            ToastUtils.show("\u518d\u6309\u4e00\u6b21\u8fd4\u56de\u952e\u9000\u51fa\u5e94\u7528");
            return;
        }
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void postTips(TextHolder event) {
        // Null or empty text is ignored.
        if (TextUtils.isEmpty(event.getText())) {
            return;
        }
        // If a tip is already up, its text is replaced and its pending hide is cancelled and
        // reposted, with no second slide-in. The 2000 ms delay then counts from the newest tip.
        if (tipsShown) {
            Runnable runnable = hideTipsRunnable;
            if (runnable != null) {
                tvTips.removeCallbacks(runnable);
                tvTips.setText(event.getText());
                tvTips.postDelayed(hideTipsRunnable, 2000L);
                return;
            }
        }
        // A fresh tip slides in, becomes visible and is hidden 2000 ms later by the shared
        // runnable.
        tipsShown = true;
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        tvTips.setText(event.getText());
        tvTips.setVisibility(View.VISIBLE);
        tvTips.startAnimation(animation);
        if (hideTipsRunnable == null) {
            hideTipsRunnable = new Runnable() {
                @Override
                public void run() {
                    // The tip is leaving: the next one slides in again.
                    tipsShown = false;
                    Animation slideOut = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_bottom_out);
                    slideOut.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The view stays visible until the slide-out finishes, then leaves the
                            // layout.
                            MainActivity.this.tvTips.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {}

                        @Override
                        public void onAnimationStart(Animation animation) {}
                    });
                    MainActivity.this.tvTips.startAnimation(slideOut);
                }
            };
        }
        tvTips.postDelayed(hideTipsRunnable, 2000L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toFilePage(ToFilePageEvent event) {
        // Index 1 is the FileFragment added in initViewPager.
        viewPager.setCurrentItem(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenExpired(TokenExpiredBean bean) {
        // CLEAR_TOP brings this activity back with screens above it closed; the session is then
        // cleared and the login screen opened over it.
        start(this);
        UserSession.setUserInfo(null);
        ToastUtils.show("\u4fe1\u606f\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
        LoginActivity.start(this);
    }

    @Override
    public void onListLoaded(List<DataItem> list) {}

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
}
