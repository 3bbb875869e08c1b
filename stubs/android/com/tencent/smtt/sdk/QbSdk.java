/*
 * Stand-in for the Tencent TBS (X5) SDK's QbSdk (not served). The stand-in reader (TbsReaderView)
 * needs no downloaded core, so the core always counts as loaded.
 */
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
    /**
     * Always true in this stub, while the TBS SDK answers false when no X5 core can be loaded.
     */
    public static boolean canLoadX5(Context context) {
        return true;
    }
}
