/*
 * Part of the replacement for the app's backend server (see ApiServer): the site's video files,
 * served by name from the videos folder beside this file (/video/file/NAME), and the paid content
 * videos of seed.json's "video" part: a video's detail page (the video, its share, its comments a
 * page at a time), praise (a like that stays), view reports and comments. A video that needs paying is given without
 * its file to a viewer who has not bought it; nothing here takes a payment: only a test's own call
 * to markBought records a purchase. The short-video feed ("feed": video posts and ad slots), as the
 * signed-in viewer sees it (whether they follow each author, from the "person" part's follows, and
 * like each post), liking a post (pai/like toggles, forum/thread-like sets), a post's comments, reward
 * ranking and gifts, and the reward amounts offered.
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

/**
 * Likes, views, comments, gifts and purchases are written straight into the seed's own JSON
 * objects and the bought set, under this object's lock, so later requests and the test helpers
 * likes and postLikes see them. New comments take ids counting up from 5001. A video's detail
 * gives its comments ten at a time, with the cursor for the next call. Feed posts are found by
 * target_id, and a comment's side_id is looked up first among the videos, then among the feed
 * posts.
 */
public class VideoRoutes {
    private static final int PAGE_SIZE = 10;
    private final JsonObject videos;
    private final JsonArray feed;
    private final JsonObject person;
    private final Set<String> bought = new HashSet<>();
    private int lastReplyId = 5000;

