/*
 * Part of the replacement for the app's backend server (see ApiServer): the signed-in user's live
 * show (start, its info, edits, products, end), uploads, the room's popularity and the live admin
 * page, kept in memory; the products come from the "live" part of seed.json. The show's room
 * (RoomSocket) takes the viewers' bullets, kept for the viewers' poll (live/bullets), and gifts,
 * counted in the popularity list; the show's end is told to the room (other, status 2).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveRoutes {
    private final JsonObject live;
    private int nextId = 1;
    private int uploads = 0;
    private int lastMessageId = 0;
    final RoomSocket rooms;
    /** The show running or reserved, null when there is none. */
    public JsonObject show;
    /** Every show started, ended ones too, in order. */
    public final List<JsonObject> shows = new ArrayList<>();

    LiveRoutes(HttpServer server, JsonObject live) throws IOException {
        this.live = live;
        rooms = new RoomSocket(this::roomMessage);
        server.createContext("/live/bullets", exchange -> ApiServer.answer(exchange, bullets(ApiServer.query(exchange))));
        server.createContext("/live/info", exchange -> ApiServer.answer(exchange, show == null
                ? ApiServer.envelope(1, "没有直播", null) : ApiServer.envelope(0, "", ready())));
        server.createContext("/live/start", exchange -> ApiServer.answer(exchange, start(form(exchange))));
        server.createContext("/live/update", exchange -> ApiServer.answer(exchange, update(form(exchange))));
        server.createContext("/live/goods/add", exchange -> ApiServer.answer(exchange, addGoods(exchange)));
        server.createContext("/live/goods", exchange -> ApiServer.answer(exchange, ApiServer.envelope(0, "", goods())));
        server.createContext("/live/popularity", exchange -> ApiServer.answer(exchange,
                ApiServer.envelope(0, "", show == null ? new JsonArray() : show.getAsJsonArray("popularity"))));
        server.createContext("/live/finish", exchange -> ApiServer.answer(exchange, finish()));
        server.createContext("/live/admin", this::adminPage);
        server.createContext("/upload", exchange -> ApiServer.answer(exchange, upload(exchange)));
    }

    /** The fields of a form body (repeated names such as goods_ids[] joined by commas). */
    static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String name = URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                fields.merge(name, value, (a, b) -> a + "," + b);
            }
        }
        return fields;
    }

    /** How many clients the show's room holds: its online number. */
    public int online() {
        return show == null ? 0 : rooms.clients(show.get("room_id").getAsInt());
    }

    /** The show ready to push: status 0, the show, its push address and how long that holds (seconds). */
    private JsonObject ready() {
        JsonObject entity = new JsonObject();
        entity.addProperty("status", 0);
        JsonObject bean = new JsonObject();
        show.addProperty("online_num", String.valueOf(online()));
        bean.add("data", show);
        entity.add("live", bean);
        entity.addProperty("push_stream", "rtmp://127.0.0.1/live/" + show.get("id").getAsInt());
        entity.addProperty("push_stream_expire", "3600");
        return entity;
    }

    /** A new show; type 1 reserves it for start_time ("yyyy-MM-dd HH:mm:ss"), which must be to come. */
    private JsonObject start(Map<String, String> form) {
        String title = form.getOrDefault("title", "");
        if (title.isEmpty()) {
            return ApiServer.envelope(1, "请输入标题", null);
        }
        long startTime = System.currentTimeMillis() / 1000;
        if ("1".equals(form.get("type"))) {
            try {
                startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(form.get("start_time")).getTime() / 1000;
            } catch (ParseException | NullPointerException e) {
                return ApiServer.envelope(1, "预约时间不对", null);
            }
            if (startTime * 1000 < System.currentTimeMillis()) {
                return ApiServer.envelope(1, "预约时间已过", null);
            }
        }
        show = new JsonObject();
        int id = nextId++;
        show.addProperty("id", id);
        show.addProperty("room_id", 100 + id);
        show.addProperty("room_url", rooms.url(100 + id));
        show.addProperty("status", "1".equals(form.get("type")) ? "reserved" : "living");
        for (String key : new String[]{"title", "cover", "introduce", "city", "address", "longitude", "latitude", "type", "device_id"}) {
            show.addProperty(key, form.getOrDefault(key, ""));
        }
        show.addProperty("start_time", String.valueOf(startTime));
        show.addProperty("product_num", "0");
        show.add("goods", new JsonArray());
        show.add("popularity", new JsonArray());
        show.add("bullets", new JsonArray());
        shows.add(show);
        return ApiServer.envelope(0, "", ready());
    }

    private JsonObject update(Map<String, String> form) {
        if (show == null) {
            return ApiServer.envelope(1, "没有直播", null);
        }
        for (String key : new String[]{"title", "cover", "introduce"}) {
            show.addProperty(key, form.getOrDefault(key, ""));
        }
        return ApiServer.envelope(0, "", ready());
    }

    private JsonObject addGoods(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange);
        if (show == null || !String.valueOf(show.get("id").getAsInt()).equals(form.get("live_id"))) {
            return ApiServer.envelope(1, "没有直播", null);
        }
        JsonArray goods = show.getAsJsonArray("goods");
        for (String id : form.getOrDefault("goods_ids[]", "").split(",")) {
            if (!id.isEmpty() && !goods.contains(new com.google.gson.JsonPrimitive(Integer.parseInt(id)))) {
                goods.add(Integer.parseInt(id));
            }
        }
        show.addProperty("product_num", String.valueOf(goods.size()));
        return ApiServer.envelope(0, "", null);
    }

    private JsonObject goods() {
        JsonObject data = new JsonObject();
        data.add("list", live.getAsJsonArray("goods"));
        data.add("live_goods", show == null ? new JsonArray() : show.getAsJsonArray("goods"));
        return data;
    }

    /** Ends the show: its gifts and how many shows the user has had. */
    private JsonObject finish() {
        if (show == null) {
            return ApiServer.envelope(1, "没有直播", null);
        }
        show.addProperty("status", "ended");
        int gifts = 0;
        for (JsonElement user : show.getAsJsonArray("popularity")) {
            gifts += user.getAsJsonObject().get("gift_num").getAsInt();
        }
        JsonObject data = new JsonObject();
        data.addProperty("gift_num", String.valueOf(gifts));
        data.addProperty("live_num", String.valueOf(shows.size()));
        if (show.has("room_id")) {
            JsonObject end = new JsonObject();
            end.addProperty("room_id", show.get("room_id").getAsInt());
            end.addProperty("status", 2);
            rooms.broadcast(show.get("room_id").getAsInt(), message("other", end));
        }
        show = null;
        return ApiServer.envelope(0, "", data);
    }

    /** The show's bullets after play_time (milliseconds into the show), in order. */
    private synchronized JsonObject bullets(Map<String, String> query) {
        if (show == null || !String.valueOf(show.get("id").getAsInt()).equals(query.get("live_id"))) {
            return ApiServer.envelope(1, "没有直播", null);
        }
        long after = Long.parseLong(query.getOrDefault("play_time", "0"));
        JsonArray list = new JsonArray();
        for (JsonElement bullet : show.getAsJsonArray("bullets")) {
            if (bullet.getAsJsonObject().get("play_time").getAsLong() > after) {
                list.add(bullet);
            }
        }
        return ApiServer.envelope(0, "", list);
    }

    /**
     * A room client's bullet or gift, for the running show's room only: numbered, a bullet kept with
     * its time into the show, a gift's num counted for its sender in the popularity list.
     */
    private synchronized JsonObject roomMessage(int roomId, JsonObject message) {
        String type = message.get("type").getAsString();
        JsonObject data = message.getAsJsonObject("data");
        if (show == null || show.get("room_id").getAsInt() != roomId || !("bullet".equals(type) || "gift".equals(type))) {
            return null;
        }
        data.addProperty("id", ++lastMessageId);
        data.addProperty("room_id", roomId);
        if ("bullet".equals(type)) {
            data.addProperty("play_time", System.currentTimeMillis() - show.get("start_time").getAsLong() * 1000);
            show.getAsJsonArray("bullets").add(data);
        } else {
            JsonObject sender = data.getAsJsonObject("send_user");
            JsonObject entry = null;
            for (JsonElement user : show.getAsJsonArray("popularity")) {
                if (user.getAsJsonObject().get("uid").equals(sender.get("uid"))) {
                    entry = user.getAsJsonObject();
                }
            }
            if (entry == null) {
                entry = sender.deepCopy();
                entry.addProperty("gift_num", 0);
                show.getAsJsonArray("popularity").add(entry);
            }
            entry.addProperty("gift_num", entry.get("gift_num").getAsInt() + (data.has("num") ? data.get("num").getAsInt() : 1));
        }
        return message(type, data);
    }

    private static JsonObject message(String type, JsonObject data) {
        JsonObject message = new JsonObject();
        message.addProperty("type", type);
        message.add("data", data);
        return message;
    }

    /** Keeps nothing of the file but its arrival: answers the name it is stored under. */
    private JsonObject upload(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        JsonObject data = new JsonObject();
        data.addProperty("name", "upload/" + ApiServer.query(exchange).getOrDefault("position", "") + "/" + (++uploads) + ".jpg");
        return ApiServer.envelope(0, "", data);
    }

    private void adminPage(HttpExchange exchange) throws IOException {
        byte[] bytes = live.get("admin_page").getAsString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
