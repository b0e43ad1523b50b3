// Stand-in for the novel SDK's chapter info cache (com.bytedance.novel.data.storage.NovelChapterInfoStorage).
package com.bytedance.novel.data.storage;

import com.bytedance.novel.data.item.NovelChapterInfo;

import java.util.HashMap;
import java.util.Map;

public class NovelChapterInfoStorage {
    private final Map<String, NovelChapterInfo> cache = new HashMap<>();

    public NovelChapterInfo getCache(String id) {
        return cache.get(id);
    }
}