    VideoRoutes(HttpServer server, ApiServer api, JsonObject seed) {
        JsonObject video = seed.getAsJsonObject("video");
        this.videos = video.getAsJsonObject("videos");
        this.feed = video.getAsJsonArray("feed");
        this.person = seed.getAsJsonObject("person");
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
        server.createContext("/pai/video-list", exchange -> ApiServer.answer(exchange, videoList(exchange, api.user(exchange), ApiServer.query(exchange))));
        server.createContext("/pai/like", exchange -> ApiServer.answer(exchange, like(api.user(exchange), ApiServer.query(exchange).get("id"), null)));
        server.createContext("/forum/thread-like", exchange -> {
            Map<String, String> query = ApiServer.query(exchange);
            JsonObject answer = like(api.user(exchange), query.get("tid"), "1".equals(query.get("is_like")));
            if (answer.get("ret").getAsInt() == 0) {
                JsonObject thumbsUp = new JsonObject();
                thumbsUp.addProperty("tip", "");
                answer.add("data", thumbsUp);
            }
            ApiServer.answer(exchange, answer);
        });
        server.createContext("/pai/reply-list", exchange -> ApiServer.answer(exchange, postList(ApiServer.query(exchange).get("target_id"), "replies")));
        server.createContext("/reward/rank-list", exchange -> ApiServer.answer(exchange, postList(ApiServer.query(exchange).get("tid"), "rewards")));
        server.createContext("/gift/target-list", exchange -> ApiServer.answer(exchange, postList(ApiServer.query(exchange).get("target_id"), "gifts")));
        server.createContext("/reward/options", exchange -> ApiServer.answer(exchange, ApiServer.envelope(0, "", video.get("reward_options"))));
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

    /** The signed-in user likes the video (once): the count of likes now. */
    private synchronized JsonObject praise(JsonObject user, Map<String, String> query) {
        JsonObject video = videos.getAsJsonObject(query.getOrDefault("id", ""));
        if (user == null || video == null) {
            return ApiServer.envelope(1, user == null ? "请先登录" : "视频不存在", null);
        }
        JsonArray likes = video.getAsJsonArray("likes");
        com.google.gson.JsonPrimitive uid = new com.google.gson.JsonPrimitive(user.get("user_id").getAsString());
        if (!likes.contains(uid)) {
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

    /** The feed's rows of page (1 the first, the only one), as the viewer (user, or a visitor) sees them. */
    private synchronized JsonObject videoList(HttpExchange exchange, JsonObject user, Map<String, String> query) {
        String uid = user == null ? "" : user.get("user_id").getAsString();
        JsonArray rows = new JsonArray();
        for (JsonElement item : "1".equals(query.getOrDefault("page", "1")) ? feed : new JsonArray()) {
            JsonObject post = item.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("type", post.get("type"));
            if (post.has("gdt_ad")) {
                row.add("gdt_ad", post.get("gdt_ad"));
                rows.add(row);
                continue;
            }
            for (String key : new String[]{"target_id", "target_type", "forum_id", "content", "tags", "location", "ip_location",
                    "reward_mode", "reward_str", "reward_list", "has_package"}) {
                if (post.has(key)) {
                    row.add(key, post.get(key));
                }
            }
            String authorId = post.get("author_id").getAsString();
            JsonObject author = new JsonObject();
            author.addProperty("user_id", post.get("author_id").getAsInt());
            author.add("username", post.get("author_name"));
            author.addProperty("avatar", "");
            author.addProperty("direct", "rnw://userhome/?uid=" + authorId);
            author.addProperty("is_followed", follows(uid, authorId) ? 1 : 0);
            row.add("author", author);
            JsonObject attach = new JsonObject();
            attach.addProperty("type", 2);
            attach.addProperty("url", "http://127.0.0.1:" + exchange.getLocalAddress().getPort() + "/video/file/" + post.get("file").getAsString());
            attach.addProperty("width", 720);
            attach.addProperty("height", 1280);
            attach.addProperty("thumb_url", "");
            JsonArray attaches = new JsonArray();
            attaches.add(attach);
            row.add("attaches", attaches);
            row.addProperty("is_liked", post.getAsJsonArray("likes").contains(new com.google.gson.JsonPrimitive(uid)) ? 1 : 0);
            row.addProperty("like_num", post.getAsJsonArray("likes").size());
            row.addProperty("reply_num", post.getAsJsonArray("replies").size());
            row.addProperty("reply_url", "");
            rows.add(row);
        }
        return ApiServer.envelope(0, "", rows);
    }

    private boolean follows(String a, String b) {
        for (JsonElement pair : person.getAsJsonArray("follows")) {
            if (pair.getAsJsonArray().get(0).getAsString().equals(a) && pair.getAsJsonArray().get(1).getAsString().equals(b)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject post(String targetId) {
        for (JsonElement item : feed) {
            JsonObject post = item.getAsJsonObject();
            if (post.has("target_id") && post.get("target_id").getAsString().equals(targetId)) {
                return post;
            }
        }
        return null;
    }

    /** The signed-in user likes post id (liked true), takes the like back (false) or toggles it (null). */
    private synchronized JsonObject like(JsonObject user, String id, Boolean liked) {
        JsonObject post = post(id == null ? "" : id);
        if (user == null || post == null) {
            return ApiServer.envelope(1, user == null ? "请先登录" : "帖子不存在", null);
        }
        JsonArray likes = post.getAsJsonArray("likes");
        com.google.gson.JsonPrimitive uid = new com.google.gson.JsonPrimitive(user.get("user_id").getAsString());
        boolean had = likes.remove(uid);
        if (liked == null ? !had : liked) {
            likes.add(uid);
        }
        return ApiServer.envelope(0, "", null);
    }

    /** The post's list (replies, rewards or gifts), or an empty one. */
    private synchronized JsonObject postList(String targetId, String list) {
        JsonObject post = post(targetId == null ? "" : targetId);
        return ApiServer.envelope(0, "", post != null && post.has(list) ? post.get(list) : new JsonArray());
    }

    /** Records num of a gift that username gave to feed post targetId (none when it is no post). */
    synchronized void addGift(String targetId, String username, String gift, int num) {
        JsonObject post = post(targetId == null ? "" : targetId);
        if (post != null) {
            if (!post.has("gifts")) {
                post.add("gifts", new JsonArray());
            }
            JsonObject row = new JsonObject();
            row.addProperty("username", username);
            row.addProperty("gift", gift);
            row.addProperty("num", num);
            post.getAsJsonArray("gifts").add(row);
        }
    }

    /** The count of likes of feed post targetId. */
    public synchronized int postLikes(String targetId) {
        return post(targetId).getAsJsonArray("likes").size();
    }

    /** A comment by the signed-in user on video side_id (reply_id 0), or a reply to comment reply_id. */
    private synchronized JsonObject reply(JsonObject user, Map<String, String> query) {
        JsonObject video = videos.has(query.getOrDefault("side_id", "")) ? videos.getAsJsonObject(query.get("side_id")) : post(query.getOrDefault("side_id", ""));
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
