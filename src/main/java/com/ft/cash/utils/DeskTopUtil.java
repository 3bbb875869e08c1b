/*
 * Logs the target class and the label, then starts the given intent unchanged.
 */
package com.ft.cash.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Starts a screen over the desktop, from any context.
 */
public class DeskTopUtil {

    /**
     * intent must already target cls and carry FLAG_ACTIVITY_NEW_TASK when context is not an
     * activity; label names the launch in the log.
     */
    public static void startActivity(Context context, Intent intent, Class<?> cls, String label) {
        // cls is used only for the log text and must not be null.
        android.util.Log.d("DeskTopUtil", "start " + cls.getSimpleName() + ": " + label);
        context.startActivity(intent);
    }
}
