/*
 * Picks a camera output size for the preview that is capped both by the screen and by 1920 x 1080.
 * Long and short sides are compared, so sensor and screen orientation don't matter.
 */
package app.pdf.util;

import android.graphics.Point;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;
import android.view.Display;

public class CameraSizeUtils {

    /**
     * The largest output size of the camera, for the given format, that fits both the display and
     * 1920 x 1080 (in either orientation).
     */
    public static Size getPreviewOutputSize(Display display, CameraCharacteristics characteristics, Class<?> targetClass, int format) {
        Point screen = new Point();
        display.getRealSize(screen);
        // A 2400 x 1080 screen gives limits of 1920 and 1080, and so does a 3000 x 1440 screen.
        int maxLong = Math.min(Math.max(screen.x, screen.y), 1920);
        int maxShort = Math.min(Math.min(screen.x, screen.y), 1080);
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size best = null;
        for (Size size : map.getOutputSizes(format)) {
            int longSide = Math.max(size.getWidth(), size.getHeight());
            int shortSide = Math.min(size.getWidth(), size.getHeight());
            if (longSide <= maxLong && shortSide <= maxShort
                    && (best == null || size.getWidth() * size.getHeight() > best.getWidth() * best.getHeight())) {
                best = size;
            }
        }
        return best;
    }
}
