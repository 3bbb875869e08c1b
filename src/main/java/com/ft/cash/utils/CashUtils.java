/*
 * Starts background services on demand. isServiceRunning scans the services reported by
 * ActivityManager for a matching class name. startAssist and startLocalDaemon start AssistService,
 * or the class given to setLocalDaemon, only when that scan finds no match. The local service
 * class is static state, and it must be set before startLocalDaemon does anything.
 */
package com.ft.cash.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.ft.cash.daemon.widget.AssistService;

import java.util.List;

public class CashUtils {

    private static Class<?> localService;
    private static boolean openCash;

    public static boolean isServiceRunning(Context context, Class<?> classType) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service the system will report. On Android 8
        // and later, getRunningServices returns only the caller's own services.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo serviceInfo : services) {
            // Compares fully qualified class names only, without checking which app the running
            // service belongs to.
            if (classType.getName().equals(serviceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void setLocalDaemon(Class<?> cls) {
        localService = cls;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void startAssist(Context context) {
        if (!isServiceRunning(context, AssistService.class)) {
            Intent intent = new Intent(context, AssistService.class);
            context.startService(intent);
        }
    }

    public static void setCash(boolean cash) {
        openCash = cash;
    }

    public static boolean cashOn() {
        return false;
    }

    public static void startLocalDaemon(Context context) {
        // With no class registered through setLocalDaemon, this returns without starting anything.
        if (localService == null) {
            return;
        }
        if (!isServiceRunning(context, localService)) {
            Intent intent = new Intent(context, localService);
            context.startService(intent);
        }
    }

}
