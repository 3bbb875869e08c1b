/*
 * Plays a three-second gauge animation as soon as the view is built. When it ends, it asks the
 * hosting activity to hide this fragment and add the result fragment on the back stack.
 */
package com.ft.cash.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.ft.cash.R;
import com.ft.cash.widgets.PowerDashboardView;
import com.ft.extraslib.base.BaseMvpActivity;

import app.ui.BaseFragment;

/**
 * Runs the acceleration gauge from 0 to 100 percent, then hands over to WifiAcceResultFragment.
 */
public class WifiAcceFragment extends BaseFragment {
    private PowerDashboardView dashboardView;
    private TextView tvProgress;
    private ValueAnimator animator;

    public static WifiAcceFragment newInstance() {
        return new WifiAcceFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wifi_acce;
    }

    @Override
    public void initViews(View rootView) {
        dashboardView = rootView.findViewById(R.id.wifi_acce_dashboard);
        tvProgress = rootView.findViewById(R.id.wifi_acce_tv_progress);
        // ValueAnimator's default accelerate-decelerate interpolation applies, so the value is 50
        // at 1500 ms but moves slowly near 0 and near 100.
        animator = ValueAnimator.ofInt(0, 100).setDuration(3000);
        animator.addUpdateListener(animation -> {
            int percent = (int) animation.getAnimatedValue();
            dashboardView.setPercent(percent);
            tvProgress.setText(percent + "%");
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // The host must be a BaseMvpActivity, or the cast throws ClassCastException.
            @Override
            public void onAnimationEnd(Animator animation) {
                ((BaseMvpActivity) requireActivity()).goToNextFragment(WifiAcceFragment.this, WifiAcceResultFragment.newInstance());
            }
        });
        animator.start();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners(View rootView) {

    }

    @Override
    public void onDestroyView() {
        // Listeners are removed first because cancel also fires onAnimationEnd, which would
        // otherwise navigate away from a fragment whose view is already gone.
        animator.removeAllListeners();
        animator.cancel();
        super.onDestroyView();
    }
}
