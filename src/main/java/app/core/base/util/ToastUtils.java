/*
 * Shows toasts with the application context, so callers need no activity and may be on any thread.
 */
package app.core.base.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.base.AppContext;

public class ToastUtils {

    public static void show(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    /**
     * May be called from any thread: off the main thread the toast is posted to it.
     */
    public static void show(String message, int duration) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Posts the same call to the main thread, where it passes the check and shows the
            // toast.
            new Handler(Looper.getMainLooper()).post(() -> show(message, duration));
            return;
        }
        Toast.makeText(AppContext.getContext(), message, duration).show();
    }
}
