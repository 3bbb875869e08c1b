/*
 * Stand-in for the app's server: accounts (a plain sign-in stand-in). A device gets a user that is not
 * logged in, not VIP and has no uses; phone-code and third-party logins log it in and hand out a
 * token; the token travels in the "token" header. Nothing here grants VIP time or uses: only a paid
 * order does (Vip.markPaid, called by a test).
 */
package server;

import server.AppServer.ApiError;
import server.AppServer.Req;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

class Accounts {

    /** Field names as the app's com.ft.pdf.bean.response.UserInfo reads them. */
    static class User {
        String user_id;
        String id;
        String name;
        String phone;
        String mobile;
        int is_register;
        long register_time;
        int is_vip;
        long vip_expire_time;
        String vip_expire_time_format;
        int vipnums;
        int ad_vipnums;
        String token;
        long response_time;
        transient String login;
    }

    private static final AtomicInteger ids = new AtomicInteger(10000);
    private static final Map<String, User> byToken = new ConcurrentHashMap<>();
    private static final Map<String, User> byLogin = new ConcurrentHashMap<>();
    static final Map<String, String> codes = new ConcurrentHashMap<>();

    /** The user of the request's token; an unknown or missing token answers 401. */
    static User current(Req r) {
        String token = r.header("token");
        User u = token == null ? null : byToken.get(token);
        if (u == null) {
            throw new ApiError(401, "登录已失效，请重新登录");
        }
        u.response_time = System.currentTimeMillis();
        u.vip_expire_time_format = u.vip_expire_time == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(u.vip_expire_time));
        return u;
    }

    static User device(Req r) {
        String token = r.header("token");
        if (token != null && byToken.containsKey(token)) {
            return current(r);
        }
        User u = new User();
        u.user_id = u.id = String.valueOf(ids.incrementAndGet());
        u.name = "";
        return withToken(u);
    }

    private static User withToken(User u) {
        if (u.token != null) {
            byToken.remove(u.token);
        }
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.response_time = System.currentTimeMillis();
        byToken.put(u.token, u);
        return u;
    }

    static String sendCode(Req r) {
        String code = String.format("%06d", new Random().nextInt(1000000));
        codes.put(r.param("phone"), code);
        // The code is only printed to the server's console, while a real sign-in service texts it
        // to the phone. Tests read it back through AppServer.phoneCode.
        System.out.println("[app server] code for " + r.param("phone") + ": " + code);
        return "ok";
    }

    static User loginPhone(Req r) {
        String phone = r.json().get("phone").getAsString();
        String code = r.json().get("code").getAsString();
        if (!code.equals(codes.get(phone))) {
            throw new ApiError(400, "验证码错误");
        }
        codes.remove(phone);
        User u = login(r, "phone:" + phone);
        u.phone = u.mobile = phone;
        return u;
    }

    static User loginThird(Req r) {
        // The third-party code itself is used as the login key, while a real third-party login
        // exchanges it with the provider for a stable user id. A fresh code therefore finds no
        // earlier login and falls back to the request token's user.
        return login(r, "wx:" + r.json().get("code").getAsString());
    }

    /** The user who logged in this way before, else the device's user (or a new one), logged in with a new token. */
    private static User login(Req r, String login) {
        User u = byLogin.get(login);
        if (u == null) {
            String token = r.header("token");
            u = token != null && byToken.containsKey(token) ? byToken.get(token) : device(r);
            u.login = login;
            u.is_register = 1;
            u.register_time = System.currentTimeMillis();
            byLogin.put(login, u);
        }
        return withToken(u);
    }

    static String logout(Req r) {
        byToken.remove(current(r).token);
        return "ok";
    }

    static String cancel(Req r) {
        User u = current(r);
        byToken.remove(u.token);
        if (u.login != null) {
            byLogin.remove(u.login);
        }
        return "ok";
    }
}
