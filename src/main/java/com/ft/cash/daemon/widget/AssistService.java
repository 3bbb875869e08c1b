/*
 * Does no work: onStartCommand returns START_STICKY so the system recreates the service after
 * killing it, and onBind returns null so nothing can bind to it.
 */
package com.ft.cash.daemon.widget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Companion service that CashUtils.startAssist keeps running; it only asks to be restarted.
 */
public class AssistService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
