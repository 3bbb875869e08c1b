/*
 * Shows the signed-in or signed-out state of the account page and routes its taps. Views are bound
 * once in initViews. initStatus redraws them from UserSession on every resume and after each
 * server refresh. refreshUserInfo fetches the user through registerDevice, stores it in
 * UserSession and redraws, and the Once key "USER" stops resumes within three seconds of a fetch
 * from fetching again. Banners arrive as a sticky CenterBannerList on EventBus, so a list posted
 * before the fragment registered is still delivered.
 */
package com.ft.pdf.ui.user;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ft.extraslib.widget.TitleBar;
import com.ft.net.bean.response.SliderDatas;
import com.ft.pdf.R;
import com.ft.pdf.bean.response.UserInfo;
import com.ft.pdf.ui.PersonalRecommendationActivity;
import com.ft.pdf.ui.vip.VipActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import app.adapter.BannerImageAdapter;
import app.api.PdfApiService;
import app.banner.CenterBannerList;
import app.base.AppContext;
import app.core.base.util.EventTracker;
import app.core.base.util.ToastUtils;
import app.core.net.ApiClient;
import app.core.net.RequestCallback;
import app.pdf.util.IoMainTransformer;
import app.pdf.util.UserSession;
import app.ui.BaseFragment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import jonathanfinerty.once.Once;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The user tab of MainActivity: the same page as UserActivity, on its layout, with the title bar's
 * back button hidden.
 */
