/*
 * Writes a bitmap as a JPEG named by the current millisecond time into the crop folder and returns
 * its path, or null as ImageUtils.save does.
 */
package app.pdf.util;

import android.graphics.Bitmap;

import java.io.File;

import app.core.files.util.PathUtils;
import app.core.pdf.util.ImageUtils;

/**
 * Encodes a bitmap as a JPEG file in the crop folder, for the photo-to-PDF screen.
 */
public class ImageEncoder {

    public static String encode(Bitmap bitmap, int quality) {
        return ImageUtils.save(bitmap, quality, new File(PathUtils.getCropDir(), System.currentTimeMillis() + ".jpg"));
    }
}
