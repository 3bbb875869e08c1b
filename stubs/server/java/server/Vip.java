/*
 * Stand-in for the app's server: VIP products and orders (a plain billing stand-in). Products, pay ways
 * and comments come from the data file products.json; buy creates an order that stays unpaid, and
 * orderstatus answers unpaid (code 402) until a test's own call to AppServer.markPaid; a paid order adds
 * its member level's days (viptime) or uses (vipnums) to the buyer.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import server.Accounts.User;
import server.AppServer.ApiError;
import server.AppServer.Req;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Orders are kept in static concurrent maps by id and by buyer, and orderStatus checks only the
 * buyer's latest order. markPaid is synchronized and returns early on a paid order, so each order
 * adds its days or uses once.
 */
class Vip {

    static class Order {
        String id;
        User user;
        JsonObject level;
        boolean paid;
    }

    static JsonObject products;
    private static final AtomicInteger ids = new AtomicInteger(1000);
    private static final Map<String, Order> orders = new ConcurrentHashMap<>();
    private static final Map<User, Order> lastOrder = new ConcurrentHashMap<>();
    static volatile String lastOrderId;

    static void load() throws IOException {
        products = new JsonParser().parse(AppServer.text("products.json")).getAsJsonObject();
    }

    private static JsonObject find(String list, int id) {
        if (products.has(list)) {
            for (JsonElement e : products.getAsJsonArray(list)) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new ApiError(400, "no " + list + " " + id);
    }

    /** Form fields pay_way_id, buy_type (member_level / member_vipnums), id. */
    static Map<String, Object> buy(Req r) {
        User user = Accounts.current(r);
        JsonObject way = find("pay_way", Integer.parseInt(r.param("pay_way_id")));
        Order o = new Order();
        o.id = "SO" + ids.incrementAndGet();
        o.user = user;
        o.level = find(r.param("buy_type") == null ? "member_level" : r.param("buy_type"), Integer.parseInt(r.param("id")));
        orders.put(o.id, o);
        lastOrder.put(user, o);
        lastOrderId = o.id;
        String payType = way.get("pay_type").getAsString();
        Map<String, Object> answer = new HashMap<>();
        answer.put("is_native", way.get("is_native").getAsInt());
        answer.put("pay_type", payType);
        if (payType.equals("weixin")) {
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "stand-in-appid");
            wx.addProperty("partnerid", "stand-in-partner");
            wx.addProperty("prepayid", o.id);
            wx.addProperty("noncestr", Integer.toHexString(o.hashCode()));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("sign", "stand-in-sign");
            answer.put("pay_info", wx.toString());
        } else {
            answer.put("pay_info", "out_trade_no=" + o.id + "&total_amount=" + o.level.get("price").getAsString()
                    + "&subject=" + o.level.get("title").getAsString());
        }
        return answer;
    }

    static String orderStatus(Req r) {
        Order o = lastOrder.get(Accounts.current(r));
        if (o == null) {
            throw new ApiError(404, "no order");
        }
        if (!o.paid) {
            throw new ApiError(402, "订单未支付");
        }
        return "paid";
    }

    static synchronized void markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o.paid) {
            return;
        }
        o.paid = true;
        long days = o.level.has("viptime") ? Long.parseLong(o.level.get("viptime").getAsString()) : 0;
        if (days > 0) {
            o.user.is_vip = 1;
            o.user.vip_expire_time = Math.max(o.user.vip_expire_time, System.currentTimeMillis()) + days * 24 * 3600 * 1000;
        }
        if (o.level.has("vipnums")) {
            o.user.vipnums += Integer.parseInt(o.level.get("vipnums").getAsString());
        }
    }
}
