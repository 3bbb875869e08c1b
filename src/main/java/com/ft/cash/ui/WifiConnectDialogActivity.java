/*
 * Presents a dialog-style activity that shows the Wi-Fi name passed in the "wifi_name" extra,
 * plays a Lottie animation, loads a native ad, and offers a button that switches to
 * WifiAcceFragment. start marks "SHOW_WIFI_DIALOG_ACTIVITY" with Once and builds the launching
 * intent. initView then sets up the status bar, the Home and Recents listeners and the click
 * handlers. Back, Home, Recents and the close icon all end the activity, removing its task on
 * Lollipop and above. onDestroy releases the listeners and the ad controller.
 */
package com.ft.cash.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.ft.cash.R;
import com.ft.cash.receivers.HomeWatcherReceiver;
import com.ft.cash.utils.DeskTopUtil;
import com.ft.extraslib.base.BaseMvpActivity;

import com.gyf.immersionbar.ImmersionBar;

import app.common.ad.NativeAdController;
import app.core.base.util.DisplayUtils;
import app.ui.DataItem;

import java.util.List;

import jonathanfinerty.once.Once;

public class WifiConnectDialogActivity extends BaseMvpActivity implements
        View.OnClickListener,
        HomeWatcherReceiver.RecentPressListener,
        HomeWatcherReceiver.HomePressListener {
    @BindView(R.id.a3)
    public ImageView ivWifiLogo;
    @BindView(R.id.Lm)
    public TextView tvName;
    @BindView(R.id.m1)
    public ConstraintLayout container;
    @BindView(R.id.el)
    public View statusBarView;
    @BindView(R.id.En)
    public LottieAnimationView wifiLottie;
    @BindView(R.id.p0)
    public FrameLayout adLayout;
    @BindView(R.id.Vm)
    public TextView tvWifiAcce;
    @BindView(R.id.p1)
    public ConstraintLayout contentLayout;
    @BindView(R.id.U2)
    public ImageView ivClose;
    private NativeAdController adLoader;

    @Override
    public void initView() {
        loadAd();
        // statusBarView is handed to ImmersionBar to stand in for the status bar area, and dark
        // status-bar icons are requested.
        ImmersionBar.setStatusBarView(this, statusBarView);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Registers a new HomeWatcherReceiver on the application context each time initView runs.
        // The two listener registrations below hook this activity into that receiver class.
        registerHomeReceiver(getApplicationContext());
        HomeWatcherReceiver.addRecentListener(this);
        HomeWatcherReceiver.addHomeListener(this);
        // A missing extra yields null, which setText shows as empty text.
        String wifiName = getIntent().getStringExtra("wifi_name");
        tvName.setText(wifiName);

        // When the animation finishes, the static Wi-Fi logo takes the place of the Lottie view.
        wifiLottie.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ivWifiLogo.setVisibility(View.VISIBLE);
                wifiLottie.setVisibility(View.GONE);
            }
        });
        tvWifiAcce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goToNextFragment shows WifiAcceFragment, and hiding contentLayout leaves the
                // fragment as the visible content.
                goToNextFragment(null, WifiAcceFragment.newInstance());
                contentLayout.setVisibility(View.GONE);
            }
        });
        ivClose.setOnClickListener(v -> closeActivity(v));
    }

    private void closeActivity(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.f0;
    }

    @Override
    public void onListLoaded(List<DataItem> list) {

    }

    private static void registerHomeReceiver(Context context) {
        // Listens for ACTION_CLOSE_SYSTEM_DIALOGS, the broadcast the system sends when dialogs are
        // dismissed, for example by Home or Recents.
        context.registerReceiver(new HomeWatcherReceiver(),
                new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Override
    public void onBackPressed() {
        // Back ends the dialog the same way the close icon does, instead of returning through a
        // back stack.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            finish();
        }
    }

    @Override
    public void onHomePressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            finish();
        }
    }

    @Override
    public void onRecentPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            finish();
        }
    }


    @Override
    public void onDestroy() {
        // Mirrors the registrations in initView. adLoader is null only if loadAd did not run.
        HomeWatcherReceiver.removeHomeListener(this);
        HomeWatcherReceiver.removeRecentListener(this);
        if (adLoader != null) {
            adLoader.destroy();
        }
        super.onDestroy();
    }

    public static void start(Context context, String name) {
        // The Once flag is set before the intent is even built, so it is recorded whatever happens
        // to the launch below.
        Once.markDone("SHOW_WIFI_DIALOG_ACTIVITY");
        Intent intent = new Intent(context, WifiConnectDialogActivity.class);
        intent.putExtra("wifi_name", name);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NEW_TASK lets a non-activity context launch this screen. EXCLUDE_FROM_RECENTS keeps the
        // dialog out of the Recents list, and NO_USER_ACTION suppresses onUserLeaveHint for this
        // launch.
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        DeskTopUtil.startActivity(context,
                intent, WifiConnectDialogActivity.class, "wifi连接加速");
    }

    private void loadAd() {
        // Uses the same width rule as WifiAcceResultFragment: the converted screen width minus 60.
        int expectExpressWidth = DisplayUtils.px2dp(this, DisplayUtils.getScreenWidth(this)) - 60;
        adLoader = new NativeAdController(this, "102073858", expectExpressWidth, adLayout);
        adLoader.load();
    }
}
