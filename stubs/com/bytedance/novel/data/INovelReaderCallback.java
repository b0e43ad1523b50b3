// Stand-in for the reader engine's progress callback (com.bytedance.novel.data.INovelReaderCallback).
package com.bytedance.novel.data;

public interface INovelReaderCallback {
    void onReaderChapterChange(NovelBaseProcessInfo info);

    void onReaderEnter(NovelBaseProcessInfo info);

    void onReaderPageChange(NovelBaseProcessInfo info);
}
