/*
 * Shows the user's profile screen with name, id, avatar and VIP expiry, and sends taps to the VIP,
 * logout, account-cancel and recommendation screens. initView runs once: it sets the title and the
 * renew label and puts a native ad in layoutAd. onResume calls initStatus, so the profile fields
 * are read again from UserSession each time the screen comes back. Logout goes from the confirm
 * dialog to requestLogout, whose API result arrives in onLogoutSuccess or onLogoutError. On
 * success, the user and account session state is cleared and the screen closes.
 */
package com.ft.pdf.ui.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;
import com.ft.pdf.base.XActivity;
import com.ft.pdf.bean.response.UserInfo;
import com.ft.pdf.ui.PersonalRecommendationActivity;
import com.ft.pdf.ui.vip.VipActivity;

import app.core.base.util.ToastUtils;
import app.core.base.util.EventTracker;
import app.pdf.util.UserSession;
import app.api.PdfApiService;
import app.core.pdf.dialog.ConfirmDialog;
import app.ui.DataItem;
import app.core.net.account.AccountSession;
import app.pdf.util.IoMainTransformer;
import app.core.net.transform.ApiTransformer;
import app.core.net.ApiClient;
import app.core.net.error.ApiException;
import app.update.OnConfirmListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Describe:个人中心
 */
@SuppressLint("NonConstantResourceId")
public class UserInfoActivity extends XActivity {


    @BindView(R.id.user_info_title_bar)
    public TitleBar titleBar;
    @BindView(R.id.user_info_tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.user_info_tv_user_id)
    public TextView tvUserId;
    @BindView(R.id.user_info_iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.user_info_tv_vip_time)
    public TextView tvVipTime;
    @BindView(R.id.user_info_tv_renew)
    public TextView userInfoTvRenew;
    @BindView(R.id.user_info_layout_ad)
    public FrameLayout layoutAd;
    @BindView(R.id.status_bar_view)
    public View statusBarView;
    @BindView(R.id.user_info_tv_vip_label)
    public TextView userInfoTvVipLabel;
    @BindView(R.id.layout_logout)
    public RelativeLayout layoutLogout;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.layout_cancel_account)
    public RelativeLayout layoutCancelAccount;
    @BindView(R.id.user_info_layout_info)
    public LinearLayout userInfoLayoutInfo;

    /**
     * Formats the VIP expiry as a four-digit year and two-digit month and day, each followed by
     * its Chinese unit character, in the device locale.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    /**
     * 设置当前用户状态
     */
    private void initStatus() {
        // getUserInfo() is dereferenced with no null check, so a stored user is a precondition
        // whenever the screen resumes.
        UserInfo userInfo = UserSession.getUserInfo();
        tvUserName.setText(getDisplayName());
        tvUserId.setText(userInfo.getId());
        // Loads the avatar cropped to a circle, and shows the bundled icon_avatar drawable if
        // loading fails.
        Glide.with(this)
                .load(userInfo.getIconurl())
                .error(R.drawable.icon_avatar)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivAvatar);

        // getVip_expire_time() is treated as epoch milliseconds by new Date. The else branch
        // blanks the label so expiry text from an earlier resume does not linger after VIP lapses.
        if (UserSession.isVipActive()) {
            tvVipTime.setText(dateFormat.format(new Date(userInfo.getVip_expire_time())));
        } else {
            tvVipTime.setText("");
        }
    }

    private void loadAd() {
        showNativeAd(layoutAd);
    }

    @Override
    public void initView() {
        titleBar.setTitle("个人资料");
        titleBar.bindActivity(this);
        // Chosen once here rather than in onResume, so a user who becomes VIP while the screen
        // stays open keeps the old label until the activity is recreated.
        if (UserSession.isVipActive()) {
            userInfoTvRenew.setText("续费");
        } else {
            userInfoTvRenew.setText("充值");
        }
        loadAd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes the screen only for a successful result whose request code is 1; any other code
        // or a cancelled result is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                finish();
            }
        }
    }

    /**
     * Dispatches by view id; only the renew tap also records a tracking event. Ids not listed fall
     * through and do nothing.
     */
    @OnClick({R.id.user_info_tv_renew, R.id.layout_logout, R.id.layout_cancel_account, R.id.layout_toggle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_info_tv_renew:
                VipActivity.start(this);
                EventTracker.onEvent(this, "user_info_vip_click");
                break;
            case R.id.layout_logout:
                showLogoutDialog();
                break;
            case R.id.layout_cancel_account:
                UnregisterActivity.start(this);
                break;
            case R.id.layout_toggle:
                PersonalRecommendationActivity.start(this);
                break;
        }
    }

    /**
     * Prefers the stored name, then the phone number, and only for registered users. A registered
     * user with an empty name and phone "138…" gets the phone. An unregistered user always gets
     * "".
     */
    private String getDisplayName() {
        if (UserSession.isRegistered()) {
            if (!TextUtils.isEmpty(UserSession.getUserInfo().getName())) {
                return UserSession.getUserInfo().getName();
            }
            if (!TextUtils.isEmpty(UserSession.getUserInfo().getPhone())) {
                return UserSession.getUserInfo().getPhone();
            }
        }
        return "";
    }

    /**
     * The result string is ignored. The spinner is hidden first, then session state is cleared
     * (user info to null, account status to -1), the logout and cancel rows are hidden, and the
     * screen finishes.
     */
    private void onLogoutSuccess(String result) throws Exception {
        hideLoading();
        UserSession.setUserInfo(null);
        AccountSession.setStatus(-1);
        layoutLogout.setVisibility(View.GONE);
        layoutCancelAccount.setVisibility(View.GONE);
        finish();
    }

    /**
     * Only an ApiException hides the spinner and shows a retry toast.
     */
    private void onLogoutError(Throwable throwable) throws Exception {
        if (throwable instanceof ApiException) {
            hideLoading();
            ToastUtils.show("请稍候再试");
        }
    }


    /**
     * The loading indicator shown here is hidden again by onLogoutSuccess, or by onLogoutError for
     * an ApiException.
     */
    private void requestLogout() {
        showLoading();
        ApiClient.create(PdfApiService.class)
                .logout()
                .compose(IoMainTransformer.applySchedulers())
                .compose(ApiTransformer.getInstance().transformer())
                .subscribe(this::onLogoutSuccess, this::onLogoutError);
    }

    /**
     * Only confirming starts logout; cancelling leaves the session untouched.
     */
    private void showLogoutDialog() {
        new ConfirmDialog(this).setListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                confirmLogout(UserInfoActivity.this);
            }

            @Override
            public void onCancel() {
            }
        }).show();
    }

    /**
     * Static entry point that forwards to the private requestLogout, so the dialog listener can
     * trigger logout through the activity it is given.
     */
    public static void confirmLogout(UserInfoActivity activity) {
        activity.requestLogout();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onListLoaded(List<DataItem> list) {

    }

    /**
     * Runs initStatus on every resume, so name, avatar and expiry reflect changes made on screens
     * opened from here, such as the VIP purchase.
     */
    @Override
    public void onResume() {
        super.onResume();
        initStatus();
    }
}
