/*
 * Drives the first tab of MainActivity under Robolectric against a local server that is started
 * for each test, with no user signed in. One test waits for the server's banner, lays its pages
 * out and clicks the first one. Another clicks each tile, first signed out and then signed in, and
 * reads which activity each click started. The last checks that a VIP user empties the ad
 * container. Started activities pile up on the shadow until it is cleared, so tests clear it
 * before the clicks they check.
 */
package com.ft.pdf.ui.home;

import static com.ft.pdf.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ft.pdf.AppTestSupport;
import com.ft.pdf.R;
import com.ft.pdf.bean.response.UserInfo;
import com.ft.pdf.ui.MainActivity;
import com.ft.pdf.ui.camera.CameraActivity;
import com.ft.pdf.ui.convert.FindPDFActivity;
import com.ft.pdf.ui.convert.PDF2ImgConvertTypeActivity;
import com.ft.pdf.ui.user.LoginActivity;
import com.ft.pdf.ui.vip.VipActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.adapter.BannerImageAdapter;
import app.adapter.FragmentTabAdapter;
import app.pdf.util.UserSession;

/** The home banner from the server with click routing, the tiles, and the ad slot. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Built fully before each test; its pager holds the home fragment.
     */
    private MainActivity activity;
    private HomeFragment home;

    @Before
    public void setUp() throws Exception {
        // The server runs before the activity is built, so the home page's requests, such as the
        // banner's, reach it.
        AppTestSupport.startServer();
        // Each test starts signed out, which the tile test needs for its first two clicks to open
        // LoginActivity.
        UserSession.setUserInfo(null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Item 0 of the pager adapter is the HomeFragment; the tests read its banner and ad layout
        // directly.
        home = (HomeFragment) ((FragmentTabAdapter) activity.viewPager.getAdapter()).getItem(0);
    }

    @After
    public void tearDown() {
        AppTestSupport.unregister(activity);
    }

    /**
     * Clicks a home-page view, runs the main-thread work the click posted, and returns the class
     * of the next started activity; if the click started nothing, the chained call throws a
     * NullPointerException.
     */
    private String clickAndGetStarted(int id) {
        home.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void bannerFromTheServerRoutesToTheVipPage() throws Exception {
        waitFor(() -> home.banner.getRealCount() == 1 && ((BannerImageAdapter) home.banner.getAdapter()).getData(0).getImgUrl() != null);
        // Child 0 of the ViewPager2 is its RecyclerView, which holds the page views.
        RecyclerView pages = (RecyclerView) home.banner.getViewPager2().getChildAt(0);
        // The RecyclerView gets a 1080 by 400 size and a layout so that it binds page 0 as child
        // 0; before layout it has no child to click.
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1080, 400);
        // Drops the starts made while the page loaded, so the assertion reads the banner click's
        // start.
        shadowOf(activity).clearNextStartedActivities();
        pages.getChildAt(0).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tilesOpenTheirFlowsAndPdfTilesNeedLogin() {
        shadowOf(activity).clearNextStartedActivities();
        // Signed out, both the image-to-text tile and the PDF-to-Word tile send the user to
        // LoginActivity.
        assertEquals(LoginActivity.class.getName(), clickAndGetStarted(R.id.home_layout_pic2text));
        assertEquals(LoginActivity.class.getName(), clickAndGetStarted(R.id.home_layout_pdf2word));
        AppTestSupport.login("13900000301");
        // Signed in, each tile opens its own flow; the merge tile shares FindPDFActivity with
        // PDF-to-Word.
        assertEquals(CameraActivity.class.getName(), clickAndGetStarted(R.id.home_layout_pic2text));
        assertEquals(FindPDFActivity.class.getName(), clickAndGetStarted(R.id.home_layout_pdf2word));
        assertEquals(FindPDFActivity.class.getName(), clickAndGetStarted(R.id.home_layout_pdf_merge));
        assertEquals(PDF2ImgConvertTypeActivity.class.getName(), clickAndGetStarted(R.id.home_layout_pdf2pic));
        assertEquals(CameraActivity.class.getName(), clickAndGetStarted(R.id.home_layout_pic2pdf));
    }

    @Test
    public void adSlotIsClearedForVip() {
        // Gives the ad container one child, so the check below can see it removed.
        home.layoutAd.addView(new View(activity));
        // the test's own call makes the user VIP
        UserSession.setUserInfo(new Gson().fromJson("{\"is_register\":1,\"is_vip\":1,\"vip_expire_time\":" + Long.MAX_VALUE + "}", UserInfo.class));
        // The Long.MAX_VALUE expiry keeps the VIP from lapsing, and no looper idle comes between,
        // so the container is emptied within setUserInfo itself.
        assertEquals(0, home.layoutAd.getChildCount());
    }
}
