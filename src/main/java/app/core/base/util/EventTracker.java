/*
 * Each method writes one info line to the Android log under the tag "EventTracker"; nothing is
 * sent anywhere.
 */
package app.core.base.util;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

/**
 * Analytics events. There is no analytics service here: events are recorded in the log.
 */
public class EventTracker {

    private static final String TAG = "EventTracker";

    public static void onEvent(Context context, String event) {
        Log.i(TAG, event);
    }

    public static void onEventWithParam(Context context, String event, String key, String value) {
        // Example: event "open", key "k", value "v" logs "open k=v".
        Log.i(TAG, event + " " + key + "=" + value);
    }

    public static void trackWithParams(Context context, String event, String... keyValues) {
        // The varargs print as a bracketed list, e.g. "open [k, v]", with no pairing of keys and
        // values.
        Log.i(TAG, event + " " + Arrays.toString(keyValues));
    }
}
