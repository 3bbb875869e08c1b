/*
 * Callers fill the static listener lists, and onReceive reads them: it checks the action, reads
 * the reason extra and calls every listener of the matching kind. Because the lists are static,
 * one registration serves every receiver instance and lasts until it is removed, so each add needs
 * a matching remove.
 */
package com.ft.cash.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the registered listeners when the system closes its dialogs because Home or Recents was
 * pressed (ACTION_CLOSE_SYSTEM_DIALOGS with reason "homekey" or "recentapps").
 */
public class HomeWatcherReceiver extends BroadcastReceiver {
    private static final String REASON_KEY = "reason";
    private static final String REASON_HOME = "homekey";
    private static final String REASON_RECENT = "recentapps";

    /**
     * Copy-on-write lists let a listener add or remove itself inside its own callback, because the
     * loop walks a snapshot. Adding the same listener twice makes it run twice, and remove drops
     * only one occurrence.
     */
    private static final List<HomePressListener> homeListeners = new CopyOnWriteArrayList<>();
    private static final List<RecentPressListener> recentListeners = new CopyOnWriteArrayList<>();

    public interface HomePressListener {
        void onHomePressed();
    }

    public interface RecentPressListener {
        void onRecentPressed();
    }

    public static void addHomeListener(HomePressListener listener) {
        homeListeners.add(listener);
    }

    public static void removeHomeListener(HomePressListener listener) {
        homeListeners.remove(listener);
    }

    public static void addRecentListener(RecentPressListener listener) {
        recentListeners.add(listener);
    }

    public static void removeRecentListener(RecentPressListener listener) {
        recentListeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            return;
        }
        // A missing extra gives null, which matches neither reason, so such broadcasts are
        // ignored.
        String reason = intent.getStringExtra(REASON_KEY);
        if (REASON_HOME.equals(reason)) {
            for (HomePressListener listener : homeListeners) {
                listener.onHomePressed();
            }
        } else if (REASON_RECENT.equals(reason)) {
            for (RecentPressListener listener : recentListeners) {
                listener.onRecentPressed();
            }
        }
    }
}
