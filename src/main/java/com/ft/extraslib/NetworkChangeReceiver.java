/*
 * On every broadcast it queries ConnectivityManager and stores the result in a static flag shared
 * by all instances. It then calls the listener, if one is set, once per broadcast even when
 * nothing changed.
 */
package com.ft.extraslib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells its listener when connectivity comes or goes, and keeps the last state in isNetworkAvailable.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Stays true until the first broadcast arrives.
     */
    public static boolean isNetworkAvailable = true;

    private NetworkStateListener listener;

    public interface NetworkStateListener {
        void networkAvailable();

        void networkDisConnect();
    }

    public void setListener(NetworkStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conn == null ? null : conn.getActiveNetworkInfo();
        // Set before the listener check so the flag stays current even with no listener; a missing
        // service or no active network counts as disconnected.
        isNetworkAvailable = info != null && info.isAvailable();
        if (listener == null) return;
        if (isNetworkAvailable) {
            listener.networkAvailable();
        } else {
            listener.networkDisConnect();
        }
    }
}
