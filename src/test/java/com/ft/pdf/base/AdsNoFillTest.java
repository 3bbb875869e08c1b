/*
 * Opens VipOrTimeTipsActivity for a free user and checks the ad paths. The native ad slot stays
 * without children. Choosing the reward ad and confirming shows a toast and leaves the page open.
 * uploadAdData posts to AppServer, and the test polls the server's adReports list for the result.
 * The server is started first so the upload has somewhere to go.
 */
package com.ft.pdf.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.ft.pdf.AppTestSupport;
import com.ft.pdf.R;
import com.ft.pdf.ui.VipOrTimeTipsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.pdf.util.UserSession;
import server.AppServer;

/** Native and reward ads go through the ad stand-in, which never fills; ad data reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class AdsNoFillTest {

    @After
    public void tearDown() {
        UserSession.setUserInfo(null);
    }

    @Test
    public void noFillLeavesSlotEmptyAndRewardReportsFailure() throws Exception {
        AppTestSupport.startServer();
        // VipGateTest.user(0, 0) gives a registered user with no VIP flag and no uses left.
        UserSession.setUserInfo(VipGateTest.user(0, 0));
        VipOrTimeTipsActivity activity = Robolectric.buildActivity(VipOrTimeTipsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no native ad filled", 0, activity.layoutAD.getChildCount());

        activity.cbAd.setChecked(true);
        activity.findViewById(R.id.vip_or_time_tips_tv_ensure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂无视频，请稍候再试", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        // The report count is noted before the upload, so the new report is found by index even
        // when earlier tests left entries in the static list.
        int before = AppServer.adReports.size();
        activity.uploadAdData("12.5", 4, "ritId");
        AppTestSupport.waitFor(() -> AppServer.adReports.size() > before);
        // The ecpm value reaches the server as the string "12.5", unchanged from the argument.
        assertEquals("12.5", AppServer.adReports.get(before).get("ecpm").getAsString());
    }
}
