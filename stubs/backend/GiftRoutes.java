/*
 * Part of the replacement for the app's backend server (see ApiServer): the gifts a user can give
 * and giving one, paid with the giver's virtual money (the "gifts" part of seed.json: the gift
 * list and each user's balance); a gift to a feed post joins the post's gift list.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.util.Map;

class GiftRoutes {
    private final ApiServer api;
    private final JsonObject gifts;
    private int lastOrderId = 1000;

    GiftRoutes(HttpServer server, ApiServer api, JsonObject gifts) {
        this.api = api;
        this.gifts = gifts;
        server.createContext("/gift/list", exchange -> ApiServer.answer(exchange, ApiServer.envelope(0, "", gifts.get("list"))));
        server.createContext("/gift/send", exchange -> ApiServer.answer(exchange, send(api.user(exchange), ApiServer.query(exchange))));
    }

    /** Gives num of the gift to to_uid, paid from the signed-in giver's balance: the order's id. */
    private synchronized JsonObject send(JsonObject user, Map<String, String> query) {
        if (user == null) {
            return ApiServer.envelope(1, "请先登录", null);
        }
        String uid = user.get("user_id").getAsString();
        if (uid.equals(query.get("to_uid"))) {
            return ApiServer.envelope(1, "不能给自己送礼哦~", null);
        }
        JsonObject gift = null;
        for (JsonElement item : gifts.getAsJsonArray("list")) {
            if (item.getAsJsonObject().get("id").getAsString().equals(query.get("gift_id"))) {
                gift = item.getAsJsonObject();
            }
        }
        int num = Integer.parseInt(query.getOrDefault("num", "1"));
        if (gift == null || num < 1) {
            return ApiServer.envelope(1, "没有这个礼物", null);
        }
        JsonObject gold = gifts.getAsJsonObject("gold");
        int balance = gold.has(uid) ? gold.get(uid).getAsInt() : 0;
        int cost = gift.get("price").getAsInt() * num;
        if (cost > balance) {
            return ApiServer.envelope(1, "金币不足", null);
        }
        gold.addProperty(uid, balance - cost);
        api.video.addGift(query.get("target_id"), user.get("username").getAsString(), gift.get("name").getAsString(), num);
        JsonObject data = new JsonObject();
        data.addProperty("order_id", String.valueOf(++lastOrderId));
        return ApiServer.envelope(0, "", data);
    }
}
