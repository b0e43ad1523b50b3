/*
 * Part of the replacement for the app's backend server (see ApiServer): users' home pages, following,
 * the blacklist and greetings ("say hi"). The "person" part of seed.json holds each user's profile, who
 * follows whom, who blacklisted whom, the greetings, a home page's tabs and the users' posts shown in them; follows and blacklists
 * change in memory as users act.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.util.Map;

class PersonRoutes {
    private final JsonArray users;
    private final JsonObject person;

    PersonRoutes(HttpServer server, ApiServer api, JsonObject seed) {
        this.users = seed.getAsJsonArray("users");
        this.person = seed.getAsJsonObject("person");
        server.createContext("/user/home", exchange -> ApiServer.answer(exchange, home(api.user(exchange), ApiServer.query(exchange))));
        server.createContext("/user/follow", exchange -> ApiServer.answer(exchange, follow(api.user(exchange), ApiServer.query(exchange))));
        server.createContext("/user/blacklist", exchange -> ApiServer.answer(exchange, blacklist(api.user(exchange), ApiServer.query(exchange))));
        server.createContext("/user/tab", exchange -> ApiServer.answer(exchange, tab(api.user(exchange), ApiServer.query(exchange))));
        server.createContext("/user/hi-list", exchange -> ApiServer.answer(exchange, signedIn(api.user(exchange), person.get("greetings"))));
        server.createContext("/user/say-hi", exchange -> ApiServer.answer(exchange, sayHi(api.user(exchange), ApiServer.query(exchange))));
    }

    /** User uid's home page as the signed-in user (or a visitor, user null) sees it. */
    private synchronized JsonObject home(JsonObject user, Map<String, String> query) {
        JsonObject account = account(query.get("uid"));
        if (account == null) {
            return ApiServer.envelope(1, "用户不存在", null);
        }
        String uid = account.get("user_id").getAsString();
        String me = user == null ? "" : user.get("user_id").getAsString();
        JsonObject profile = person.getAsJsonObject("profiles").has(uid) ? person.getAsJsonObject("profiles").getAsJsonObject(uid) : new JsonObject();
        int fans = 0;
        for (JsonElement pair : person.getAsJsonArray("follows")) {
            fans += pair.getAsJsonArray().get(1).getAsString().equals(uid) ? 1 : 0;
        }
        JsonObject head = new JsonObject();
        JsonObject headUser = new JsonObject();
        headUser.add("avatar", profile.get("avatar"));
        headUser.add("gender", profile.get("gender"));
        headUser.addProperty("is_followed", has("follows", me, uid));
        head.add("user", headUser);
        head.addProperty("fans", String.valueOf(fans));
        JsonArray top = new JsonArray();
        top.add(module(1, head));

        JsonObject ext = new JsonObject();
        ext.addProperty("is_user", 1);
        ext.addProperty("is_follow", has("follows", me, uid));
        ext.addProperty("is_be_followed", has("follows", uid, me));
        ext.addProperty("in_blacklist", has("blacklists", me, uid));
        ext.addProperty("in_her_blacklist", has("blacklists", uid, me));
        JsonObject extUser = new JsonObject();
        extUser.addProperty("user_id", account.get("user_id").getAsInt());
        extUser.add("username", account.get("username"));
        extUser.add("avatar", profile.get("avatar"));
        extUser.addProperty("hx_id", "hx" + uid);
        ext.add("user", extUser);
        JsonObject privacy = new JsonObject();
        privacy.addProperty("user_list_who", 0);
        privacy.addProperty("user_list_how_long", 0);
        ext.add("home_page_privacy", privacy);
        JsonObject share = new JsonObject();
        share.addProperty("title", account.get("username").getAsString() + "的主页");
        share.add("content", profile.get("signature"));
        share.add("pic", profile.get("avatar"));
        share.addProperty("url", "http://127.0.0.1/user/" + uid);
        share.addProperty("direct", "http://127.0.0.1/user/" + uid);
        ext.add("share", share);
        // a user who blacklisted the viewer shows no content, only the module saying so (type 140)
        JsonArray headModules = new JsonArray();
        if (has("blacklists", uid, me) == 1) {
            JsonObject noData = new JsonObject();
            noData.addProperty("type", 1);
            noData.addProperty("text", "由于对方的设置，你无法查看其内容");
            headModules.add(module(140, noData));
            ext.add("tabs", new JsonArray());
        } else {
            ext.add("tabs", person.get("tabs"));
        }
        JsonObject data = new JsonObject();
        data.add("top", top);
        data.add("head", headModules);
        data.add("ext", ext);
        return ApiServer.envelope(0, "", data);
    }

    /** The rows of uid's home page tab of the type: 3 the user's data, else their posts of the type. */
    private synchronized JsonObject tab(JsonObject user, Map<String, String> query) {
        JsonObject account = account(query.get("uid"));
        if (account == null) {
            return ApiServer.envelope(1, "用户不存在", null);
        }
        String uid = account.get("user_id").getAsString();
        if (has("blacklists", uid, user == null ? "" : user.get("user_id").getAsString()) == 1) {
            return ApiServer.envelope(1, "由于对方的设置，你无法查看其内容", null);
        }
        JsonArray rows = new JsonArray();
        if ("3".equals(query.get("type"))) {
            JsonObject profile = person.getAsJsonObject("profiles").has(uid) ? person.getAsJsonObject("profiles").getAsJsonObject(uid) : new JsonObject();
            int gender = profile.has("gender") ? profile.get("gender").getAsInt() : 0;
            rows.add(row("昵称", account.get("username").getAsString()));
            rows.add(row("性别", gender == 0 ? "保密" : gender == 1 ? "男" : "女"));
            rows.add(row("签名", profile.has("signature") ? profile.get("signature").getAsString() : ""));
        } else {
            for (JsonElement post : person.getAsJsonArray("posts")) {
                JsonObject item = post.getAsJsonObject();
                if (item.get("uid").getAsString().equals(uid) && item.get("type").getAsString().equals(query.get("type"))) {
                    rows.add(row(item.get("title").getAsString(), item.get("text").getAsString()));
                }
            }
        }
        return ApiServer.envelope(0, "", rows);
    }

    private static JsonObject row(String title, String text) {
        JsonObject row = new JsonObject();
        row.addProperty("title", title);
        row.addProperty("text", text);
        return row;
    }

    /** action 1: the signed-in user follows uid; 0: unfollows. */
    private synchronized JsonObject follow(JsonObject user, Map<String, String> query) {
        JsonObject refused = refused(user, query.get("uid"));
        if (refused != null) {
            return refused;
        }
        String me = user.get("user_id").getAsString();
        if (has("blacklists", query.get("uid"), me) == 1) {
            return ApiServer.envelope(1, "由于对方的设置，你无法关注", null);
        }
        set("follows", me, query.get("uid"), "1".equals(query.get("action")));
        return ApiServer.envelope(0, "", null);
    }

    /** action 0: the signed-in user blacklists uid (and no longer follows them); 1: takes uid out. */
    private synchronized JsonObject blacklist(JsonObject user, Map<String, String> query) {
        JsonObject refused = refused(user, query.get("uid"));
        if (refused != null) {
            return refused;
        }
        String me = user.get("user_id").getAsString();
        boolean add = "0".equals(query.get("action"));
        set("blacklists", me, query.get("uid"), add);
        if (add) {
            set("follows", me, query.get("uid"), false);
        }
        return ApiServer.envelope(0, "", null);
    }

    /** Sends greeting notifytext_id to uid: the chat message it makes, kept in person.hi_sent. */
    private synchronized JsonObject sayHi(JsonObject user, Map<String, String> query) {
        JsonObject refused = refused(user, query.get("uid"));
        if (refused != null) {
            return refused;
        }
        String me = user.get("user_id").getAsString();
        if (has("blacklists", query.get("uid"), me) == 1) {
            return ApiServer.envelope(1, "由于对方的设置，你无法打招呼", null);
        }
        for (JsonElement greeting : person.getAsJsonArray("greetings")) {
            if (greeting.getAsJsonObject().get("id").getAsString().equals(query.get("notifytext_id"))) {
                JsonObject data = new JsonObject();
                data.addProperty("uid", Integer.parseInt(query.get("uid")));
                data.add("message", greeting.getAsJsonObject().get("text"));
                JsonArray sent = new JsonArray();
                sent.add(me);
                sent.add(query.get("uid"));
                sent.add(greeting.getAsJsonObject().get("text"));
                person.getAsJsonArray("hi_sent").add(sent);
                return ApiServer.envelope(0, "", data);
            }
        }
        return ApiServer.envelope(1, "没有这句招呼", null);
    }

    private JsonObject signedIn(JsonObject user, JsonElement data) {
        return user == null ? ApiServer.envelope(1, "请先登录", null) : ApiServer.envelope(0, "", data);
    }

    /** Why the signed-in user can't act on uid, or null if they can. */
    private JsonObject refused(JsonObject user, String uid) {
        if (user == null) {
            return ApiServer.envelope(1, "请先登录", null);
        }
        if (account(uid) == null) {
            return ApiServer.envelope(1, "用户不存在", null);
        }
        if (user.get("user_id").getAsString().equals(uid)) {
            return ApiServer.envelope(1, "不能对自己这样做", null);
        }
        return null;
    }

    private JsonObject account(String uid) {
        for (JsonElement user : users) {
            if (user.getAsJsonObject().get("user_id").getAsString().equals(uid)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject module(int type, JsonObject data) {
        JsonObject module = new JsonObject();
        module.addProperty("type", type);
        module.add("data", data);
        return module;
    }

    /** 1 if the relation (follows, blacklists) holds from user a to user b. */
    private int has(String relation, String a, String b) {
        for (JsonElement pair : person.getAsJsonArray(relation)) {
            if (pair.getAsJsonArray().get(0).getAsString().equals(a) && pair.getAsJsonArray().get(1).getAsString().equals(b)) {
                return 1;
            }
        }
        return 0;
    }

    private void set(String relation, String a, String b, boolean holds) {
        JsonArray pairs = person.getAsJsonArray(relation);
        for (int i = pairs.size() - 1; i >= 0; i--) {
            JsonArray pair = pairs.get(i).getAsJsonArray();
            if (pair.get(0).getAsString().equals(a) && pair.get(1).getAsString().equals(b)) {
                pairs.remove(i);
            }
        }
        if (holds) {
            JsonArray pair = new JsonArray();
            pair.add(a);
            pair.add(b);
            pairs.add(pair);
        }
    }
}
