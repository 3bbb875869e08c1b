/*
 * Reuses the parent's onCreate, so the intent is handled and the activity finishes the same way;
 * only onResp differs. Only a successful PayResp posts an event, and the event carries no data
 * from the response.
 */
package com.ft.pdf.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;

import app.banner.WxPaySuccessEvent;

/**
 * WeChat returns here after its payment page; a paid order reaches the open VipActivity as the
 * payment event, which makes it refresh the user and, on resume, ask for the order status.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof PayResp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new WxPaySuccessEvent());
        }
    }
}
