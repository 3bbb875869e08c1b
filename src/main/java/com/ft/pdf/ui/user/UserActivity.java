/*
 * Shows a user profile screen. It renders either a signed-in or a signed-out state from the cached
 * UserSession data, and routes taps to login, profile, settings, feedback, QQ chat or the VIP
 * page. onResume redraws from the cache every time. At most once in any three seconds, and only
 * for registered users, it also fetches fresh user info and draws again. Banner data arrives as a
 * sticky EventBus event, which is delivered as soon as initView registers the activity.
 */
package com.ft.pdf.ui.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ft.extraslib.base.BaseMvpActivity;
import com.ft.extraslib.widget.TitleBar;
import com.ft.net.bean.response.SliderDatas;
import com.ft.pdf.R;
import com.ft.pdf.bean.response.UserInfo;
import com.ft.pdf.ui.PersonalRecommendationActivity;
import com.ft.pdf.ui.vip.VipActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import app.ui.DataItem;
import app.base.AppContext;
import app.core.base.util.EventTracker;
import app.core.base.util.ToastUtils;
import app.core.net.RequestCallback;
import app.core.net.ApiClient;
import app.adapter.BannerImageAdapter;
import app.banner.CenterBannerList;
import app.api.PdfApiService;
import app.pdf.util.UserSession;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import jonathanfinerty.once.Once;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class UserActivity extends BaseMvpActivity {

    @BindView(R.id.user_title_bar)
    public TitleBar titleBar;
    @BindView(R.id.me_iv_avatar)
    public ImageView meIvAvatar;
    @BindView(R.id.me_tv_name)
    public TextView meTvName;
    @BindView(R.id.me_iv_vip_status)
    public ImageView ivVipLabel;
    @BindView(R.id.me_tv_time)
    public TextView meTvTime;
    @BindView(R.id.me_tv_time_label)
    public TextView meTvTimeLabel;
    @BindView(R.id.me_layout_kefu)
    public RelativeLayout meLayoutKefu;
    @BindView(R.id.me_layout_setting)
    public RelativeLayout meLayoutSetting;
    @BindView(R.id.tv_unLogin)
    public TextView tvUnLogin;
    @BindView(R.id.me_banner)
    public Banner banner;
    private final String rewardKey = "REWARD_CD";
    /**
     * banner 适配器
     */
    private BannerImageAdapter bannerAdapter;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());

    public static void start(Context context) {
        Intent intent = new Intent(context, UserActivity.class);

        context.startActivity(intent);
    }

    /**
     * 设置用户状态
     */
    public void initStatus() {
        UserInfo userInfo = UserSession.getUserInfo();
        // "Signed in" means the cache holds user info with is_register equal to 1. Anything else,
        // including the null info left after unregistering, takes the signed-out branch, which
        // also resets the avatar to the default image.
        if (userInfo != null && userInfo.getIs_register() == 1) {
            tvUnLogin.setVisibility(View.GONE);
            meTvName.setText(getDisplayName());
            //加载头像，失败时显示默认头像
            Glide.with(this)
                    .load(userInfo.getIconurl())
                    .error(R.drawable.icon_avatar)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(meIvAvatar);
            ivVipLabel.setVisibility(View.VISIBLE);
            // With an active VIP only the badge shows. Otherwise the badge is hidden and the
            // getVipnums count and its label are shown; the count text is set in both cases.
            if (UserSession.isVipActive()) {
                meTvTime.setVisibility(View.GONE);
                meTvTimeLabel.setVisibility(View.GONE);
                ivVipLabel.setVisibility(View.VISIBLE);
            } else {
                ivVipLabel.setVisibility(View.GONE);
                meTvTime.setVisibility(View.VISIBLE);
                meTvTimeLabel.setVisibility(View.VISIBLE);
            }
            meTvTime.setText(String.valueOf(userInfo.getVipnums()));
            meTvName.setVisibility(View.VISIBLE);

        } else {
            tvUnLogin.setVisibility(View.VISIBLE);
            ivVipLabel.setVisibility(View.GONE);
            meTvName.setVisibility(View.GONE);
            meTvTime.setVisibility(View.GONE);
            meTvTimeLabel.setVisibility(View.GONE);
            meIvAvatar.setImageResource(R.drawable.icon_avatar);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitle("个人中心");
        titleBar.bindActivity(this);
        // Because setCenterBanner is a sticky subscriber, registering here delivers the last
        // CenterBannerList posted before this screen opened.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.me_iv_avatar, R.id.me_layout_info, R.id.me_layout_setting,
            R.id.me_layout_feedback, R.id.me_layout_kefu, R.id.tv_unLogin, R.id.me_tv_name,
            R.id.user_tv_vip_entry_status})
    public void onClick(View view) {
        switch (view.getId()) {


            // Avatar, name and info row all follow one rule: registered users go to
            // UserInfoActivity and all others to LoginActivity. Only the avatar and the info row
            // log an event.
            case R.id.me_iv_avatar:
                EventTracker.onEvent(this, "user_avatar_click");
                if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getIs_register() == 1) {
                    UserInfoActivity.start(this);
                } else
                    LoginActivity.start(this);
                break;
            case R.id.me_tv_name:
                if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getIs_register() == 1) {
                    UserInfoActivity.start(this);
                } else
                    LoginActivity.start(this);
                break;
            case R.id.me_layout_info:
                EventTracker.onEvent(this, "user_info_click");
                if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getIs_register() == 1) {
                    UserInfoActivity.start(this);
                } else
                    LoginActivity.start(this);
                break;
            case R.id.me_layout_setting:
                PersonalRecommendationActivity.start(this);
                break;
            case R.id.me_layout_feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.me_layout_kefu:
                openQqChat();
                EventTracker.onEvent(AppContext.getContext(), "me_to_kefu");
                break;
            case R.id.tv_unLogin:
                LoginActivity.start(this);
                break;
            case R.id.user_tv_vip_entry_status:
                VipActivity.start(this);
                EventTracker.onEvent(AppContext.getContext(), "me_to_vip");
                break;
        }

    }

    /**
     * Returns the name, falls back to the phone if the name is empty, and otherwise returns "".
     * For example, an empty name with a phone set gives the phone. It also gives "" when
     * isRegistered is false.
     */
    private String getDisplayName() {
        if (UserSession.isRegistered()) {
            if (!TextUtils.isEmpty(UserSession.getUserInfo().getName())) {
                return UserSession.getUserInfo().getName();
            }
            if (!TextUtils.isEmpty(UserSession.getUserInfo().getPhone()))
                return UserSession.getUserInfo().getPhone();
        }
        return "";
    }

    /**
     * If no installed app handles the mqqwpa scheme, startActivity throws. The catch turns that
     * into a toast asking the user to check that QQ is installed.
     */
    private void openQqChat() {
        //mqqwpa://im/chat?chat_type=wpa&uin=QQ 号
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + "123456789"));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("请检查是否安装QQ");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen is redrawn on every resume, so changes made by the login, user info or
        // unregister screens appear right away.
        initStatus();
        hideLoading();
        // Once.beenDone is true if "USER" was marked within the last three seconds. For example,
        // if it was marked at t=0, a resume at t=2 skips the fetch and one at t=5 fetches again.
        if (!Once.beenDone(TimeUnit.SECONDS, 3, "USER")) {
            loadUserInfo();
        }
    }

    private void loadUserInfo() {
        // Signed-out users return before the mark is set, so every resume checks again.
        if (!UserSession.isRegistered()) {
            return;
        }
        // The mark is set before the request, so a failed request also blocks another try for
        // three seconds.
        Once.markDone("USER");
        ApiClient.create(PdfApiService.class).registerDevice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallback<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // On success the cached info is replaced and the screen redrawn; onError
                        // leaves both the cache and the screen as they are.
                        UserSession.setUserInfo(userInfo);
                        initStatus();
                    }

                    @Override
                    public void onError(String result) {
                    }
                });
    }

    @Override
    public void onListLoaded(List<DataItem> dataItems) {

    }

    public void onError(Throwable e) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void setCenterBanner(CenterBannerList event) {
        // A null or empty list returns without touching the banner, so whatever it showed before
        // stays.
        List<SliderDatas.BannerBean> dataList = event.getBanners();
        if (dataList != null && dataList.size() > 0) {
            bannerAdapter = new BannerImageAdapter(dataList, this);
            banner.setAdapter(bannerAdapter);
            banner.setIndicator(new CircleIndicator(this));
            // Each tap logs banner_click with type "me_" plus the tapped item's id; for example,
            // id 7 gives "me_7".
            banner.setOnBannerListener((data, position) -> {
                SliderDatas.BannerBean bannerBean = dataList.get(position);
                EventTracker.onEventWithParam(AppContext.getContext(), "banner_click", "type", "me_" + dataList.get(position).getId());
            });

            banner.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }
}