public class UserFragment extends BaseFragment implements View.OnClickListener {
    private ImageView meIvAvatar;
    private TextView meTvName;
    private ImageView ivVipLabel;
    private TextView meTvTime;
    private TextView meTvTimeLabel;
    private TextView tvUnLogin;
    private Banner banner;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user;
    }

    @Override
    public void initViews(View root) {
        TitleBar titleBar = root.findViewById(R.id.user_title_bar);
        titleBar.setTitle("个人中心");
        titleBar.hideBack();
        meIvAvatar = root.findViewById(R.id.me_iv_avatar);
        meTvName = root.findViewById(R.id.me_tv_name);
        ivVipLabel = root.findViewById(R.id.me_iv_vip_status);
        meTvTime = root.findViewById(R.id.me_tv_time);
        meTvTimeLabel = root.findViewById(R.id.me_tv_time_label);
        tvUnLogin = root.findViewById(R.id.tv_unLogin);
        banner = root.findViewById(R.id.me_banner);
        // Every id here must exist in the layout, because a null from findViewById would throw on
        // setOnClickListener; onClick tells these taps apart by id.
        for (int id : new int[]{R.id.me_iv_avatar, R.id.me_tv_name, R.id.me_layout_info, R.id.me_layout_setting,
                R.id.me_layout_feedback, R.id.me_layout_kefu, R.id.tv_unLogin, R.id.user_tv_vip_entry_status}) {
            root.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners(View root) {
    }

    @Override
    public void initEventBus() {
        // Registering is what delivers the sticky banner event; setCenterBanner then runs on the
        // main thread.
        EventBus.getDefault().register(this);
    }

    /**
     * Logged in (is_register 1): name, avatar, and either the VIP label or the remaining uses.
     * Otherwise the login entry and the default avatar.
     */
    private void initStatus() {
        UserInfo userInfo = UserSession.getUserInfo();
        boolean registered = UserSession.isRegistered();
        boolean vip = UserSession.isVipActive();
        // For a registered user the name shows and the login entry hides, and exactly one of the
        // VIP label and the uses count is shown, so the visibility states never overlap.
        tvUnLogin.setVisibility(registered ? View.GONE : View.VISIBLE);
        meTvName.setVisibility(registered ? View.VISIBLE : View.GONE);
        ivVipLabel.setVisibility(registered && vip ? View.VISIBLE : View.GONE);
        meTvTime.setVisibility(registered && !vip ? View.VISIBLE : View.GONE);
        meTvTimeLabel.setVisibility(registered && !vip ? View.VISIBLE : View.GONE);
        if (registered) {
            // The name falls back to the phone and then to an empty string; for example, an empty
            // name with a phone set shows the phone.
            meTvName.setText(!TextUtils.isEmpty(userInfo.getName()) ? userInfo.getName()
                    : TextUtils.isEmpty(userInfo.getPhone()) ? "" : userInfo.getPhone());
            meTvTime.setText(String.valueOf(userInfo.getVipnums()));
            // A failed load falls back to the default avatar through error(), and CircleCrop makes
            // the image round.
            Glide.with(this).load(userInfo.getIconurl()).error(R.drawable.icon_avatar)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(meIvAvatar);
        } else {
            // Set explicitly so a logged-out page doesn't keep the last user's avatar.
            meIvAvatar.setImageResource(R.drawable.icon_avatar);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Avatar, name and the info row share one target, chosen by the login state at tap time.
        if (id == R.id.me_iv_avatar || id == R.id.me_tv_name || id == R.id.me_layout_info) {
            if (UserSession.isRegistered()) {
                UserInfoActivity.start(requireActivity());
            } else {
                LoginActivity.start(requireActivity());
            }
        } else if (id == R.id.me_layout_setting) {
            PersonalRecommendationActivity.start(requireActivity());
        } else if (id == R.id.me_layout_feedback) {
            startActivity(new Intent(requireActivity(), FeedbackActivity.class));
        } else if (id == R.id.me_layout_kefu) {
            try {
                // startActivity throws when no installed app handles this URI scheme; the catch
                // turns that into a toast.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + "123456789")));
            } catch (Exception e) {
                ToastUtils.show("请检查是否安装QQ");
            }
            // Tracked on every tap, whether or not the chat opened.
            EventTracker.onEvent(AppContext.getContext(), "me_to_kefu");
        } else if (id == R.id.tv_unLogin) {
            LoginActivity.start(requireActivity());
        } else if (id == R.id.user_tv_vip_entry_status) {
            VipActivity.start(requireActivity());
            EventTracker.onEvent(AppContext.getContext(), "me_to_vip");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initStatus();
        // beenDone is true if "USER" was marked within the last 3 seconds: a resume 2 s after a
        // fetch only redraws from the stored session, while one 5 s later fetches again.
        if (!Once.beenDone(TimeUnit.SECONDS, 3, "USER")) {
            refreshUserInfo();
        }
    }

    /**
     * Fetches the logged-in user from the server, stores it and redraws the page; a logged-out page
     * is only redrawn.
     */
    public void refreshUserInfo() {
        // Redrawn first, so the page shows the stored session before the server answers and keeps
        // showing it if no answer comes.
        initStatus();
        if (!UserSession.isRegistered()) {
            return;
        }
        // Marked before the request, so the three-second window counts from the start of a fetch,
        // and only for registered users, the only ones that reach a fetch.
        Once.markDone("USER");
        ApiClient.create(PdfApiService.class).registerDevice().compose(IoMainTransformer.applySchedulers())
                .subscribe(new RequestCallback<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // The new user replaces the session copy before the redraw reads it.
                        UserSession.setUserInfo(userInfo);
                        initStatus();
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void setCenterBanner(CenterBannerList event) {
        List<SliderDatas.BannerBean> dataList = event.getBanners();
        // A null or empty list leaves the banner as it was.
        if (dataList != null && dataList.size() > 0) {
            banner.setAdapter(new BannerImageAdapter(dataList, requireActivity()));
            banner.setIndicator(new CircleIndicator(requireActivity()));
            // Clicks are logged with the banner id prefixed by "me_"; a banner with id 12 is
            // logged as "me_12".
            banner.setOnBannerListener((data, position) -> EventTracker.onEventWithParam(AppContext.getContext(),
                    "banner_click", "type", "me_" + dataList.get(position).getId()));
        }
    }
}
