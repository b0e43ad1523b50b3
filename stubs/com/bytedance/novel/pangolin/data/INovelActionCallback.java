// Stand-in for the novel SDK's host callback (com.bytedance.novel.pangolin.data.INovelActionCallback).
package com.bytedance.novel.pangolin.data;

public interface INovelActionCallback {
    void onReaderChapterChange(NovelProcessInfo info);

    void onReaderEnter(NovelProcessInfo info);

    void onReaderPageChange(NovelProcessInfo info);

    void onExpressAdClick(String requestId, int chapterIndex);
}
