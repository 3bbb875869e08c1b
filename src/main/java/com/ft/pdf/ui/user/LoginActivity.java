/*
 * Signs the user in by phone code or by WeChat, and both paths end in the shared login method. For
 * phone login, sendCode requests a code for the typed number and loginByPhone posts the number and
 * code. For WeChat, requestWechatAuth sends an auth request to the WeChat app. Its reply returns
 * as a SendAuth.Resp on EventBus, which is why initView registers this page, and onWechatAuth
 * trades its code with the server. On success the user is stored in UserSession and the page
 * finishes with RESULT_OK.
 */
package com.ft.pdf.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.ft.extraslib.base.BaseMvpActivity;
import com.ft.net.base.BaseResponse;
import com.ft.pdf.R;
import com.ft.pdf.bean.request.LoginPhoneRequest;
import com.ft.pdf.bean.request.LoginWXRequest;
import com.ft.pdf.bean.response.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.api.PdfApiService;
import app.core.base.util.ToastUtils;
import app.core.net.ApiClient;
import app.core.net.RequestCallback;
import app.pdf.util.IoMainTransformer;
import app.pdf.util.UserSession;
import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Login by phone and code, or by WeChat (its answer comes back from WXEntryActivity on EventBus).
 * The server's user is stored in UserSession, and the page closes with RESULT_OK.
 */
public class LoginActivity extends BaseMvpActivity {
    /**
     * The same value is used for both createWXAPI and registerApp.
     */
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private EditText etPhone;
    private EditText etCode;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * For callers that want onActivityResult; the page sets RESULT_OK only after a successful
     * login.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        etPhone = findViewById(R.id.login_et_phone);
        etCode = findViewById(R.id.login_et_code);
        findViewById(R.id.login_iv_close).setOnClickListener(v -> finish());
        findViewById(R.id.login_tv_get_code).setOnClickListener(v -> sendCode());
        findViewById(R.id.login_tv_login).setOnClickListener(v -> loginByPhone());
        findViewById(R.id.login_tv_wechat).setOnClickListener(v -> requestWechatAuth());
        // Registration lets onWechatAuth receive the auth reply.
        EventBus.getDefault().register(this);
    }

    private void sendCode() {
        String phone = etPhone.getText().toString().trim();
        // Only emptiness is checked here; the number's format is left to the server, whose message
        // is toasted on error.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        ApiClient.create(PdfApiService.class).sendPhoneCode(phone).compose(IoMainTransformer.applySchedulers())
                .subscribe(new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ToastUtils.show("验证码已发送");
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.show(message);
                    }
                });
    }

    private void loginByPhone() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // Both fields are required, but the code is not checked locally.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入手机号和验证码");
            return;
        }
        login(ApiClient.create(PdfApiService.class).loginByPhone(new LoginPhoneRequest(phone, code)));
    }

    private void requestWechatAuth() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        // Without the WeChat app, no request is sent and only a toast is shown.
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("请先安装微信");
            return;
        }
        api.registerApp(WX_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        // Asks for the user-info scope and sends the state "login" along with the request.
        req.scope = "snsapi_userinfo";
        req.state = "login";
        api.sendReq(req);
    }

    /**
     * Delivered on the main thread, so the request starts from there like the others.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatAuth(SendAuth.Resp resp) {
        login(ApiClient.create(PdfApiService.class).loginByWechat(new LoginWXRequest(resp.code)));
    }

    private void login(Observable<BaseResponse<UserInfo>> request) {
        // Loading is hidden on both outcomes, so the user can retry after an error; only success
        // closes the page.
        showLoading();
        request.compose(IoMainTransformer.applySchedulers()).subscribe(new RequestCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                hideLoading();
                UserSession.setUserInfo(userInfo);
                ToastUtils.show("登录成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(String message) {
                hideLoading();
                ToastUtils.show(message);
            }
        });
    }
}
