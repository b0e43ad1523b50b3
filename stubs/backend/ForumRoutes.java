/*
 * Replacement for the forum part of the app's backend server (ForumApi): the site's forums, with
 * their types and watch limits, the contacts, topics and music a post can take, and the posts
 * published, kept in memory in the order they came. Seeded from seed.json's "forum".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ForumRoutes {
    private final JsonObject forum;
    private final List<JsonObject> posts = new ArrayList<>();

    ForumRoutes(HttpServer server, JsonObject forum) {
        this.forum = forum;
        server.createContext("/forum/publish-init", exchange -> ApiServer.answer(exchange, publishInit(ApiServer.query(exchange))));
        server.createContext("/forum/publish-data", exchange -> ApiServer.answer(exchange, publishData(ApiServer.query(exchange))));
        server.createContext("/forum/parent-forums", exchange -> ApiServer.answer(exchange, ApiServer.envelope(0, "", parentForums())));
        server.createContext("/forum/publish", exchange -> ApiServer.answer(exchange,
                publish(JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject())));
        server.createContext("/forum/contacts", exchange -> ApiServer.answer(exchange, ApiServer.envelope(0, "", forum.getAsJsonArray("contacts"))));
        server.createContext("/forum/topics", exchange -> ApiServer.answer(exchange, ApiServer.envelope(0, "", forum.getAsJsonArray("topics"))));
        server.createContext("/forum/music", exchange -> ApiServer.answer(exchange, music(ApiServer.query(exchange))));
    }

    /** The posts published, oldest first: each the page data sent, with its tid as target_id. */
    public synchronized List<JsonObject> posts() {
        return new ArrayList<>(posts);
    }

    /** The forum's name, its types and the site's watch limits. */
    private JsonObject publishInit(Map<String, String> query) {
        JsonObject of = forum.getAsJsonObject("forums").getAsJsonObject(query.getOrDefault("fid", ""));
        if (of == null) {
            return ApiServer.envelope(1, "版块不存在", null);
        }
        JsonObject types = new JsonObject();
        types.add("types", of.getAsJsonArray("types"));
        JsonObject data = new JsonObject();
        data.addProperty("forum_name", of.get("name").getAsString());
        data.add("forum_type", types);
        data.add("show_range", forum.getAsJsonArray("show_range"));
        return ApiServer.envelope(0, "", data);
    }

    /** A published post's page data, to edit it. */
    private synchronized JsonObject publishData(Map<String, String> query) {
        for (JsonObject post : posts) {
            if (post.get("target_id").getAsString().equals(query.getOrDefault("tid", ""))) {
                return ApiServer.envelope(0, "", post);
            }
        }
        return ApiServer.envelope(1, "帖子不存在", null);
    }

    /** The parent forums, each with its forums' fid and name. */
    private JsonArray parentForums() {
        JsonArray parents = new JsonArray();
        for (JsonElement element : forum.getAsJsonArray("parent_forums")) {
            JsonObject seeded = element.getAsJsonObject();
            JsonArray children = new JsonArray();
            for (JsonElement fid : seeded.getAsJsonArray("fids")) {
                JsonObject child = new JsonObject();
                child.addProperty("fid", fid.getAsInt());
                child.addProperty("name", forum.getAsJsonObject("forums").getAsJsonObject(fid.getAsString()).get("name").getAsString());
                children.add(child);
            }
            JsonObject parent = new JsonObject();
            parent.addProperty("fid", seeded.get("fid").getAsInt());
            parent.addProperty("name", seeded.get("name").getAsString());
            parent.add("forums", children);
            parents.add(parent);
        }
        return parents;
    }

    /**
     * Stores a post that names a forum of the site, a title and some text or a picture; a post with
     * the target_id of a stored one replaces it. Answers the post's id and address.
     */
    private synchronized JsonObject publish(JsonObject post) {
        if (!forum.getAsJsonObject("forums").has(post.get("target_fid").getAsString())) {
            return ApiServer.envelope(1, "请选择版块", null);
        }
        if (post.get("title") == null || post.get("title").getAsString().trim().isEmpty()) {
            return ApiServer.envelope(1, "请输入标题", null);
        }
        boolean hasContent = false;
        for (JsonElement item : post.getAsJsonArray("items_data")) {
            JsonObject block = item.getAsJsonObject();
            hasContent |= block.has("content") && !block.get("content").getAsString().isEmpty()
                    || block.has("attaches") && block.getAsJsonArray("attaches").size() > 0;
        }
        if (!hasContent) {
            return ApiServer.envelope(1, "请输入内容", null);
        }
        int tid = post.get("target_id").getAsInt();
        int index = -1;
        for (int i = 0; i < posts.size(); i++) {
            if (tid > 0 && posts.get(i).get("target_id").getAsInt() == tid) {
                index = i;
            }
        }
        if (index >= 0) {
            posts.set(index, post);
        } else {
            tid = posts.size() + 1;
            post.addProperty("target_id", tid);
            posts.add(post);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", String.valueOf(tid));
        data.addProperty("order_id", "");
        data.addProperty("share_url", "/forum/thread/" + tid);
        return ApiServer.envelope(0, "", data);
    }

    /** The tracks offered at the position asked (FORUM, LIVE). */
    private JsonObject music(Map<String, String> query) {
        JsonArray songs = new JsonArray();
        for (JsonElement song : forum.getAsJsonArray("music")) {
            if (song.getAsJsonObject().getAsJsonArray("positions").contains(new JsonPrimitive(query.getOrDefault("position", "")))) {
                songs.add(song);
            }
        }
        return ApiServer.envelope(0, "", songs);
    }
}
