/*
 * Opens WifiConnectDialogActivity through its static start, takes the intent that start fires from
 * the application, and builds the activity from that intent; find() then picks fragments off its
 * fragment manager by type. One test follows the accelerate click through WifiAcceFragment to
 * WifiAcceResultFragment and closes it. The other sends close-system-dialogs broadcasts. The main
 * looper is idled after each step because fragment transactions and broadcasts are delivered
 * through it.
 */
package com.ft.cash.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.ft.cash.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The Wi-Fi pop-up shows the name, accelerates to the result page, and close/Home/Recents end it. */
@RunWith(RobolectricTestRunner.class)
public class WifiPopupTest {

    static WifiConnectDialogActivity open() {
        WifiConnectDialogActivity.start(RuntimeEnvironment.getApplication(), "HomeWifi");
        // Building from the recorded intent gives the activity the same extras start() put in,
        // such as the network name read into tvName.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(WifiConnectDialogActivity.class, intent).setup().get();
    }

    static <T extends Fragment> T find(WifiConnectDialogActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Throwing instead of returning null makes a missing fragment fail with its type name.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The fixed 360x640 dp screen gives the on-screen bounds check below a known height.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void accelerateLeadsToResultAndCloseEndsTask() {
        WifiConnectDialogActivity activity = open();
        assertEquals("HomeWifi", activity.tvName.getText().toString());

        activity.tvWifiAcce.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.contentLayout.getVisibility());
        assertTrue(find(activity, WifiAcceFragment.class).isAdded());

        // Four seconds of looper time pass so that WifiAcceResultFragment is in place when it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        View page = find(activity, WifiAcceResultFragment.class).requireView();
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[]{R.id.U2, R.id.a3, R.id.Lm}) { // close icon, logo, text
            Rect shown = new Rect();
            // Each view needs a visible rect whose bottom stays within the root view's height, so
            // none is pushed below the screen.
            assertTrue("on screen", page.findViewById(id).getGlobalVisibleRect(shown) && shown.bottom <= page.getRootView().getHeight());
        }
        page.findViewById(R.id.U2).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeAndRecentsEndTheTask() {
        // Each reason gets a freshly opened activity, because the previous one is already
        // finishing.
        for (String reason : new String[]{"homekey", "recentapps"}) {
            WifiConnectDialogActivity activity = open();
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(reason, activity.isFinishing());
        }
    }
}
