/*
 * Has no screen of its own: it hands the incoming intent to the WeChat SDK, which reports to
 * onResp, and finishes at once. Only a successful SendAuth response is passed on. It is posted on
 * EventBus as the SDK's own object, so subscribers take SendAuth.Resp. Cancelled or denied logins
 * post nothing.
 */
package com.ft.pdf.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.ft.pdf.ui.user.LoginActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat returns here after its login page; a granted authorization goes to LoginActivity on
 * EventBus.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, LoginActivity.WX_APP_ID, true).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(resp);
        }
    }
}
