/*
 * Runs MainActivity against the server AppTestSupport starts and follows what appears on start:
 * the three bottom tabs, tips posted over EventBus, exiting on back, the init info and update
 * dialog, the login guide with its free VIP gift, and the coupon dialog. The controller is kept in
 * a field so tearDown can unregister the activity. AppServer is set back to update version 1 after
 * each test, so a test that offered version 2 does not leave an update offered to the next one.
 */
package com.ft.pdf.ui;

import static com.ft.pdf.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ft.pdf.AppTestSupport;
import com.ft.pdf.R;
import com.ft.pdf.dialog.CouponDialog;
import com.ft.pdf.dialog.LoginGuideDialog;
import com.ft.pdf.ui.home.HomeFragment;
import com.ft.pdf.ui.user.LoginActivity;
import com.ft.pdf.ui.user.UserFragment;
import com.ft.pdf.ui.vip.VipActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.adapter.FragmentTabAdapter;
import app.banner.TextHolder;
import app.core.files.util.PathUtils;
import app.pdf.util.AppInitHolder;
import app.pdf.util.AppStatus;
import app.pdf.util.SliderHolder;
import app.pdf.util.UserSession;
import app.update.dialog.UpdateDialog;
import server.AppServer;

/** The start, init info and update, the guide dialogs and the free gift. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        AppTestSupport.clearFileProviderRoots();
        UserSession.setUserInfo(null);
    }

    @After
    public void tearDown() {
        AppServer.offerUpdate(1);
        if (controller != null) {
            AppTestSupport.unregister(controller.get());
        }
    }

    /**
     * setup() drives the activity through create, start and resume. The controller is stored so
     * tearDown can reach the activity.
     */
    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void startShowsThreeTabsSwitchesPagesShowsTipsAndExitsOnSecondBack() {
        MainActivity activity = start();
        FragmentTabAdapter adapter = (FragmentTabAdapter) activity.viewPager.getAdapter();
        // There are three bottom menu entries, matched one to one with the Home, Files and User
        // pages; clicking an entry moves the pager to that page.
        assertEquals(3, activity.bottomMenu.getChildCount());
        assertTrue(adapter.getItem(0) instanceof HomeFragment);
        assertTrue(adapter.getItem(1) instanceof FileFragment);
        assertTrue(adapter.getItem(2) instanceof UserFragment);
        activity.bottomMenu.getChildAt(2).performClick();
        assertEquals(2, activity.viewPager.getCurrentItem());
        activity.bottomMenu.getChildAt(1).performClick();
        assertEquals(1, activity.viewPager.getCurrentItem());

        // A TextHolder posted on the default EventBus shows its text in tvTips.
        EventBus.getDefault().post(new TextHolder("保存成功"));
        assertEquals(View.VISIBLE, activity.tvTips.getVisibility());
        assertEquals("保存成功", activity.tvTips.getText().toString());

        // The first back press must not finish the activity; the second one does.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void initInfoComesFromTheServerAndCancellingTheUpdateOpensTheGuide() throws Exception {
        // With version 2 offered, start must show the UpdateDialog. The init info, audit flag and
        // slider lists loaded on the way are checked too.
        AppServer.offerUpdate(2);
        start();
        waitFor(() -> latestDialog() instanceof UpdateDialog);
        assertNotNull(AppInitHolder.getAppInitInfo());
        assertFalse(AppStatus.isAuditVersion());
        assertEquals(1, SliderHolder.getSliderDatas().getHome().size());
        assertEquals(1, SliderHolder.getSliderDatas().getCenter().size());
        Dialog update = latestDialog();
        assertEquals("1.0.1", ((TextView) update.findViewById(R.id.q1)).getText().toString());
        // Clicking U5 closes the update and leads straight to the login guide.
        update.findViewById(R.id.U5).performClick();
        assertTrue(latestDialog() instanceof LoginGuideDialog);
        assertTrue(latestDialog().isShowing());
    }

    @Test
    public void updateDownloadsThePackageWithStoragePermission() throws Exception {
        // Storage permission is granted up front so the download runs without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppServer.offerUpdate(2);
        MainActivity activity = start();
        waitFor(() -> latestDialog() instanceof UpdateDialog);
        // V5 starts the download. Once the file is saved, the activity starts an intent with the
        // package-archive MIME type; waitFor peeks for it without consuming it.
        latestDialog().findViewById(R.id.V5).performClick();
        ShadowActivity shadow = shadowOf(activity);
        waitFor(() -> {
            Intent next = shadow.peekNextStartedActivity();
            return next != null && "application/vnd.android.package-archive".equals(next.getType());
        });
        // The saved file is named after the offered version, so offering 2 gives update_2.apk.
        assertTrue(new File(PathUtils.getSaveDir(), "update_2.apk").length() > 0);
    }

    @Test
    public void guideLoginThenFreeVipDialogWithAndWithoutAds() throws Exception {
        MainActivity activity = start();
        waitFor(() -> latestDialog() instanceof LoginGuideDialog);
        latestDialog().findViewById(R.id.login_guide_tv_ok).performClick();
        // The guide starts LoginActivity for a result. That intent is reused below to deliver
        // results back to the activity.
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());

        AppTestSupport.login("13900000101");
        // Logging in and then returning RESULT_OK makes the guide show again, this time as the
        // free VIP offer.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null);
        Dialog freeVip = latestDialog();
        assertTrue(freeVip instanceof LoginGuideDialog && freeVip.isShowing());
        // ads on: the reward ad never fills
        freeVip.findViewById(R.id.login_guide_tv_ok).performClick();
        waitFor(() -> "暂无广告，请稍候再试".equals(ShadowToast.getTextOfLatestToast()));

        // ads off (audit build): the gift request at once, then the refreshed user
        AppInitHolder.getAppInitInfo().getAdInfo().version_audit = "1.0.0";
        // The cached init info is changed in place, so this second result is handled under the new
        // setting without another fetch.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null);
        latestDialog().findViewById(R.id.login_guide_tv_ok).performClick();
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the gift, the refreshed user must be registered.
        assertTrue(UserSession.isRegistered());
    }

    @Test
    public void couponDialogForALoggedInUserWithoutVip() throws Exception {
        // The user is logged in before start and has no VIP, so the coupon dialog appears; its OK
        // button starts VipActivity.
        AppTestSupport.login("13900000102");
        MainActivity activity = start();
        waitFor(() -> latestDialog() instanceof CouponDialog);
        latestDialog().findViewById(R.id.coupon_tv_ok).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
