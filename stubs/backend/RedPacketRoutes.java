/*
 * Part of the backend replacement (see ApiServer): the user's red packets, a packet's detail page
 * and the user's wallet, worked out from the packets, wallets and users seeded from seed.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

class RedPacketRoutes {
    private final ApiServer api;
    private final JsonArray packets;
    private final JsonObject wallets;

    RedPacketRoutes(ApiServer api, HttpServer server, JsonObject seed) {
        this.api = api;
        packets = seed.getAsJsonArray("red_packets");
        wallets = seed.getAsJsonObject("wallets");
        server.createContext("/redpacket/list", exchange -> ApiServer.answer(exchange, list(api.user(exchange), ApiServer.query(exchange).getOrDefault("type", "0"))));
        server.createContext("/redpacket/envelope-detail", exchange -> ApiServer.answer(exchange, detail(api.user(exchange), ApiServer.query(exchange).getOrDefault("id", ""))));
        server.createContext("/wallet/detail", exchange -> ApiServer.answer(exchange, wallet(api.user(exchange))));
    }

    /** The packets the user received (type 0) or sent (type 1), newest seeded last. */
    private JsonObject list(JsonObject user, String type) {
        if (user == null) {
            return ApiServer.envelope(1, "请先登录", null);
        }
        JsonArray list = new JsonArray();
        for (JsonObject packet : packets()) {
            String amount = "1".equals(type) ? (sender(packet) == uid(user) ? packet.get("amount").getAsString() : null) : share(packet, uid(user));
            if (amount != null) {
                JsonObject item = new JsonObject();
                item.addProperty("id", packet.get("id").getAsInt());
                item.addProperty("msg", packet.get("msg").getAsString());
                item.addProperty("sender", name(sender(packet)));
                item.addProperty("amount", amount);
                list.add(item);
            }
        }
        return ApiServer.envelope(0, "", list);
    }

    /** A packet's page: its sender as the brand, the viewer's share as the award, who received how much. */
    private JsonObject detail(JsonObject user, String id) {
        JsonObject packet = null;
        for (JsonObject p : packets()) {
            if (p.get("id").getAsString().equals(id)) {
                packet = p;
            }
        }
        if (packet == null) {
            return ApiServer.envelope(1, "红包不存在", null);
        }
        JsonObject data = new JsonObject();
        String sender = name(sender(packet));
        data.addProperty("brand_name", sender);
        data.addProperty("brand_desc", sender + "的红包");
        data.addProperty("packetName", packet.get("msg").getAsString());
        data.addProperty("status", packet.get("expired").getAsBoolean() ? 7 : 1);
        data.addProperty("cover", packet.get("cover").getAsString());
        String share = user == null ? null : share(packet, uid(user));
        if (share == null) {
            data.addProperty("award_empty_notice", "没有领到这个红包");
        } else {
            data.addProperty("award_name", share);
            data.addProperty("award_name_unit", "元");
        }
        BigDecimal taken = BigDecimal.ZERO;
        List<String> names = new ArrayList<>();
        for (JsonElement r : packet.getAsJsonArray("receivers")) {
            JsonObject receiver = r.getAsJsonObject();
            taken = taken.add(new BigDecimal(receiver.get("amount").getAsString()));
            names.add(name(receiver.get("user_id").getAsInt()) + " " + receiver.get("amount").getAsString() + "元");
        }
        data.addProperty("award_desc", "已领取" + names.size() + "/" + packet.get("count").getAsInt() + "个，共"
                + taken.setScale(2).toPlainString() + "/" + packet.get("amount").getAsString() + "元");
        data.addProperty("award_sub_name", String.join("、", names));
        JsonArray story = new JsonArray();
        for (JsonElement url : packet.getAsJsonArray("story")) {
            JsonObject item = new JsonObject();
            item.add("url", url);
            story.add(item);
        }
        data.add("story_items", story);
        data.addProperty("story_type", story.size() > 0 ? 2 : 0);
        return ApiServer.envelope(0, "", data);
    }

    /** The user's balance and the red packets that moved it. */
    private JsonObject wallet(JsonObject user) {
        if (user == null) {
            return ApiServer.envelope(1, "请先登录", null);
        }
        JsonArray records = new JsonArray();
        for (JsonObject packet : packets()) {
            String share = share(packet, uid(user));
            if (share != null) {
                records.add(record("红包收入 " + name(sender(packet)), "+" + share));
            }
            if (sender(packet) == uid(user)) {
                records.add(record("发红包 " + packet.get("msg").getAsString(), "-" + packet.get("amount").getAsString()));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("balance", wallets.has(String.valueOf(uid(user))) ? wallets.get(String.valueOf(uid(user))).getAsString() : "0.00");
        data.add("list", records);
        return ApiServer.envelope(0, "", data);
    }

    private static JsonObject record(String title, String money) {
        JsonObject record = new JsonObject();
        record.addProperty("title", title);
        record.addProperty("money", money);
        return record;
    }

    /** What the user received of the packet, or null. */
    private static String share(JsonObject packet, int uid) {
        for (JsonElement r : packet.getAsJsonArray("receivers")) {
            if (r.getAsJsonObject().get("user_id").getAsInt() == uid) {
                return r.getAsJsonObject().get("amount").getAsString();
            }
        }
        return null;
    }

    private List<JsonObject> packets() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement p : packets) {
            list.add(p.getAsJsonObject());
        }
        return list;
    }

    private static int sender(JsonObject packet) {
        return packet.get("sender").getAsInt();
    }

    private static int uid(JsonObject user) {
        return user.get("user_id").getAsInt();
    }

    private String name(int uid) {
        for (JsonElement u : api.users) {
            if (u.getAsJsonObject().get("user_id").getAsInt() == uid) {
                return u.getAsJsonObject().get("username").getAsString();
            }
        }
        return "";
    }
}
