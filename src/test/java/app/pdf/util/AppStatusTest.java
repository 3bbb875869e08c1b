/*
 * Checks AppStatus's audit and ad decisions by giving AppInitHolder a minimal AppInitInfo parsed
 * from JSON and by setting UserSession. Both holders are static, so each test sets its own init
 * info and the @After removes the user.
 */
package app.pdf.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ft.net.bean.response.AppInitInfo;
import com.ft.pdf.bean.response.UserInfo;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStatusTest {

    private static void init(String versionAudit) {
        // Only version_audit varies between calls; tx_market and slidershow are given as empty
        // JSON objects so Gson still builds those sections.
        AppInitHolder.setAppInitInfo(new Gson().fromJson("{\"ad_info\":{\"version_audit\":\"" + versionAudit
                + "\"},\"tx_market\":{},\"slidershow\":{}}", AppInitInfo.class));
    }

    @After
    public void clear() {
        UserSession.setUserInfo(null);
    }

    @Test
    public void auditOnlyForExactVersion() {
        init("1.0.0");
        assertTrue(AppStatus.isAuditVersion());
        init("1.0.1");
        assertFalse(AppStatus.isAuditVersion());
        // An empty audit version matches nothing, so the build is not treated as under audit.
        init("");
        assertFalse(AppStatus.isAuditVersion());
    }

    @Test
    public void adsShownOnlyOutsideAuditToUsersWithoutVip() {
        init("1.0.0");
        assertFalse(AppStatus.shouldShowAd());
        init("2.0.0");
        assertTrue(AppStatus.shouldShowAd());
        UserInfo vip = new UserInfo();
        vip.setIs_vip(1);
        // is_vip 1 with an expiry one hour ahead makes the user an active VIP, and that alone
        // hides ads even though the version is not the audit one.
        vip.setVip_expire_time(System.currentTimeMillis() + 3600 * 1000L);
        UserSession.setUserInfo(vip);
        assertFalse(AppStatus.shouldShowAd());
    }
}
