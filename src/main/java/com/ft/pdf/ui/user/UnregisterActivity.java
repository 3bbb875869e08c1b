/*
 * Shows a screen where a signed-in user can cancel their membership. The back arrow and the cancel
 * button close it, and OK opens a confirm dialog. Only the dialog's confirm callback sends the
 * cancel request. On success the account status is set to -1, the cached user info is cleared, and
 * RESULT_OK goes back to the activity that opened this screen through start. That caller can then
 * refresh its own view of the user.
 */
package com.ft.pdf.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ft.extraslib.base.BaseMvpActivity;
import com.ft.pdf.R;

import app.core.base.util.ToastUtils;
import app.ui.DataItem;
import app.core.net.account.AccountSession;
import app.pdf.util.IoMainTransformer;
import app.core.net.ApiClient;
import app.core.net.error.ApiException;
import app.core.net.transform.ApiTransformer;
import app.core.pdf.dialog.ConfirmDialog;
import app.update.OnConfirmListener;
import app.api.PdfApiService;
import app.pdf.util.UserSession;

import java.util.List;

public class UnregisterActivity extends BaseMvpActivity {

    @BindView(R.id.unregister_layout_iv_back)
    public ImageView unregisterLayoutIvBack;
    @BindView(R.id.unregister_layout_title)
    public RelativeLayout unregisterLayoutTitle;
    @BindView(R.id.unregister_iv_logo)
    public ImageView unregisterIvLogo;
    @BindView(R.id.unregister_layout_info)
    public LinearLayout unregisterLayoutInfo;
    @BindView(R.id.unregister_tv_ok)
    public TextView unregisterTvOk;
    @BindView(R.id.unregister_tv_cancel)
    public TextView unregisterTvCancel;

    /**
     * Opens the screen with startActivityForResult and request code 0x01, so the caller gets the
     * RESULT_OK set after a successful cancellation in its onActivityResult.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, UnregisterActivity.class);
        activity.startActivityForResult(intent, 0x01);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unregister;
    }

    /**
     * Back and cancel both finish without calling setResult, so the caller gets the default
     * RESULT_CANCELED and nothing about the account changes.
     */
    @OnClick({R.id.unregister_layout_iv_back, R.id.unregister_tv_ok, R.id.unregister_tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.unregister_layout_iv_back:
                finish();
                break;
            case R.id.unregister_tv_ok:
                showConfirmDialog();
                break;
            case R.id.unregister_tv_cancel:
                finish();
                break;
        }
    }

    /**
     * Nothing is sent until the user confirms; onCancel only closes the dialog and leaves this
     * screen open.
     */
    private void showConfirmDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                requestUnregister();
            }

            @Override
            public void onCancel() {

            }
        });
        confirmDialog.show();
    }

    private void requestUnregister() {
        // Loading is shown before the request starts, and each success ends with hideLoading
        // before the screen closes.
        showLoading();

        // The scheduler transformer is applied first, then the API transformer; any error it
        // reports reaches the second lambda below.
        ApiClient.create(PdfApiService.class).cancelMembership()
                .compose(IoMainTransformer.applySchedulers())
                .compose(ApiTransformer.getInstance().transformer())
                .subscribe(s -> {
                            //1.隐藏加载
                            hideLoading();
                            //2.更新用户状态
                            AccountSession.setStatus(-1);
                            //3.清楚用户缓存数据
                            UserSession.setUserInfo(null);
                            //4.关闭当前页面
                            setResult(RESULT_OK);
                            // setResult is called before finish so the result travels back with
                            // the closing activity.
                            finish();
                        },
                        throwable -> {
                            // An ApiException hides the loading view and shows a toast asking the
                            // user to try again later; the screen stays open, so the user can
                            // confirm again.
                            if (throwable instanceof ApiException) {
                                hideLoading();
                                ToastUtils.show("请稍候再试");
                            }
                        });
    }


    @Override
    public void onListLoaded(List<DataItem> dataItems) {

    }
}
