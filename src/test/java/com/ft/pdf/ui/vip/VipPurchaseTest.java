/*
 * Tests VipActivity's purchase flows against a local server, with the app's init data loaded first
 * and each test signed in under its own phone number. open builds the page and waits until both
 * lists have adapters. pay marks a payment app as installed, picks the payment way and presses
 * pay. The Alipay answer is always unpaid here, so only an order is made. For the WeChat answer
 * and the uses pack, the order is settled by AppServer.markPaid, and the user is then fetched
 * again.
 */
package com.ft.pdf.ui.vip;

import static com.ft.pdf.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import com.ft.pdf.AppTestSupport;
import com.ft.pdf.R;
import com.ft.pdf.base.VipGateTest;
import com.ft.pdf.ui.VipOrTimeTipsActivity;
import com.ft.pdf.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Objects;

import app.api.PdfApiService;
import app.core.net.ApiClient;
import app.core.net.transform.ApiTransformer;
import app.pdf.util.AppInitHolder;
import app.pdf.util.UserSession;
import server.AppServer;

/** Products, comments and banners come from the server stand-in; Alipay answers unpaid; WeChat's answer refreshes the user. */
@RunWith(RobolectricTestRunner.class)
public class VipPurchaseTest {

    /**
     * Kept so the WeChat test can pause and stop the page before the answer arrives.
     */
    private ActivityController<VipActivity> page;
    private VipActivity activity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        // The init data is fetched from the server and held in AppInitHolder before any page is
        // built.
        AppInitHolder.setAppInitInfo(ApiClient.create(PdfApiService.class).getAppInitInfo().blockingFirst().getData());
    }

    /** A user of its own per test: the WeChat test makes its user VIP at the server. */
    private void open(String phone) throws Exception {
        AppTestSupport.login(phone);
        page = Robolectric.buildActivity(VipActivity.class).setup();
        activity = page.get();
        // Both adapters are set only once the products and comments have come from the server.
        waitFor(() -> activity.vipLevelLv.getAdapter() != null && activity.rvComment.getAdapter() != null);
    }

    @After
    public void tearDown() {
        // Signs out after each test, so the next one starts with no user.
        UserSession.setUserInfo(null);
    }

    /**
     * wayId is the payment way's row, and app is the package name that way checks for.
     */
    private void pay(int wayId, String app) {
        PackageInfo info = new PackageInfo();
        info.packageName = app;
        info.signatures = new Signature[]{new Signature("00")}; // not WeChat's own: its SDK sends nothing
        // The package goes into Robolectric's package manager, so the app counts as installed.
        shadowOf(activity.getPackageManager()).installPackage(info);
        activity.findViewById(wayId).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the clicks are debounced to one per frame
        activity.findViewById(R.id.tv_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsProductsBannersCommentsAndAlipayAnswersUnpaid() throws Exception {
        open("13800001901");
        // Two products, two comments and one banner come from the server; 68.00 is the price shown
        // for the selected product.
        assertEquals(2, activity.vipLevelLv.getAdapter().getItemCount());
        assertEquals(2, activity.rvComment.getAdapter().getItemCount());
        assertEquals(1, activity.vipBanner.getAdapter().getItemCount());
        assertEquals("68.00", activity.tvActualPaymentPrice.getText().toString());
        activity.tvBuyTips.performClick();
        Intent tips = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuyTipsActivity.class.getName(), tips.getComponent().getClassName());
        // The tips page is built from the started intent, to check that it sets up with those
        // extras.
        Robolectric.buildActivity(BuyTipsActivity.class, tips).setup();

        // This is the server's last order id before paying; a different id afterwards shows that
        // the pay click made an order.
        String before = AppServer.lastOrderId();
        pay(R.id.vip_layout_pay_ali, "com.eg.android.AlipayGphone");
        // The unpaid answer shows up as a toast with the same text as PayTask's memo.
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals("the order was made on the server", before, AppServer.lastOrderId());
        // An unpaid order leaves the user without VIP.
        assertFalse(UserSession.isVipActive());
    }

    @Test
    public void weChatsPaymentAnswerRefreshesTheUser() throws Exception {
        open("13800001902");
        String before = AppServer.lastOrderId();
        pay(R.id.vip_layout_pay_wx, "com.tencent.mm");
        // Waits for the new order and for the LOADING fragment to go, so the order id read next is
        // this one.
        waitFor(() -> !Objects.equals(before, AppServer.lastOrderId()) && activity.getSupportFragmentManager().findFragmentByTag("LOADING") == null);
        AppServer.markPaid(AppServer.lastOrderId()); // the test's own call: WeChat can't pay here

        PayResp paid = new PayResp();
        paid.errCode = PayResp.ErrCode.ERR_OK;
        page.pause().stop(); // WeChat's answer screen is in front of the VIP page
        // An ERR_OK answer delivered to WXPayEntryActivity makes the app fetch the user again; the
        // server now reports the order as paid, so the user comes back VIP.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        waitFor(() -> "购买完成".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue("the refreshed user is VIP", UserSession.isVipActive());
    }

    @Test
    public void buyUsesFromTheGateSellsTheUsesPacks() throws Exception {
        AppTestSupport.login("13800001903"); // a free user with 0 uses
        // GatedActivity comes from VipGateTest; with 0 uses, its executeTask does not run the task
        // and instead starts VipOrTimeTipsActivity for a result.
        VipGateTest.GatedActivity gated = Robolectric.buildActivity(VipGateTest.GatedActivity.class).setup().get();
        // A one-element array, because the lambda cannot change a local int.
        int[] runs = {0};
        gated.executeTask(() -> runs[0]++);
        VipOrTimeTipsActivity gate = Robolectric.buildActivity(VipOrTimeTipsActivity.class,
                shadowOf(gated).getNextStartedActivityForResult().intent).setup().get();
        // Choosing the uses option and confirming opens VipActivity with an intent under which the
        // list holds only the server's uses pack.
        gate.cbTime.setChecked(true);
        gate.findViewById(R.id.vip_or_time_tips_tv_ensure).performClick();
        activity = Robolectric.buildActivity(VipActivity.class, shadowOf(gate).getNextStartedActivity()).setup().get();
        waitFor(() -> activity.vipLevelLv.getAdapter() != null);
        assertEquals("the server's one uses pack", 1, activity.vipLevelLv.getAdapter().getItemCount());
        // 6.00 is the price of that one pack.
        assertEquals("6.00", activity.tvActualPaymentPrice.getText().toString());

        String before = AppServer.lastOrderId();
        pay(R.id.vip_layout_pay_ali, "com.eg.android.AlipayGphone");
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals("the server took the pack under its buy type", before, AppServer.lastOrderId());
        // While the order is unpaid, the user still has 0 uses.
        assertEquals(0, UserSession.getVipNums());

        AppServer.markPaid(AppServer.lastOrderId()); // the test's own call
        // The user is fetched again after the order is marked paid; the pack then gives 10 uses.
        UserSession.setUserInfo(ApiTransformer.unwrap(ApiClient.create(PdfApiService.class).getVipUserInfo().blockingFirst()));
        assertEquals(10, UserSession.getVipNums());
        // The same gate now runs the task, so runs goes from 0 to 1; the first call above never
        // ran it.
        gated.executeTask(() -> runs[0]++);
        assertEquals("the held task passes the check", 1, runs[0]);
    }
}
