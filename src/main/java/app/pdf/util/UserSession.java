/*
 * Holds the signed-in user in a static field and answers VIP and registration questions from it.
 * setUserInfo pushes user ID and token to ApiClient and posts a VipStateEvent. With no user
 * stored, the query methods report not VIP, not registered, a VIP count of zero, and registered
 * today.
 */
package app.pdf.util;

import com.ft.pdf.bean.response.UserInfo;

import app.core.net.ApiClient;
import app.core.net.account.AccountSession;
import app.banner.VipStateEvent;
import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class UserSession {

    private static UserInfo userInfo;
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static int getVipNums() {
        if (userInfo == null) {
            return 0;
        }
        return userInfo.getVipnums();
    }

    public static boolean isRegistered() {
        return getUserInfo() != null && getUserInfo().getIs_register() == 1;
    }

    public static boolean isRegisteredToday() {
        if (userInfo == null) {
            return true;
        }
        // Both timestamps are formatted as local yyyyMMdd days and compared, so any two times on
        // the same local day match.
        return dateFormat.format(userInfo.getResponse_time()).equals(dateFormat.format(userInfo.getRegister_time()));
    }

    public static boolean hasVipAccess() {
        // True for an active VIP, or whenever getVipnums is above zero.
        return isVipActive() || getVipNums() > 0;
    }

    public static boolean isVipActive() {
        if (userInfo == null) {
            return false;
        }
        // Needs is_vip at 1 and an expiry at or after both the server response time and the device
        // clock. With expiry 1000, response 900 and device time 1100, the result is false.
        return (userInfo.isIs_vip() == 1) && (userInfo.getVip_expire_time() >= userInfo.getResponse_time()) && (userInfo.getVip_expire_time() >= System.currentTimeMillis());
    }

    /**
     * Credentials reach ApiClient before the VipStateEvent is sent. Clearing the user sends a false
     * flag and sets account status -1.
     */
    public static void setUserInfo(UserInfo userInfo) {
        UserSession.userInfo = userInfo;
        if (userInfo != null) {
            ApiClient.getInstance().setUserId(UserSession.userInfo.getUser_id());
            ApiClient.getInstance().setToken(UserSession.userInfo.getToken());

            EventBus.getDefault().post(new VipStateEvent(isVipActive()));
        } else {
            EventBus.getDefault().post(new VipStateEvent(false));
            AccountSession.setStatus(-1);
        }
    }

    public static void setVipTime(int dates) {
        if (userInfo != null) {
            // Does nothing while no user is stored.
            userInfo.setViptime(dates);
        }
    }

    public static void saveUserCredentials(UserInfo userInfo) {
        // Only sets ApiClient's credentials, leaving the stored user and VIP state untouched, and
        // a null argument throws.
        ApiClient.getInstance().setUserId(userInfo.getUser_id());
        ApiClient.getInstance().setToken(userInfo.getToken());
    }

}
