/*
 * Each call starts an ImmersionBar setup for the activity, sets one status bar property and
 * applies it with init().
 */
package app.base.util;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

public class StatusBarUtils {

    /**
     * darkFont true: dark status bar text for light pages; false: light text for dark pages.
     */
    public static void setStatusBarMode(Activity activity, boolean darkFont) {
        ImmersionBar.with(activity).statusBarDarkFont(darkFont).init();
    }

    public static void setStatusBarColor(Activity activity, int color) {
        ImmersionBar.with(activity).statusBarColorInt(color).init();
    }
}
