/*
 * Static routing from banner action fields to an activity start; it needs a live Activity to start
 * from.
 */
package app.core.main.util.router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ft.pdf.ui.vip.VipActivity;

/**
 * Opens what a banner points at: act_type 1 opens act_url in the browser, act_type 3 opens the
 * in-app page named by route_id (38: the VIP page). Anything else does nothing.
 */
public class ActionRouter {
    public static final int ACT_TYPE_URL = 1;
    public static final int ACT_TYPE_PAGE = 3;
    public static final int ROUTE_VIP = 38;

    public static void route(int actType, int routeId, String actUrl, Activity activity) {
        if (actType == ACT_TYPE_URL && !TextUtils.isEmpty(actUrl)) {
            // The URL goes out as an ACTION_VIEW intent; with nothing able to open it,
            // startActivity throws ActivityNotFoundException.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(actUrl)));
        } else if (actType == ACT_TYPE_PAGE && routeId == ROUTE_VIP) {
            // Page actions with any other route id are ignored.
            VipActivity.start(activity);
        }
    }
}
