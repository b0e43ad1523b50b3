/*
 * Part of the replacement for the app's backend server (see ApiServer): the site's base settings
 * and its account pages (privacy policy, service agreement), from the "site" part of seed.json.
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

class SiteRoutes {
    private final JsonObject site;

    SiteRoutes(HttpServer server, JsonObject site) {
        this.site = site;
        server.createContext("/site/base-setting", exchange -> ApiServer.answer(exchange,
                ApiServer.envelope(0, "", site.getAsJsonObject("base_setting"))));
        server.createContext("/page/", this::page);
    }

    /** /page/NAME.html: the page of that name, or 404. */
    private void page(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/page/".length()).replace(".html", "");
        JsonObject pages = site.getAsJsonObject("pages");
        byte[] bytes = pages.has(name) ? pages.get(name).getAsString().getBytes(StandardCharsets.UTF_8) : new byte[0];
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(bytes.length > 0 ? 200 : 404, bytes.length > 0 ? bytes.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
