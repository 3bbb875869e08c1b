/*
 * Drives the VIP purchase path through the app's API client against the loopback AppServer. It
 * reads the product list, logs a phone user in, places an order, and checks that the order stays
 * unpaid until the test marks it paid on the server side. UserSession is the static state that
 * isVipActive reads, so the test refreshes it from getVipUserInfo after each server change and
 * clears it at the end.
 */
package app.core.net;

import static app.core.net.StandInServer.api;
import static app.core.net.StandInServer.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ft.pdf.AppTestSupport;
import com.ft.pdf.bean.OrderStatusRequest;
import com.ft.pdf.bean.VipPayResponse;
import com.ft.pdf.bean.WxPayModel;
import com.ft.pdf.bean.response.VipProduct;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.net.error.ApiException;
import app.pdf.util.UserSession;
import server.AppServer;

/** VIP products and orders through the app's client against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VipApiTest {

    @Test
    public void productsThenAnOrderUnpaidUntilTheTestMarksItPaid() throws Exception {
        AppTestSupport.startServer();
        VipProduct product = call(api().getVipProducts());
        assertEquals(2, product.getMemberLevels().size());
        assertEquals("weixin", product.getPayWays().get(0).payType);
        assertFalse(product.getEvaluation().isEmpty());

        AppTestSupport.login("13900000003");
        VipPayResponse pay = call(api().buyVip(1, "member_level", 2));
        // The pay info is a JSON string of WxPayModel. Its prepayid must equal the server's latest
        // order id, which links this order to the markPaid call below.
        assertEquals(AppServer.lastOrderId(), new Gson().fromJson(pay.getPayInfo(), WxPayModel.class).getPrepayid());
        try {
            // Before payment the status query must fail with ApiException code "402"; fail() makes
            // sure a successful answer is not taken as a pass.
            call(api().queryOrderStatus(new OrderStatusRequest()));
            fail();
        } catch (ApiException e) {
            assertEquals("402", e.getCode());
        }
        UserSession.setUserInfo(call(api().getVipUserInfo()));
        assertFalse(UserSession.isVipActive());

        AppServer.markPaid(AppServer.lastOrderId());
        call(api().queryOrderStatus(new OrderStatusRequest()));
        UserSession.setUserInfo(call(api().getVipUserInfo()));
        assertTrue(UserSession.isVipActive());
        // The static session is emptied so that later tests in the same JVM start with no user.
        UserSession.setUserInfo(null);
    }
}
