package com.ft.pdf.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ft.pdf.bean.response.UserInfo;
import com.ft.pdf.ui.VipOrTimeTipsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.pdf.util.UserSession;

/** Job 20: the gate holds a free user's task and runs it again when the tips page answers OK. */
@RunWith(RobolectricTestRunner.class)
public class VipGateTest {

    public static class GatedActivity extends XActivity {
        @Override
        public int getLayoutId() {
            return 0;
        }
    }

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
    }

    @Test
    public void blocksFreeUserThenRunsHeldTask() {
        UserSession.setUserInfo(user(0, 0));
        GatedActivity activity = Robolectric.buildActivity(GatedActivity.class).setup().get();
        int[] runs = {0};
        activity.executeTask(() -> runs[0]++);
        assertEquals(0, runs[0]);

        ShadowActivity.IntentForResult tips = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(VipOrTimeTipsActivity.class.getName(), tips.intent.getComponent().getClassName());
        assertEquals(1001, tips.requestCode);

        UserSession.setUserInfo(user(1, 0));
        shadowOf(activity).receiveResult(tips.intent, Activity.RESULT_OK, new Intent());
        assertEquals(1, runs[0]);

        activity.executeTask(() -> runs[0]++);
        assertEquals("a VIP user passes the gate at once", 2, runs[0]);
    }
}
