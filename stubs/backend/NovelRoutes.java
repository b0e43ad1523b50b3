/*
 * Part of the backend replacement (see ApiServer): the novel web pages the app opens at rnw.novel.url
 * (NovelWebRoute's channel page and the book pages its router builds), as plain pages of the books the
 * reader stand-in holds (com/bytedance/novel/reader/book.json). Each book links to its reader page,
 * novel://novel_business?book_id=ID&novel_page_type=reader, as the novel router opens it.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

class NovelRoutes {
    private final List<JsonObject> books;

    NovelRoutes(HttpServer server) throws IOException {
        try (InputStreamReader in = new InputStreamReader(NovelRoutes.class.getResourceAsStream("/com/bytedance/novel/reader/book.json"), StandardCharsets.UTF_8)) {
            books = List.of(JsonParser.parseReader(in).getAsJsonObject());
        }
        server.createContext("/feoffline/novel_phoenix/novel_sdk/offline-channel.html", exchange -> page(exchange, 200, channel()));
        server.createContext("/feoffline/novel/book/page/v1/index.html", exchange -> book(exchange, ApiServer.query(exchange).get("book_id")));
    }

    /** The channel: each book, its author, a link to its page and one to its reader. */
    private String channel() {
        StringBuilder html = new StringBuilder("<h1>小说</h1><ul>");
        for (JsonObject book : books) {
            String id = book.get("book_id").getAsString();
            html.append("<li><a href=\"/feoffline/novel/book/page/v1/index.html?novel_id=").append(id).append("&amp;book_id=").append(id)
                    .append("\">").append(book.get("name").getAsString()).append("</a> ").append(book.get("author").getAsString())
                    .append(" ").append(readerLink(id)).append("</li>");
        }
        return html.append("</ul>").toString();
    }

    /** A book's page: its name, author and chapters, with a link to its reader; 404 for a book not held. */
    private void book(HttpExchange exchange, String id) throws IOException {
        for (JsonObject book : books) {
            if (book.get("book_id").getAsString().equals(id)) {
                StringBuilder html = new StringBuilder("<h1>").append(book.get("name").getAsString()).append("</h1><p>")
                        .append(book.get("author").getAsString()).append("</p><ol>");
                for (JsonElement chapter : book.getAsJsonArray("chapters")) {
                    html.append("<li>").append(chapter.getAsJsonObject().get("title").getAsString()).append("</li>");
                }
                page(exchange, 200, html.append("</ol>").append(readerLink(id)).toString());
                return;
            }
        }
        page(exchange, 404, "<h1>没有这本书</h1>");
    }

    private static String readerLink(String id) {
        return "<a href=\"novel://novel_business?book_id=" + id + "&amp;novel_page_type=reader\">开始阅读</a>";
    }

    private static void page(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
