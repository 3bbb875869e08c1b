/*
 * Works out a zoom factor that fits a local image's width to the screen width of the Activity it
 * is given. The bitmap is fully decoded only to read its size, and is recycled before returning.
 */
package app.pdf.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.WindowManager;

public class ImageScaleUtils {

    public static float getScaleRatio(Context context, String filePath) {
        // An empty path falls back to 2.0, and so does a file that fails to decode or runs out of
        // memory while decoding.
        if (TextUtils.isEmpty(filePath)) {
            return 2.0f;
        }
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(filePath);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            return 2.0f;
        }
        // The context must be an Activity, since it is cast to read the window's display size.
        WindowManager windowManager = ((Activity) context).getWindowManager();
        int defaultDisplayWidth = windowManager.getDefaultDisplay().getWidth();
        int defaultDisplayHeight = windowManager.getDefaultDisplay().getHeight();
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        // Every rule yields displayWidth / imageWidth, and 1 stays only when the width equals the
        // screen's, or when the width is narrower and the height equal. On a 1080x1920 display,
        // 2160x3000 gives 0.5, 540x800 gives 2.0, and 540x1920 keeps 1.0.
        float scale = 1f;
        if (imageWidth > defaultDisplayWidth && imageHeight > defaultDisplayHeight) {
            // rule 1 image大于defaultDisplay,按照image的宽缩放到DefaultDisplay
            scale = defaultDisplayWidth * 1.0f / imageWidth;
        } else if (imageWidth < defaultDisplayWidth && imageHeight < defaultDisplayHeight) {
            // rule 2 image小于defaultDisplay,按照image的宽放大到DefaultDisplay
            scale = defaultDisplayWidth * 1.0f / imageWidth;
        } else if (imageWidth <= defaultDisplayWidth && imageHeight > defaultDisplayHeight) {
            // rule 3 image宽小于等于defaultDisplay,高大于defaultDisplayHeight，按照image的宽缩放到DefaultWidth
            scale = defaultDisplayWidth * 1.0f / imageWidth;
        } else if (imageWidth > defaultDisplayWidth && imageHeight <= defaultDisplayHeight) {
            // rule 4 image宽大于defaultDisplay,高小于等于defaultDisplayHeight，按照image的宽缩放到DefaultWidth
            scale = defaultDisplayWidth * 1.0f / imageWidth;
        }
        bitmap.recycle();
        return scale;
    }

}
