// Stand-in for the novel SDK's chapter detail cache (com.bytedance.novel.data.storage.ChapterDetailStorage):
// getCache(id) is the chapter of the reader stand-in's book with that id (its JSON: item_id, title, content),
// null for an id the book lacks.
package com.bytedance.novel.data.storage;

import com.bytedance.novel.reader.Book;

import org.json.JSONException;
import org.json.JSONObject;

public class ChapterDetailStorage {

    public static class Detail {
        public final String rawString;

        Detail(String rawString) {
            this.rawString = rawString;
        }
    }

    public Detail getCache(String id) {
        for (Book.Chapter chapter : Book.get().chapters) {
            if (chapter.id.equals(id)) {
                try {
                    return new Detail(new JSONObject().put("item_id", chapter.id).put("title", chapter.title)
                            .put("content", chapter.text).toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }
}
