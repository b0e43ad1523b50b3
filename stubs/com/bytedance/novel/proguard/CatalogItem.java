// Stand-in for the novel SDK's catalog row (com.bytedance.novel.proguard.CatalogItem): a chapter id and its info.
package com.bytedance.novel.proguard;

import com.bytedance.novel.data.item.NovelChapterInfo;

public class CatalogItem extends IndexItem {
    private final String id;
    private final NovelChapterInfo chapterInfo;

    public CatalogItem(String id, NovelChapterInfo chapterInfo) {
        this.id = id;
        this.chapterInfo = chapterInfo;
    }

    public String getId() {
        return id;
    }

    public NovelChapterInfo getChapterInfo() {
        return chapterInfo;
    }
}
