/*
 * Part of the replacement for the app's backend server (see ApiServer): what the web view asks for,
 * from the "web" part of seed.json: the site's start data (init-index), whether a forum's replies may
 * be anonymous, clearing the user's wallet notices, the user's addresses, and the site's web pages
 * (/web/NAME.html).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

class WebRoutes {
    private final JsonObject web;
    private final ApiServer api;

    WebRoutes(HttpServer server, JsonObject web, ApiServer api) {
        this.web = web;
        this.api = api;
        server.createContext("/site/init-index", exchange -> ApiServer.answer(exchange,
                ApiServer.envelope(0, "", web.getAsJsonObject("init_index"))));
        server.createContext("/forum/check-anonymous", exchange -> ApiServer.answer(exchange,
                checkAnonymous(ApiServer.query(exchange))));
        server.createContext("/wallet/clear-notice", exchange -> ApiServer.answer(exchange,
                clearWalletNotice(api.user(exchange))));
        server.createContext("/user/address-list", exchange -> ApiServer.answer(exchange, addresses(api.user(exchange))));
        server.createContext("/web/", this::page);
    }

    /** A forum's (fid) anonymous reply rule; forums the seed doesn't name allow none. */
    private JsonObject checkAnonymous(Map<String, String> query) {
        JsonElement rule = web.getAsJsonObject("anonymous_forums").get(query.getOrDefault("fid", "0"));
        if (rule == null) {
            JsonObject none = new JsonObject();
            none.addProperty("anonymous", 0);
            none.addProperty("select_anonymous_btn", 0);
            return ApiServer.envelope(0, "", none);
        }
        return ApiServer.envelope(0, "", rule);
    }

    /** Clears the wallet notices of the user whose token the request carries. */
    private JsonObject clearWalletNotice(JsonObject user) {
        if (user == null) {
            return ApiServer.envelope(1, "请先登录", null);
        }
        web.getAsJsonObject("wallet_notices").remove(user.get("user_id").getAsString());
        return ApiServer.envelope(0, "", null);
    }

    /** The addresses of the user whose token the request carries. */
    private JsonObject addresses(JsonObject user) {
        if (user == null) {
            return ApiServer.envelope(1, "请先登录", null);
        }
        JsonElement list = web.getAsJsonObject("addresses").get(user.get("user_id").getAsString());
        return ApiServer.envelope(0, "", list == null ? new com.google.gson.JsonArray() : list);
    }

    /** /web/NAME.html: the page of that name, or 404. */
    private void page(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/web/".length());
        JsonObject pages = web.getAsJsonObject("pages");
        byte[] bytes = pages.has(name) ? pages.get(name).getAsString().getBytes(StandardCharsets.UTF_8) : new byte[0];
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(bytes.length > 0 ? 200 : 404, bytes.length > 0 ? bytes.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
