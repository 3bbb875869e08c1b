/*
 * Image helpers for the PDF features: rotating and vertically stacking bitmaps, writing them as
 * JPEG files, and copying a finished image into the public Pictures folder. The two saveBitmap
 * overloads only choose a file name in the image folder and hand off to save, which does the
 * writing and turns an IOException into a null path. saveImage copies any readable file and relies
 * on FileUtils.copy to close both streams.
 */
package app.core.pdf.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.base.AppContext;
import app.core.files.util.PathUtils;
import app.pdf.util.FileUtils;

public class ImageUtils {

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        // postRotate on a new matrix gives a pure rotation, and createBitmap sizes the result to
        // the rotated bounds, so 90 degrees on a 400 x 300 bitmap gives 300 x 400; the last
        // argument asks for filtered sampling.
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Saves the bitmap as a JPEG in the image folder and returns its path.
     */
    public static String saveBitmap(Bitmap bitmap) {
        // Quality 100 is the highest JPEG setting; the name is the current time in milliseconds.
        return save(bitmap, 100, new File(PathUtils.getImageDir(), System.currentTimeMillis() + ".jpg"));
    }

    /**
     * Saves one page image; page is 1-based and ends the file name.
     */
    public static String saveBitmap(Bitmap bitmap, int quality, int page) {
        // Page 3 gives a name like <millis>_3.jpg in the same folder as the single-image overload.
        return save(bitmap, quality, new File(PathUtils.getImageDir(), System.currentTimeMillis() + "_" + page + ".jpg"));
    }

    /**
     * Writes the bitmap as a JPEG to the file and returns its path, or null when it can't.
     */
    public static String save(Bitmap bitmap, int quality, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            // The path is returned once compress has written to the stream and the stream has
            // closed without an IOException.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Stacks the bitmaps top to bottom on white, as wide as the widest one.
     */
    public static Bitmap mergeBitmaps(Bitmap[] bitmaps) {
        int width = 0;
        int height = 0;
        for (Bitmap bitmap : bitmaps) {
            width = Math.max(width, bitmap.getWidth());
            height += bitmap.getHeight();
        }
        // An empty array, or bitmaps that are all zero-sized, leave width or height at 0, which
        // createBitmap cannot take, so null comes back instead.
        if (width == 0 || height == 0) {
            return null;
        }
        Bitmap merged = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(merged);
        canvas.drawColor(Color.WHITE);
        int top = 0;
        for (Bitmap bitmap : bitmaps) {
            // Each bitmap is drawn at x 0, so narrower ones are left-aligned with white to their
            // right; e.g. 800 x 600 and 600 x 400 give 800 x 1000, with the second starting at y
            // 600.
            canvas.drawBitmap(bitmap, 0, top, null);
            top += bitmap.getHeight();
        }
        return merged;
    }

    /**
     * Copies the image file into the Pictures folder and tells the media scanner about it.
     */
    public static void saveImage(String path) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The result of mkdirs is ignored; when the folder already exists it returns false and the
        // copy still goes ahead.
        dir.mkdirs();
        File target = new File(dir, new File(path).getName());
        try {
            if (FileUtils.copy(new FileInputStream(path), target)) {
                // The broadcast asks the media scanner to index the new file so gallery apps show
                // it; it is sent only when copy reports success.
                AppContext.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
