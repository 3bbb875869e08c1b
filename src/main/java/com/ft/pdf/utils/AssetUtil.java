/*
 * Copies a named asset into a file and holds two static paths, which are null until assigned.
 */
package com.ft.pdf.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import app.pdf.util.FileUtils;

/**
 * Files shipped in the app's assets, and where the demo images were put.
 */
public class AssetUtil {

    public static String handwriteDemoPath;
    public static String printDemoPath;

    public static void copyAsset(Context context, String assetName, File target) {
        try {
            // An IOException is only printed, so callers get no signal and should check the target
            // file.
            FileUtils.copy(context.getAssets().open(assetName), target);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
