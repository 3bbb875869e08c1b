/*
 * Checks XActivity's executeTask gate. A free user's task is held and VipOrTimeTipsActivity is
 * started for result; the task runs only when that page returns RESULT_OK. Setting version_audit
 * to 1.0.0 on the init info fetched from AppServer makes the page show its free-trial option.
 * GatedActivity is a minimal XActivity subclass that hosts the gate. AppInitHolder and UserSession
 * are static and are reset in tearDown.
 */
package com.ft.pdf.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.ft.net.bean.response.AppInitInfo;
import com.ft.pdf.AppTestSupport;
import com.ft.pdf.R;
import com.ft.pdf.bean.response.UserInfo;
import com.ft.pdf.ui.VipOrTimeTipsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.api.PdfApiService;
import app.core.net.ApiClient;
import app.pdf.util.AppInitHolder;
import app.pdf.util.UserSession;

/** The gate holds a free user's task; the tips page's free trial (audit build) answers OK and the task runs again. */
@RunWith(RobolectricTestRunner.class)
public class VipGateTest {

    public static class GatedActivity extends XActivity {
        @Override
        public int getLayoutId() {
            return 0;
        }
    }

    /**
     * Builds a registered user whose expiry is a day ahead of both the device and the response
     * time, so is_vip alone decides VIP status and vipnums the uses left; AdsNoFillTest uses it
     * too.
     */
    static UserInfo user(int isVip, int vipnums) {
        UserInfo user = new UserInfo();
        user.setIs_register(1);
        user.setIs_vip(isVip);
        user.setVip_expire_time(System.currentTimeMillis() + 24 * 3600 * 1000L);
        user.setResponse_time(System.currentTimeMillis());
        user.setVipnums(vipnums);
        return user;
    }

    @After
    public void tearDown() {
        UserSession.setUserInfo(null);
        if (AppInitHolder.getAppInitInfo() != null) {
            // The audit version is set back to 0.0.0 rather than the holder being cleared, so
            // later tests in the JVM see a non-audit build.
            AppInitHolder.getAppInitInfo().getAdInfo().version_audit = "0.0.0";
        }
    }

    @Test
    public void freeTrialOfAnAuditBuildRunsTheHeldTask() throws Exception {
        AppTestSupport.startServer();
        AppInitInfo info = ApiClient.create(PdfApiService.class).getAppInitInfo().blockingFirst().getData();
        info.getAdInfo().version_audit = "1.0.0";
        AppInitHolder.setAppInitInfo(info);
        UserSession.setUserInfo(user(0, 0));
        GatedActivity activity = Robolectric.buildActivity(GatedActivity.class).setup().get();
        // A one-element array lets the lambda count its runs.
        int[] runs = {0};
        activity.executeTask(() -> runs[0]++);
        // Not run yet: the gate holds the task while the tips page is open.
        assertEquals(0, runs[0]);

        ShadowActivity.IntentForResult tips = shadowOf(activity).getNextStartedActivityForResult();
        // The gate starts the tips page with request code 1001; the receiveResult call below
        // reuses that page's intent to answer it.
        assertEquals(1001, tips.requestCode);
        VipOrTimeTipsActivity page = Robolectric.buildActivity(VipOrTimeTipsActivity.class, tips.intent).setup().get();
        assertEquals(View.VISIBLE, page.layoutFreeType.getVisibility());
        page.cbFree.setChecked(true);
        page.findViewById(R.id.vip_or_time_tips_tv_ensure).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce re-enables clicks there
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // Robolectric does not pass results between separately built activities, so the page's
        // result code and intent are handed back by hand.
        shadowOf(activity).receiveResult(tips.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals(1, runs[0]);

        UserSession.setUserInfo(user(1, 0));
        // With is_vip 1 and the expiry ahead, the task runs straight away and no tips page is
        // started.
        activity.executeTask(() -> runs[0]++);
        assertEquals("a VIP user passes the gate at once", 2, runs[0]);
    }
}
