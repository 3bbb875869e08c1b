/*
 * Exercises UserSession's VIP rules with UserInfo objects built by user(). isVipActive needs
 * is_vip 1 and an expiry no earlier than both the server's response_time and the device clock.
 * hasVipAccess also accepts remaining vipnums without VIP. The session is static, so @After clears
 * it after each test.
 */
package app.pdf.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ft.pdf.bean.response.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    private static final long DAY = 24 * 3600 * 1000L;

    private static UserInfo user(int isVip, long expire, long responseTime, int vipnums) {
        UserInfo user = new UserInfo();
        user.setIs_vip(isVip);
        user.setVip_expire_time(expire);
        user.setResponse_time(responseTime);
        user.setVipnums(vipnums);
        return user;
    }

    @After
    public void clear() {
        UserSession.setUserInfo(null);
    }

    @Test
    public void vipNeedsFlagAndExpiryNotBeforeServerTimeAndClock() {
        long now = System.currentTimeMillis();
        // With no user set, isVipActive answers false rather than failing.
        assertFalse(UserSession.isVipActive());
        UserSession.setUserInfo(user(1, now + DAY, now, 0));
        assertTrue(UserSession.isVipActive());
        UserSession.setUserInfo(user(1, now + DAY, now + DAY, 0));
        assertTrue("expiry equal to the response time still counts", UserSession.isVipActive());
        // Example: an expiry of now+DAY against a response time of now+DAY+1 is one millisecond
        // late by the server's clock, so the user is inactive although the device clock still
        // shows a day left.
        UserSession.setUserInfo(user(1, now + DAY, now + DAY + 1, 0));
        assertFalse("expired by the server's time", UserSession.isVipActive());
        // Here the server time is a day back and passes, so only the device clock (expiry now-1)
        // marks the user expired.
        UserSession.setUserInfo(user(1, now - 1, now - DAY, 0));
        assertFalse("expired by the device clock", UserSession.isVipActive());
        UserSession.setUserInfo(user(0, now + DAY, now, 0));
        assertFalse("no VIP flag", UserSession.isVipActive());
    }

    @Test
    public void accessNeedsActiveVipOrRemainingUses() {
        long now = System.currentTimeMillis();
        assertFalse(UserSession.hasVipAccess());
        UserSession.setUserInfo(user(0, 0, now, 0));
        assertFalse(UserSession.hasVipAccess());
        // One remaining use is enough for access even with no VIP flag and a zero expiry.
        UserSession.setUserInfo(user(0, 0, now, 1));
        assertTrue(UserSession.hasVipAccess());
        UserSession.setUserInfo(user(1, now + DAY, now, 0));
        assertTrue(UserSession.hasVipAccess());
    }
}
