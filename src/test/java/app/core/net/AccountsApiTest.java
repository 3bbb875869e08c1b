package app.core.net;

import static app.core.net.StandInServer.api;
import static app.core.net.StandInServer.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import com.ft.net.bean.request.RegisterRequest;
import com.ft.pdf.bean.request.LoginPhoneRequest;
import com.ft.pdf.bean.request.LoginWXRequest;
import com.ft.pdf.bean.response.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.net.error.ApiException;
import app.pdf.util.UserSession;

/** Accounts through the app's client against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountsApiTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
    }

    @Test
    public void deviceUserIsNotLoggedInNotVipWithoutUses() throws Exception {
        UserInfo user = call(api().registerDevice());
        assertNotNull(user.getToken());
        assertEquals(0, user.getIs_register());
        UserSession.setUserInfo(user);
        assertFalse(UserSession.hasVipAccess());
        assertEquals(user.getUser_id(), call(api().getUserCenter(new RegisterRequest())).getUser_id());
    }

    @Test
    public void phoneLoginNeedsTheIssuedCode() throws Exception {
        UserSession.setUserInfo(call(api().registerDevice()));
        call(api().sendPhoneCode("13900000001"));
        try {
            call(api().loginByPhone(new LoginPhoneRequest("13900000001", "wrong")));
            fail();
        } catch (ApiException e) {
            assertEquals("400", e.getCode());
        }
        UserInfo user = StandInServer.login("13900000001");
        assertEquals(1, user.getIs_register());
        assertEquals("13900000001", user.getPhone());
        assertEquals(user.getUser_id(), call(api().getVipUserInfo()).getUser_id());
    }

    @Test
    public void adRewardLeavesTheUserUnchanged() throws Exception {
        UserInfo user = StandInServer.login("13900000002");
        UserInfo after = call(api().getAdInspire(1));
        assertEquals(user.getVipnums(), after.getVipnums());
        assertEquals(user.isIs_vip(), after.isIs_vip());
        assertEquals(user.getVip_expire_time(), after.getVip_expire_time());
    }

    @Test
    public void wechatLoginThenLogoutAndCancel() throws Exception {
        UserSession.setUserInfo(call(api().registerDevice()));
        UserInfo user = call(api().loginByWechat(new LoginWXRequest("wx-code-1")));
        assertEquals(1, user.getIs_register());
        UserSession.setUserInfo(user);
        assertEquals("ok", call(api().logout()));
        try {
            call(api().getVipUserInfo());
            fail();
        } catch (ApiException e) {
            assertEquals("401", e.getCode());
        }
        UserInfo again = call(api().loginByWechat(new LoginWXRequest("wx-code-1")));
        assertEquals(user.getUser_id(), again.getUser_id());
        UserSession.setUserInfo(again);
        assertEquals("ok", call(api().cancelMembership()));
        assertNotEquals(user.getUser_id(), call(api().loginByWechat(new LoginWXRequest("wx-code-1"))).getUser_id());
    }
}
