// Part of the reader engine stand-in (the novel SDK's reader can't be had): the one small book it holds,
// read from book.json next to this class; a chapter's text is cut into pages of PAGE_CHARS characters.
package com.bytedance.novel.reader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Book {
    public static final int PAGE_CHARS = 120;

    public static final class Chapter {
        public final String id;
        public final String title;
        public final String text;

        Chapter(String id, String title, String text) {
            this.id = id;
            this.title = title;
            this.text = text;
        }

        public int pageCount() {
            return Math.max(1, (text.length() + PAGE_CHARS - 1) / PAGE_CHARS);
        }

        public String page(int index) {
            return text.substring(index * PAGE_CHARS, Math.min(text.length(), (index + 1) * PAGE_CHARS));
        }
    }

    public final String bookId;
    public final String name;
    public final String author;
    public final List<Chapter> chapters = new ArrayList<>();

    private static Book book;

    public static synchronized Book get() {
        if (book == null) {
            try (InputStream in = Book.class.getResourceAsStream("book.json")) {
                book = new Book(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            } catch (Exception e) {
                throw new IllegalStateException("book.json", e);
            }
        }
        return book;
    }

    private Book(JSONObject json) throws Exception {
        bookId = json.getString("book_id");
        name = json.getString("name");
        author = json.getString("author");
        JSONArray list = json.getJSONArray("chapters");
        for (int i = 0; i < list.length(); i++) {
            JSONObject c = list.getJSONObject(i);
            chapters.add(new Chapter(c.getString("id"), c.getString("title"), c.getString("text")));
        }
    }
}
