/*
 * Shared helpers for the Robolectric tests. startServer points ApiClient's base URL at AppServer;
 * login performs the phone-code login and stores the user in UserSession; waitFor pumps the main
 * looper until a condition holds. Tests call startServer before any API use. unregister and
 * clearFileProviderRoots undo static state (EventBus registrations, FileProvider's cache) that
 * would otherwise carry over between tests in one JVM.
 */
package com.ft.pdf;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ft.pdf.bean.request.LoginPhoneRequest;
import com.ft.pdf.bean.response.UserInfo;

import java.util.Map;
import java.util.function.BooleanSupplier;

import app.api.PdfApiService;
import app.core.net.ApiClient;
import app.pdf.util.UserSession;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;
import server.AppServer;

/**
 * Test helper of the main screens: the app's server stand-in on loopback, a logged-in user, and
 * waiting on the main looper for the app's asynchronous answers.
 */
public class AppTestSupport {

    public static void startServer() throws Exception {
        ApiClient.setBaseUrl(AppServer.start());
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 30 seconds is a wall-clock limit. Between checks the main looper is idled so callbacks
        // posted from network threads run, and the 5 ms sleep gives those threads time to
        // progress.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** Logs a phone user in at the server (from a new device: no earlier test's token) and stores it as the app does after login. */
    public static UserInfo login(String phone) {
        // The token is cleared before the service is created, so neither the code request nor the
        // login carries an earlier one.
        ApiClient.getInstance().setToken(null);
        PdfApiService api = ApiClient.create(PdfApiService.class);
        // The code must be requested before login; the login then reads it straight from
        // AppServer.phoneCode, and blockingFirst keeps both calls in order.
        api.sendPhoneCode(phone).blockingFirst();
        UserInfo user = api.loginByPhone(new LoginPhoneRequest(phone, AppServer.phoneCode(phone))).blockingFirst().getData();
        UserSession.setUserInfo(user);
        return user;
    }

    /** Takes a screen and its fragments off the app's EventBus, so later tests' events don't reach them. */
    public static void unregister(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (EventBus.getDefault().isRegistered(fragment)) {
                EventBus.getDefault().unregister(fragment);
            }
        }
        if (EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().unregister(activity);
        }
    }

    /**
     * FileProvider keeps each authority's roots in a static cache, built from the storage folders of
     * the first test that shared a file; each test has new folders, so the cache is cleared.
     */
    public static void clearFileProviderRoots() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }
}
