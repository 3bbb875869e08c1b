/*
 * Lets the user pick how to continue: buy VIP, buy uses, watch a reward video, or take a free
 * trial in the audit version. Four check boxes act as one exclusive group: checking one shows its
 * icon, disables it and unchecks the rest. The ensure button acts on the checked box, and
 * unregistered users are sent to login first. The video path reloads user info after the ad closes
 * and returns RESULT_OK to the caller, which start launched with startActivityForResult. The free
 * path returns RESULT_OK as well.
 */
package com.ft.pdf.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.msdk.api.AdError;
import com.ft.pdf.R;
import com.ft.pdf.base.XActivity;
import com.ft.pdf.bean.response.UserInfo;
import com.ft.pdf.ui.user.LoginActivity;
import com.ft.pdf.ui.vip.VipActivity;

import app.ui.DataItem;
import app.base.AppContext;
import app.base.util.StatusBarUtils;
import app.core.base.util.EventTracker;
import app.core.base.util.ToastUtils;
import app.core.net.RequestCallback;
import app.core.net.ApiClient;
import app.callback.RewardAdCallback;
import app.pdf.util.UserSession;
import app.pdf.util.AppStatus;
import app.api.PdfApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VipOrTimeTipsActivity extends XActivity {

	@BindView(R.id.vip_or_time_tips_iv_vip)
	public ImageView ivVip;

	@BindView(R.id.vip_or_time_tips_iv_times)
	public ImageView ivTimes;

	@BindView(R.id.vip_or_time_tips_iv_ad)
	public ImageView ivAd;

	@BindView(R.id.vip_or_time_tips_layout_free)
	public ConstraintLayout layoutFreeType;

	@BindView(R.id.vip_or_time_tips_iv_free)
	public ImageView ivFree;

	@BindView(R.id.vip_or_time_tips_cb_vip)
	public CheckBox cbVip;

	@BindView(R.id.vip_or_time_tips_cb_free)
	public CheckBox cbFree;

	@BindView(R.id.vip_or_time_tips_cb_times)
	public CheckBox cbTime;
	@BindView(R.id.vip_or_time_tips_cb_ad)
	public CheckBox cbAd;

	@BindView(R.id.vip_or_time_tips_layout_ad_container)
	public FrameLayout layoutAD;

	@BindView(R.id.vip_or_time_tips_layout_ad)
	public ConstraintLayout layoutAdType;

	private static final String EXTRA_WHERE_FROM = "WHERE_FROM";
	/**
	 * Index-matched lists: position i in tabCheckBoxes pairs with position i in tabIcons, in the
	 * order vip, times, ad, free.
	 */
	private ArrayList<CheckBox> tabCheckBoxes;
	private ArrayList<ImageView> tabIcons;
	private String whereFrom;
	/**
	 * Count read from the session user info. At 3 or more, the ad option is hidden.
	 */
	private int adVipNums;

	private void loadAd() {
		// The reward ad is prepared here so showRewardVideo can show it later, and a native ad
		// fills layoutAD.
		initRewardAd(null);
		showNativeAd(layoutAD);
	}

	@Override
	public void initView() {
		StatusBarUtils.setStatusBarMode(this, false);
		whereFrom = getIntent().getStringExtra(EXTRA_WHERE_FROM);
		SimpleDateFormat dfm = new SimpleDateFormat("mm:ss", Locale.getDefault());
		// The ad option is shown only when AppStatus allows ads, and the free option only in the
		// audit version.
		if (AppStatus.shouldShowAd()) {
			loadAd();
			layoutAdType.setVisibility(View.VISIBLE);
		} else {
			layoutAdType.setVisibility(View.GONE);
		}
		if (AppStatus.isAuditVersion()) {
			layoutFreeType.setVisibility(View.VISIBLE);
		} else {
			layoutFreeType.setVisibility(View.GONE);
		}
		// Both lists must be filled in the same order, because updateTabs relies on matching
		// indices.
		tabCheckBoxes = new ArrayList<>(4);
		tabCheckBoxes.add(cbVip);
		tabCheckBoxes.add(cbTime);
		tabCheckBoxes.add(cbAd);
		tabCheckBoxes.add(cbFree);
		tabIcons = new ArrayList<>(4);
		tabIcons.add(ivVip);
		tabIcons.add(ivTimes);
		tabIcons.add(ivAd);
		tabIcons.add(ivFree);
		bindTabListeners();
		// This runs after the shouldShowAd check, so the count can hide the ad option even when
		// ads are allowed. For example, with ad_vipnums 1 the ad box shows the ad_vip_num string
		// filled with "1"; with 3 the box is hidden.
		adVipNums = UserSession.getUserInfo().getAd_vipnums();
		if (adVipNums >= 3) {
			layoutAdType.setVisibility(View.GONE);
		} else {
			cbAd.setText(getString(R.string.ad_vip_num, String.valueOf(adVipNums)));
		}
	}

	private void bindTabListeners() {
		for(int i = 0; i < tabCheckBoxes.size(); i++){
			// Copied into an effectively final local so each listener keeps its own index.
			int index = i;
			tabCheckBoxes.get(i).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Only checking reacts. When updateTabs unchecks the other boxes, this
					// listener receives false and returns, so updates do not cascade.
					if (isChecked){
						selectTab(VipOrTimeTipsActivity.this, index);
					}
				}
			});
		}
	}

	/**
	 * Example: checking cbAd gives index 2. ivAd is shown and cbAd is disabled, so tapping cannot
	 * uncheck it. The vip, times and free boxes are unchecked, their icons hidden, and they are
	 * re-enabled.
	 */
	private void updateTabs(int index){
		for(int i = 0; i < tabIcons.size(); i++){
			if (i == index){
				tabIcons.get(index).setVisibility(View.VISIBLE);
				tabCheckBoxes.get(index).setEnabled(false);
			}else{
				tabCheckBoxes.get(i).setChecked(false);
				tabIcons.get(i).setVisibility(View.GONE);
				tabCheckBoxes.get(i).setEnabled(true);
			}
		}
	}

	public static void selectTab(VipOrTimeTipsActivity tipsActivity, int index){
		tipsActivity.updateTabs(index);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_vip_or_time_tips;
	}

	@Override
	public void onListLoaded(List<DataItem> list) {

	}

	@OnClick({R.id.title_bar_iv_back, R.id.tv_des, R.id.vip_or_time_tips_tv_ensure})
	public void onClick(View v) {
		switch (v.getId()) {
			// Both the back and the description views close the screen without setting a result.
			case R.id.title_bar_iv_back:
			case R.id.tv_des:
				finish();
				break;
			case R.id.vip_or_time_tips_tv_ensure:
				// Unregistered users go to login, and this screen stays open.
				if (!UserSession.isRegistered()) {
					LoginActivity.start(this);
					return;
				}
				// The boxes are tested in the order vip, ad, times. If none of these is checked,
				// the last branch runs, which is the free trial path.
				if (cbVip.isChecked()) {
					VipActivity.start(this);
					EventTracker.trackWithParams(AppContext.getContext(), "vip_tip_affirm_click", "choose_type", "升级vip");
					finish();
				} else if (cbAd.isChecked()) {
					// The screen stays open here. The result is set later, after the ad closes and
					// user info is reloaded.
					showRewardVideo();
					EventTracker.trackWithParams(AppContext.getContext(), "vip_tip_affirm_click", "choose_type", "观看视频");
				} else if (cbTime.isChecked()) {
					// Opens the same VipActivity as the vip branch, but passes true.
					VipActivity.start(this, true);
					EventTracker.trackWithParams(AppContext.getContext(), "vip_tip_affirm_click", "choose_type", "购买次数");
					finish();
				} else {
					EventTracker.trackWithParams(AppContext.getContext(), "vip_tip_affirm_click", "choose_type", "审核—免费试用一次");
					// Only this path and the reward path report RESULT_OK.
					setResult(RESULT_OK);
					finish();
				}
				break;
			default:
		}
	}

	@Override
	public void onBackPressed() {
		// The event is logged after the superclass handles back.
		super.onBackPressed();
		EventTracker.onEvent(AppContext.getContext(), "vip_tip_back_click");
	}

	/**
	 * The caller receives the result under requestCode. whereFrom is passed through the intent
	 * extra that initView reads.
	 */
	public static void start(Activity activity, int requestCode, String whereFrom) {
		Intent intent = new Intent(activity, VipOrTimeTipsActivity.class);
		intent.putExtra(EXTRA_WHERE_FROM, whereFrom);
		activity.startActivityForResult(intent, requestCode);
	}

	private void requestUserInfo() {
		// Calls getAdInspire(0), which returns a UserInfo. On success it stores the UserInfo in
		// UserSession, reports RESULT_OK and closes. On failure it shows the message and closes
		// without a result.
		ApiClient.create(PdfApiService.class)
				.getAdInspire(0)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(new RequestCallback<UserInfo>() {
					@Override
					public void onError(String s) {
						hideLoading();
						ToastUtils.show(s);
						finish();
					}

					@Override
					public void onSuccess(UserInfo userInfo) {
						hideLoading();
						UserSession.setUserInfo(userInfo);
						setResult(RESULT_OK);
						finish();
					}
				});
	}

	private void showRewardVideo() {
		// Loading stays visible until the ad fails to show or the follow-up request finishes.
		showLoading();
		showRewardAd("ad_exchange_function", new RewardAdCallback() {
			@Override
			public void onRewardAdShowFailed(AdError error) {
				ToastUtils.show("暂无视频，请稍候再试");
				hideLoading();
			}

			@Override
			public void onRewardedAdClosed() {
				// Loading is shown again for requestUserInfo. The ad data upload is sent only when
				// getRewardAd returns an ad object.
				showLoading();
				requestUserInfo();
				if (getRewardAd() != null) {
					uploadAdData(getRewardAd().getPreEcpm(), 1, getRewardAd().getAdNetworkRitId());
				}
			}
		});
	}
}
