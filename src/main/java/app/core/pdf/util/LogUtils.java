/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package app.core.pdf.util;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "PDF";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
