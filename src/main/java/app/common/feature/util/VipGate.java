/*
 * Calls exactly one of the two callbacks, synchronously on the caller's thread: granted when
 * UserSession.getVipNums() is above zero, denied at zero or below.
 */
package app.common.feature.util;

import app.pdf.util.UserSession;

/**
 * Decides whether a user without an active VIP may run a gated task: granted while uses remain.
 */
public class VipGate {

    public interface GateCallback {
        void onGranted();

        void onDenied();
    }

    public static void check(GateCallback callback) {
        if (UserSession.getVipNums() > 0) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }
}
