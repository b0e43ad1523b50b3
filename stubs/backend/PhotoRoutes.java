/*
 * Part of the replacement for the app's backend server (see ApiServer): users' albums
 * (AlbumApi.getUserAlbum) and the picture files they show, from the "album" part of seed.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Base64;
import java.util.Map;

class PhotoRoutes {
    /** Album entries in one page. */
    private static final int PAGE = 2;
    private final ApiServer api;
    private final JsonObject album;

    PhotoRoutes(ApiServer api, HttpServer server, JsonObject album) {
        this.api = api;
        this.album = album;
        server.createContext("/user/album", exchange -> ApiServer.answer(exchange, userAlbum(ApiServer.query(exchange))));
        server.createContext("/files/", this::file);
    }

    /** The user's entries older than side_id (0: from the newest), newest first, each picture with its address. */
    private JsonObject userAlbum(Map<String, String> query) {
        int uid = Integer.parseInt(query.getOrDefault("uid", "0"));
        int after = Integer.parseInt(query.getOrDefault("side_id", "0"));
        JsonArray page = new JsonArray();
        for (JsonElement element : album.getAsJsonArray("entries")) {
            JsonObject entry = element.getAsJsonObject();
            int sideId = entry.get("side_id").getAsInt();
            if (page.size() == PAGE || entry.get("uid").getAsInt() != uid || (after != 0 && sideId >= after)) {
                continue;
            }
            JsonObject out = new JsonObject();
            out.addProperty("direct", entry.get("direct").getAsString());
            JsonArray attaches = new JsonArray();
            for (JsonElement picture : entry.getAsJsonArray("attaches")) {
                JsonObject attach = new JsonObject();
                String url = api.baseUrl() + "files/" + picture.getAsJsonObject().get("file").getAsString();
                attach.addProperty("url", url);
                attach.addProperty("big_url", url);
                attach.addProperty("content", picture.getAsJsonObject().get("content").getAsString());
                attach.addProperty("side_id", sideId);
                attach.addProperty("direct", entry.get("direct").getAsString());
                attaches.add(attach);
            }
            out.add("attaches", attaches);
            page.add(out);
        }
        return ApiServer.envelope(0, "", page);
    }

    /** /files/NAME: the picture of that name, or 404. */
    private void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        JsonObject files = album.getAsJsonObject("files");
        if (!files.has(name)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = Base64.getDecoder().decode(files.get(name).getAsString());
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
