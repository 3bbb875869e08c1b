/*
 * Converts between dp and pixels with the display density and reads the screen size in pixels.
 * Conversions add 0.5 before truncating, so positive values round to the nearest pixel.
 */
package app.core.base.util;

import android.content.Context;

import app.base.AppContext;

public class DisplayUtils {

    public static int dp2px(float dp) {
        // Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px. This one uses the application
        // context, so no Context argument is needed.
        return (int) (dp * AppContext.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
