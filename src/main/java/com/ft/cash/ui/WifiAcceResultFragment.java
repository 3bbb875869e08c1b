/*
 * Shows a result screen with a native ad, and closes its host activity when the close icon is
 * tapped or when HomeWatcherReceiver reports a Home or Recents press. initViews registers the
 * fragment through HomeWatcherReceiver's static add methods, starts loading the ad into adLayout
 * and wires the close icon. onDestroy removes both registrations and destroys the ad controller.
 * WifiAcceResultFragment_ViewBinding assigns the annotated view fields.
 */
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

import app.common.ad.NativeAdController;
import app.core.base.util.DisplayUtils;
import app.ui.BaseFragment;
import app.ui.DataItem;

import java.util.List;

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

    /**
     * Created only in loadAd, so it stays null if initViews never ran; onDestroy checks it for
     * that reason.
     */
    private NativeAdController adLoader;

    @Override
    public void initListeners(View view) {

    }

    private void loadAd() {
        // The requested ad width in dp is the screen width converted by DisplayUtils.px2dp, minus
        // 60. For example, a converted width of 360 gives 300.
        int expectExpressWidth = DisplayUtils.px2dp(requireContext(), DisplayUtils.getScreenWidth(requireContext())) - 60;
        adLoader = new NativeAdController(requireActivity(),"102073858",expectExpressWidth,adLayout);
        adLoader.load();
    }

    public static WifiAcceResultFragment newInstance() {
        Bundle args = new Bundle();
        WifiAcceResultFragment fragment = new WifiAcceResultFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initViews(View view) {
        // These registrations go through static methods on HomeWatcherReceiver rather than through
        // this instance, so onDestroy must remove both to drop the reference to this fragment.
        HomeWatcherReceiver.addRecentListener(this);
        HomeWatcherReceiver.addHomeListener(this);
        loadAd();
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onListLoaded(List<DataItem> list) {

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
        // finishAndRemoveTask exists from API 21 (LOLLIPOP) and also removes the task, so the
        // screen leaves no task behind. Older versions fall back to a plain finish.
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
        // Any click routed here closes the activity. In initViews, only ivClose is given this
        // listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().finishAndRemoveTask();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        // The listeners are removed before super.onDestroy. The ad is released only if loadAd
        // created it.
        HomeWatcherReceiver.removeHomeListener(this);
        HomeWatcherReceiver.removeRecentListener(this);
        if (adLoader != null) {
            adLoader.destroy();
        }
        super.onDestroy();
    }
}
