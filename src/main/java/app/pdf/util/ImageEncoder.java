package app.pdf.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.core.files.util.PathUtils;

/**
 * Encodes a bitmap as a JPEG file in the crop folder, for the photo-to-PDF screen.
 */
public class ImageEncoder {

    public static String encode(Bitmap bitmap, int quality) {
        File file = new File(PathUtils.getCropDir(), System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
