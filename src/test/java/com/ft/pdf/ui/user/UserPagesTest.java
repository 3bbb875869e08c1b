/*
 * Tests the user tab of MainActivity and the account, feedback and settings pages, each against a
 * local server and starting signed out. A click only queues the started intent on the activity's
 * shadow, so the test reads its class from there. Where the next page matters, the test builds
 * that page itself. Signed-in tests log in through AppTestSupport before building a page, because
 * the pages show the session's user as soon as they are set up. The settings test needs no user.
 */
package com.ft.pdf.ui.user;

import static com.ft.pdf.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ft.pdf.AppTestSupport;
import com.ft.pdf.R;
import com.ft.pdf.ui.MainActivity;
import com.ft.pdf.ui.PersonalRecommendationActivity;
import com.ft.pdf.ui.StylishPushActivity;
import com.ft.pdf.ui.UserProtocolActivity;
import com.ft.pdf.ui.vip.VipActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.adapter.FragmentTabAdapter;
import app.pdf.util.UserSession;

/** The user tab, the account page (logout, cancel account) and the settings pages. */
@RunWith(RobolectricTestRunner.class)
public class UserPagesTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        UserSession.setUserInfo(null);
    }

    /**
     * Clicks the view, runs the main-thread work it posted, and returns the started activity's
     * class; throws a NullPointerException if nothing was started.
     */
    private static String clickAndGetStarted(Activity activity, View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void userTabShowsLoginThenTheRefreshedUserAndItsEntries() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Item 2 of the pager adapter is the user tab's fragment.
        UserFragment user = (UserFragment) ((FragmentTabAdapter) activity.viewPager.getAdapter()).getItem(2);
        View page = user.getView();
        // Signed out, the not-logged-in label shows, and clicking it opens LoginActivity.
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_unLogin).getVisibility());
        Banner<?, ?> banner = page.findViewById(R.id.me_banner);
        // Waits for the tab's banner to hold the server's one item before clearing the started
        // queue, so later reads see only the clicks.
        waitFor(() -> banner.getRealCount() == 1);
        shadowOf(activity).clearNextStartedActivities();
        assertEquals(LoginActivity.class.getName(), clickAndGetStarted(activity, page.findViewById(R.id.tv_unLogin)));

        AppTestSupport.login("13900001601");
        // The tab was built signed out, so refreshUserInfo is called to load the new user; the
        // wait passes once the name shows the phone number and is visible.
        user.refreshUserInfo();
        TextView name = page.findViewById(R.id.me_tv_name);
        waitFor(() -> "13900001601".equals(name.getText().toString()) && name.getVisibility() == View.VISIBLE);
        // Signed in, the not-logged-in label is gone.
        assertEquals(View.GONE, page.findViewById(R.id.tv_unLogin).getVisibility());
        assertEquals(UserInfoActivity.class.getName(), clickAndGetStarted(activity, page.findViewById(R.id.me_layout_info)));
        assertEquals(PersonalRecommendationActivity.class.getName(), clickAndGetStarted(activity, page.findViewById(R.id.me_layout_setting)));
        assertEquals(FeedbackActivity.class.getName(), clickAndGetStarted(activity, page.findViewById(R.id.me_layout_feedback)));
        assertEquals(VipActivity.class.getName(), clickAndGetStarted(activity, page.findViewById(R.id.user_tv_vip_entry_status)));
        // The customer-service entry starts an intent whose data uses the mqqwpa scheme; only the
        // scheme is checked, and no idle was needed before reading it.
        page.findViewById(R.id.me_layout_kefu).performClick();
        assertEquals("mqqwpa", shadowOf(activity).getNextStartedActivity().getData().getScheme());
        AppTestSupport.unregister(activity);
    }

    @Test
    public void userActivityAndFeedback() throws Exception {
        AppTestSupport.login("13900001602");
        UserActivity activity = Robolectric.buildActivity(UserActivity.class).setup().get();
        // The page shows the session's phone number as soon as it is set up.
        assertEquals("13900001602", activity.meTvName.getText().toString());
        AppTestSupport.unregister(activity);

        // The same signed-in session is still in UserSession here.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.feedback_et_content)).setText("more formats please");
        feedback.findViewById(R.id.feedback_tv_submit).performClick();
        // The started intent wraps another under EXTRA_INTENT, and that inner intent carries the
        // typed text as EXTRA_TEXT.
        Intent share = shadowOf(feedback).getNextStartedActivity();
        assertEquals("more formats please", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void accountPageLogsOut() throws Exception {
        AppTestSupport.login("13900001701");
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("13900001701", activity.tvUserName.getText().toString());
        // The layout_toggle row opens the same settings page as the user tab's setting entry.
        assertEquals(PersonalRecommendationActivity.class.getName(), clickAndGetStarted(activity, activity.findViewById(R.id.layout_toggle)));
        activity.layoutLogout.performClick();
        // Logout is confirmed in the latest dialog; after OK the page finishes and the session is
        // cleared.
        ShadowDialog.getLatestDialog().findViewById(R.id.ui_dialog_ok).performClick();
        waitFor(activity::isFinishing);
        assertNull(UserSession.getUserInfo());
    }

    @Test
    public void accountPageCancelsTheAccount() throws Exception {
        AppTestSupport.login("13900001702");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.layoutCancelAccount.performClick();
        // The cancel-account row starts UnregisterActivity for a result, so the test reads it from
        // the for-result queue.
        assertEquals(UnregisterActivity.class.getName(), shadowOf(info).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Robolectric does not launch the started page, so UnregisterActivity is built here
        // directly.
        UnregisterActivity activity = Robolectric.buildActivity(UnregisterActivity.class).setup().get();
        activity.unregisterTvOk.performClick();
        // Confirming in the dialog cancels the account; the page then finishes with RESULT_OK and
        // the session is empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.ui_dialog_ok).performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNull(UserSession.getUserInfo());
    }

    @Test
    public void settingsAreStoredAndReadBackAndPoliciesComeFromTheServer() throws Exception {
        PersonalRecommendationActivity settings = Robolectric.buildActivity(PersonalRecommendationActivity.class).setup().get();
        // Both switches are stored when checked: a second, fresh instance of the page reads both
        // back as checked.
        settings.settingPushSwitch.setChecked(true);
        settings.settingAdSwitch.setChecked(true);
        PersonalRecommendationActivity again = Robolectric.buildActivity(PersonalRecommendationActivity.class).setup().get();
        assertTrue(again.settingPushSwitch.isChecked());
        assertTrue(again.settingAdSwitch.isChecked());

        StylishPushActivity push = Robolectric.buildActivity(StylishPushActivity.class).setup().get();
        // The push page's switch shows the push setting stored above.
        assertTrue(push.pushSwitch.isChecked());
        WebView pushWeb = push.findViewById(R.id.stylish_webview);
        // The page's text comes from the server and is loaded with loadDataWithBaseURL, so the
        // test waits for the shadow to record that call.
        waitFor(() -> shadowOf(pushWeb).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(pushWeb).getLastLoadDataWithBaseURL().data.contains("个性化推送说明"));

        // The protocol page loads its server text the same way.
        UserProtocolActivity protocol = Robolectric.buildActivity(UserProtocolActivity.class).setup().get();
        WebView protocolWeb = protocol.findViewById(R.id.protocol_webview);
        waitFor(() -> shadowOf(protocolWeb).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(protocolWeb).getLastLoadDataWithBaseURL().data.contains("用户协议与隐私政策"));
    }
}
