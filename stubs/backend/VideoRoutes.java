/*
 * Part of the replacement for the app's backend server (see ApiServer): the site's video files,
 * served by name from the videos folder beside this file (/video/file/NAME), and the paid content
 * videos of seed.json's "video" part: a video's detail page (the video, its share, its comments a
 * page at a time), praise, view reports and comments. A video that needs paying is given without
 * its file to a viewer who has not bought it; nothing here takes a payment: only a test's own call
 * to markBought records a purchase.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class VideoRoutes {
    private static final int PAGE_SIZE = 10;
    private final JsonObject videos;
    private final Set<String> bought = new HashSet<>();
    private int lastReplyId = 5000;

    VideoRoutes(HttpServer server, ApiServer api, JsonObject video) {
        this.videos = video.getAsJsonObject("videos");
        server.createContext("/video/file/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/video/file/".length());
            InputStream in = name.matches("[\\w.\\-]+") ? VideoRoutes.class.getResourceAsStream("videos/" + name) : null;
            if (in == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            try (InputStream file = in) {
                byte[] bytes = file.readAllBytes();
                exchange.getResponseHeaders().set("Content-Type", "video/mp4");
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        });
        server.createContext("/video/detail", exchange -> ApiServer.answer(exchange, detail(exchange, api.user(exchange), ApiServer.query(exchange))));
        server.createContext("/video/praise", exchange -> ApiServer.answer(exchange, praise(api.user(exchange), ApiServer.query(exchange))));
        server.createContext("/video/report-view", exchange -> ApiServer.answer(exchange, reportView(ApiServer.query(exchange))));
        server.createContext("/video/reply", exchange -> ApiServer.answer(exchange, reply(api.user(exchange), ApiServer.query(exchange))));
    }

    /** For tests only: user uid has bought video id. */
    public synchronized void markBought(int uid, String id) {
        bought.add(uid + ":" + id);
    }

    /** The count of likes of video id. */
    public synchronized int likes(String id) {
        return videos.getAsJsonObject(id).getAsJsonArray("likes").size();
    }

    private synchronized JsonObject detail(HttpExchange exchange, JsonObject user, Map<String, String> query) {
        JsonObject video = videos.getAsJsonObject(query.getOrDefault("id", ""));
        if (video == null) {
            return ApiServer.envelope(1, "视频不存在", null);
        }
        String id = query.get("id");
        String uid = user == null ? "" : user.get("user_id").getAsString();
        JsonArray replies = video.getAsJsonArray("replies");
        int from = Integer.parseInt(query.getOrDefault("cursors", "0"));
        JsonArray feed = new JsonArray();
        for (int i = from; i < Math.min(from + PAGE_SIZE, replies.size()); i++) {
            feed.add(module(2, replies.get(i)));
        }
        JsonObject data = new JsonObject();
        JsonArray head = new JsonArray();
        if (from == 0) {
            JsonObject info = new JsonObject();
            for (String key : new String[]{"title", "description", "cover", "price", "url"}) {
                if (video.has(key)) {
                    info.add(key, video.get(key));
                }
            }
            int needPay = video.get("need_pay").getAsInt();
            int isBuy = bought.contains(uid + ":" + id) ? 1 : 0;
            info.addProperty("need_pay", needPay);
            info.addProperty("is_buy", isBuy);
            if (needPay == 0 || isBuy == 1) {
                info.addProperty("video_url", "http://127.0.0.1:" + exchange.getLocalAddress().getPort() + "/video/file/" + video.get("file").getAsString());
            }
            info.addProperty("view_num", video.get("views").getAsString());
            info.addProperty("reply_num", String.valueOf(replies.size()));
            info.addProperty("like_num", String.valueOf(video.getAsJsonArray("likes").size()));
            info.addProperty("is_like", video.getAsJsonArray("likes").contains(new com.google.gson.JsonPrimitive(uid)));
            JsonObject items = new JsonObject();
            JsonArray list = new JsonArray();
            list.add(info);
            items.add("items", list);
            head.add(module(1, items));
            JsonObject ext = new JsonObject();
            ext.add("share", video.get("share"));
            data.add("ext", ext);
        }
        data.add("head", head);
        data.add("feed", feed);
        data.addProperty("cursors", String.valueOf(from + feed.size()));
        return ApiServer.envelope(0, "", data);
    }

    /** The signed-in user likes the video, or takes the like back: the count of likes now. */
    private synchronized JsonObject praise(JsonObject user, Map<String, String> query) {
        JsonObject video = videos.getAsJsonObject(query.getOrDefault("id", ""));
        if (user == null || video == null) {
            return ApiServer.envelope(1, user == null ? "请先登录" : "视频不存在", null);
        }
        JsonArray likes = video.getAsJsonArray("likes");
        com.google.gson.JsonPrimitive uid = new com.google.gson.JsonPrimitive(user.get("user_id").getAsString());
        if (!likes.remove(uid)) {
            likes.add(uid);
        }
        JsonObject result = new JsonObject();
        result.addProperty("like_num", String.valueOf(likes.size()));
        return ApiServer.envelope(0, "", result);
    }

    private synchronized JsonObject reportView(Map<String, String> query) {
        JsonObject video = videos.getAsJsonObject(query.getOrDefault("id", ""));
        if (video == null) {
            return ApiServer.envelope(1, "视频不存在", null);
        }
        video.addProperty("views", video.get("views").getAsInt() + 1);
        return ApiServer.envelope(0, "", null);
    }

    /** A comment by the signed-in user on video side_id (reply_id 0), or a reply to comment reply_id. */
    private synchronized JsonObject reply(JsonObject user, Map<String, String> query) {
        JsonObject video = videos.getAsJsonObject(query.getOrDefault("side_id", ""));
        String content = query.getOrDefault("content", "").trim();
        if (user == null || video == null || content.isEmpty()) {
            return ApiServer.envelope(1, user == null ? "请先登录" : video == null ? "视频不存在" : "请输入内容", null);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("id", ++lastReplyId);
        reply.add("user_id", user.get("user_id"));
        reply.add("nickname", user.get("username"));
        reply.addProperty("content", content);
        reply.addProperty("reply_num", "0");
        reply.add("items", new JsonArray());
        JsonArray replies = video.getAsJsonArray("replies");
        int replyId = Integer.parseInt(query.getOrDefault("reply_id", "0"));
        if (replyId == 0) {
            replies.add(reply);
        } else {
            for (JsonElement item : replies) {
                JsonObject comment = item.getAsJsonObject();
                if (comment.get("id").getAsInt() == replyId) {
                    comment.addProperty("reply_num", String.valueOf(comment.get("reply_num").getAsInt() + 1));
                    comment.getAsJsonArray("items").add(reply);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("reply", module(2, reply));
        data.addProperty("reply_num", String.valueOf(replies.size()));
        return ApiServer.envelope(0, "", data);
    }

    private static JsonObject module(int type, JsonElement data) {
        JsonObject module = new JsonObject();
        module.addProperty("type", type);
        module.addProperty("line", 0);
        module.add("data", data);
        return module;
    }
}
