package com.ft.pdf.ui.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import com.ft.pdf.R;
import com.ft.pdf.bean.response.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.api.PdfApiService;
import app.banner.BannerPlaceholderH;
import app.core.net.ApiClient;
import app.pdf.util.UserSession;
import server.AppServer;

/** Job 19: products and comments come from the server stand-in; Alipay answers unpaid; WeChat's answer refreshes the user. */
@RunWith(RobolectricTestRunner.class)
public class VipPurchaseTest {

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Before
    public void setUp() throws Exception {
        ApiClient.setBaseUrl(AppServer.start());
        UserInfo user = ApiClient.create(PdfApiService.class).registerDevice().blockingFirst().getData();
        user.setPhone("13800000000");
        UserSession.setUserInfo(user);
    }

    @After
    public void tearDown() {
        UserSession.setUserInfo(null);
    }

    @Test
    public void listsProductsAndAlipayAnswersUnpaid() throws Exception {
        ActivityController<VipActivity> controller = Robolectric.buildActivity(VipActivity.class).setup();
        VipActivity activity = controller.get();
        waitFor(() -> activity.vipLevelLv.getAdapter() != null && activity.rvComment.getAdapter() != null);
        assertEquals(2, activity.vipLevelLv.getAdapter().getItemCount());
        assertEquals(2, activity.rvComment.getAdapter().getItemCount());
        assertEquals("68.00", activity.tvActualPaymentPrice.getText().toString());

        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(activity.getPackageManager()).installPackage(alipay);
        activity.findViewById(R.id.vip_layout_pay_ali).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertNotNull("the order was made on the server", AppServer.lastOrderId());
        assertFalse(UserSession.isVipActive());
    }

    @Test
    public void weChatOrderThenWeChatsPaymentAnswerRefreshesTheUser() throws Exception {
        VipActivity activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        waitFor(() -> activity.vipLevelLv.getAdapter() != null);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        activity.findViewById(R.id.vip_layout_pay_wx).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String before = AppServer.lastOrderId();
        activity.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> AppServer.lastOrderId() != null && !AppServer.lastOrderId().equals(before));
        assertNotNull("the WeChat order was made on the server", AppServer.lastOrderId());

        ShadowToast.reset();
        EventBus.getDefault().postSticky(new BannerPlaceholderH()); // as WXPayEntryActivity does on WeChat's answer
        waitFor(() -> "购买完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("购买完成", ShadowToast.getTextOfLatestToast());
        assertFalse("the server still has the order unpaid", UserSession.isVipActive());
        EventBus.getDefault().removeStickyEvent(BannerPlaceholderH.class);
    }
}
