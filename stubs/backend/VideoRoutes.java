/*
 * Part of the replacement for the app's backend server (see ApiServer): the site's video files,
 * served by name from the videos folder beside this file (/video/file/NAME).
 */
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;

class VideoRoutes {

    VideoRoutes(HttpServer server) {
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
    }
}
