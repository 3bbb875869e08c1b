/*
 * Stand-in for the Tencent TBS (X5) SDK's core downloader (not served). The stand-in reader needs no
 * core, so there is nothing to download.
 */
package com.tencent.smtt.sdk;

import android.content.Context;

public class TbsDownloader {
    /**
     * Does nothing in this stub, while the TBS SDK starts downloading the X5 core here.
     */
    public static void startDownload(Context context) {
    }
}
