/*
 * Checks what the init call returns once stored in AppInitHolder: version info, the audit flag,
 * banners readable through SliderHolder and market keys. A second test checks policy content. The
 * init info is stored first, and every getter in the test reads what was stored.
 */
package app.core.net;

import static app.core.net.StandInServer.api;
import static app.core.net.StandInServer.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ft.net.bean.response.AppInitInfo;
import com.ft.pdf.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.pdf.util.AppInitHolder;
import app.pdf.util.AppStatus;
import app.pdf.util.SliderHolder;
import server.AppServer;

/** Init info and policies through the app's client against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InitPolicyApiTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void initInfoGivesVersionAuditBannersAndKeys() throws Exception {
        AppInitHolder.setAppInitInfo(call(api().getAppInitInfo()));
        AppInitInfo.VersionInfo version = AppInitHolder.getVersionInfo();
        assertEquals(1, version.show_dialog);
        assertFalse(AppStatus.isAuditVersion());
        assertEquals(1, SliderHolder.getSliderDatas().getHome().size());
        // Banner image URLs are absolute and point at the test server's base URL.
        assertTrue(SliderHolder.getSliderDatas().getOrder().get(0).getImgUrl().startsWith(AppServer.baseUrl()));
        assertTrue(AppInitHolder.getAppInitInfo().getTxMarket().getSecretID().length() > 0);
        // The version's file URL must also be downloadable, with a non-empty body.
        assertTrue(StandInServer.download(version.file).length > 0);
    }

    @Test
    public void policyContentIsHtml() throws Exception {
        // Both policies must come back as HTML content.
        assertTrue(call(api().getPolicyInfo(2)).getContent().contains("<html>"));
        assertTrue(call(api().getPolicyInfo(4)).getContent().contains("<html>"));
    }
}
