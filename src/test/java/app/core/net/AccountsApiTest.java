/*
 * Walks one account through its whole life against the test server: a device user, a phone login,
 * a WeChat login, logout and cancellation. Each step relies on the state the one before it left.
 * UserSession is updated after each login and cleared at the end because it is shared static
 * state.
 */
package app.core.net;

import static app.core.net.StandInServer.api;
import static app.core.net.StandInServer.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import com.ft.net.bean.request.RegisterRequest;
import com.ft.pdf.AppTestSupport;
import com.ft.pdf.bean.request.LoginPhoneRequest;
import com.ft.pdf.bean.request.LoginWXRequest;
import com.ft.pdf.bean.response.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.net.error.ApiException;
import app.pdf.util.UserSession;
import server.AppServer;

/** Accounts through the app's client against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountsApiTest {

    @Test
    public void deviceUserThenPhoneAndWechatLoginLogoutAndCancel() throws Exception {
        AppTestSupport.startServer();
        ApiClient.getInstance().setToken(null); // a new install
        UserInfo device = call(api().registerDevice());
        assertEquals(0, device.getIs_register());
        UserSession.setUserInfo(device);
        assertFalse("not VIP, no uses", UserSession.hasVipAccess());
        assertEquals(device.getUser_id(), call(api().getUserCenter(new RegisterRequest())).getUser_id());

        call(api().sendPhoneCode("13900000001"));
        // Login uses the code that AppServer.phoneCode gives for the number after sendPhoneCode.
        UserInfo user = call(api().loginByPhone(new LoginPhoneRequest("13900000001", AppServer.phoneCode("13900000001"))));
        assertEquals(1, user.getIs_register());
        assertEquals("13900000001", user.getPhone());
        UserSession.setUserInfo(user);
        assertEquals("the ad reward grants no uses", 0, call(api().getAdInspire(1)).getVipnums());
        assertEquals(user.getUser_id(), call(api().getVipUserInfo()).getUser_id());

        UserInfo wx = call(api().loginByWechat(new LoginWXRequest("wx-code-1")));
        UserSession.setUserInfo(wx);
        assertEquals("ok", call(api().logout()));
        // After logout the VIP query must fail with code 401; fail() catches a success.
        try {
            call(api().getVipUserInfo());
            fail();
        } catch (ApiException e) {
            assertEquals("401", e.getCode());
        }
        UserSession.setUserInfo(call(api().loginByWechat(new LoginWXRequest("wx-code-1"))));
        assertEquals("ok", call(api().cancelMembership()));
        // After cancellation the same WeChat code signs in with a different user id.
        assertNotEquals(wx.getUser_id(), call(api().loginByWechat(new LoginWXRequest("wx-code-1"))).getUser_id());
        // Cleared so later tests start without this user in the session.
        UserSession.setUserInfo(null);
    }
}
