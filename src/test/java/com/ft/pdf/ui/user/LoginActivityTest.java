/*
 * Tests LoginActivity's two sign-in paths and the app's reaction to a rejected token, each against
 * a local server and starting signed out. The phone path asks the server for a code, reads that
 * code back from AppServer and submits it. The WeChat path hands a code straight to
 * WXEntryActivity.onResp while the LoginActivity stays open. The token test signs out at the
 * server behind the app's back, so the next call through ApiTransformer is refused and the app
 * clears the session and opens LoginActivity with a toast.
 */
package com.ft.pdf.ui.user;

import static com.ft.pdf.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ft.pdf.AppTestSupport;
import com.ft.pdf.R;
import com.ft.pdf.ui.MainActivity;
import com.ft.pdf.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.api.PdfApiService;
import app.core.net.ApiClient;
import app.core.net.transform.ApiTransformer;
import app.pdf.util.UserSession;
import server.AppServer;

/** Phone-code and WeChat login through the API, and an expired token sending the user back to login. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        // Starts signed out, so UserSession.isRegistered can only turn true through the login
        // under test.
        UserSession.setUserInfo(null);
    }

    @Test
    public void phoneAndCodeLoginStoresTheUser() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_et_phone)).setText("13900000201");
        activity.findViewById(R.id.login_tv_get_code).performClick();
        // The code is issued by the server after the click, so the test waits until AppServer
        // holds a code for this phone.
        waitFor(() -> AppServer.phoneCode("13900000201") != null);
        ((EditText) activity.findViewById(R.id.login_et_code)).setText(AppServer.phoneCode("13900000201"));
        activity.findViewById(R.id.login_tv_login).performClick();
        // LoginActivity finishing shows that the login call has returned; it sets RESULT_OK for
        // its caller before that.
        waitFor(activity::isFinishing);
        assertTrue(UserSession.isRegistered());
        assertEquals("13900000201", UserSession.getUserInfo().getPhone());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        AppTestSupport.unregister(activity);
    }

    @Test
    public void wechatLoginWithTheCodeWeChatHandsBack() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.login_tv_wechat).performClick();
        // No WeChat app is installed under Robolectric, so the button only shows a toast; the code
        // is then handed over directly.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-201";
        // Only create() runs; onResp alone carries the code on to the open LoginActivity.
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
        waitFor(activity::isFinishing);
        assertTrue(UserSession.isRegistered());
        AppTestSupport.unregister(activity);
    }

    @Test
    public void anExpiredTokenSendsTheUserBackToLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.login("13900000202");
        PdfApiService api = ApiClient.create(PdfApiService.class);
        // Logs out at the server while UserSession still holds the user, so the app's token is no
        // longer accepted.
        api.logout().blockingFirst();
        // Both handlers are empty: the test checks the side effect of ApiTransformer on the
        // rejected answer, not the result.
        api.getVipUserInfo().compose(ApiTransformer.getInstance().transformer()).subscribe(user -> { }, error -> { });
        waitFor(() -> UserSession.getUserInfo() == null);
        ShadowActivity shadow = shadowOf(main);
        Intent next;
        // Skips any other activities main started and stops at the first LoginActivity; if none is
        // found, next ends as null and the assertion throws.
        do {
            next = shadow.getNextStartedActivity();
        } while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName()));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("信息失效，请重新登录", ShadowToast.getTextOfLatestToast());
        AppTestSupport.unregister(main);
        // The session stays cleared after unregister.
        assertNull(UserSession.getUserInfo());
    }
}
