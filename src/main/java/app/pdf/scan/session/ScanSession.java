/*
 * Static fields shared between screens: the bitmap waiting to be cropped and two fixed message
 * texts.
 */
package app.pdf.scan.session;

import android.graphics.Bitmap;

/**
 * Hands the captured page from the camera or gallery to the crop screen.
 */
public class ScanSession {

    public static Bitmap currentBitmap;

    public static final String cropErrorMessage = "裁剪失败，请重试";

    public static final String noImageMessage = "没有获取到图片";
}
