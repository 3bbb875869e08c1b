package com.ft.cash.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.ft.cash.R;
import com.ft.cash.receivers.HomeWatcherReceiver;

import lib.core.ad.AdLoader;
import lib.core.ad.util.DensityUtils;
import lib.core.common.base.BaseFragment;
import lib.core.common.base.DataBean;
import lib.core.common.util.ScreenUtils;

import java.util.List;

/**
 * Result screen hosted inside an activity. Every close path (the close icon, Home, Recents) ends
 * the whole hosting activity, not only this fragment.
 */
public class WifiAcceResultFragment extends BaseFragment implements View.OnClickListener, HomeWatcherReceiver.RecentPressListener, HomeWatcherReceiver.HomePressListener {
    @BindView(R.id.el)
    public View statusBarView;
    @BindView(R.id.a3)
    public ImageView ivWifiLogo;
    @BindView(R.id.Lm)
    public TextView tvName;
    @BindView(R.id.p0)
    public FrameLayout adLayout;
    @BindView(R.id.m1)
    public ConstraintLayout container;
    @BindView(R.id.U2)
    public ImageView ivClose;

    private AdLoader adLoader;

    @Override
    public void initListener(View view) {

    }

    private void loadAd() {
        FrameLayout mExpressContainer = adLayout;
        // The ad width in dp is the screen width minus 60. A screen that converts to 360 dp asks
        // for a 300 dp ad.
        int expectExpressWidth = DensityUtils.px2dp(requireContext(), ScreenUtils.getScreenWidth(requireContext())) - 60;
        adLoader = new AdLoader(requireActivity(),"102073858",expectExpressWidth,mExpressContainer);
        adLoader.load();
    }

    public static WifiAcceResultFragment newInstance() {
        Bundle args = new Bundle();
        WifiAcceResultFragment fragment = new WifiAcceResultFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initView(View view) {
        // Each listener added here is removed again in onDestroy, so keep the two places paired.
        HomeWatcherReceiver.addRecentListener(this);
        HomeWatcherReceiver.addHomeListener(this);
        loadAd();
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onDataLoaded(List<DataBean> list) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.I;
    }

    @Override
    public void onHomePressed() {
        // finishAndRemoveTask exists only from API 21. Older devices fall back to finish(), which
        // leaves the task in Recents.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requireActivity().finishAndRemoveTask();
        } else {
            requireActivity().finish();
        }
    }

    @Override
    public void onRecentPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requireActivity().finishAndRemoveTask();
        } else {
            requireActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().finishAndRemoveTask();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        HomeWatcherReceiver.removeHomeListener(this);
        HomeWatcherReceiver.removeRecentListener(this);
        // adLoader stays null if initView never ran, hence the check before destroy.
        if (adLoader != null) {
            adLoader.destroy();
        }
        super.onDestroy();
    }
}
