package app.core.net;

import static app.core.net.StandInServer.api;
import static app.core.net.StandInServer.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ft.net.bean.response.AppInitInfo;
import com.ft.pdf.bean.request.UploadAdDataRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import app.pdf.util.AppInitHolder;
import app.pdf.util.AppStatus;
import app.pdf.util.SliderHolder;
import server.AppServer;

/** Init info, policies and ad reports through the app's client against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InitPolicyAdApiTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
    }

    @Test
    public void initInfoGivesVersionAuditBannersAndKeys() throws Exception {
        AppInitHolder.setAppInitInfo(call(api().getAppInitInfo()));
        AppInitInfo.VersionInfo version = AppInitHolder.getVersionInfo();
        assertEquals(1, version.show_dialog);
        assertFalse(AppStatus.isAuditVersion());
        assertEquals(1, SliderHolder.getSliderDatas().getHome().size());
        assertTrue(SliderHolder.getSliderDatas().getOrder().get(0).getImgUrl().startsWith(AppServer.baseUrl()));
        assertTrue(AppInitHolder.getAppInitInfo().getTxMarket().getSecretID().length() > 0);
        assertTrue(StandInServer.download(version.file).length > 0);
        AppServer.offerUpdate(2);
        assertEquals(2, call(api().getAppInitInfo()).getVersionInfo().version_code);
        AppServer.offerUpdate(1);
    }

    @Test
    public void policyContentIsHtml() throws Exception {
        assertTrue(call(api().getPolicyInfo(2)).getContent().contains("<html>"));
        assertTrue(call(api().getPolicyInfo(4)).getContent().contains("<html>"));
    }

    @Test
    public void adReportIsTaken() throws Exception {
        int before = AppServer.adReports.size();
        assertEquals("ok", call(api().uploadAdData(new HashMap<String, String>(),
                new UploadAdDataRequest("android-id", "", "", 1, 4, "12.5", "code-1"))));
        assertEquals(before + 1, AppServer.adReports.size());
        assertEquals("12.5", AppServer.adReports.get(before).get("ecpm").getAsString());
    }
}
