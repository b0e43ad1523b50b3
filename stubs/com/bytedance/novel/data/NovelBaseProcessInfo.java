// Stand-in for the reader engine's reading progress (com.bytedance.novel.data.NovelBaseProcessInfo);
// allPageNumberinCurrentChapter is -1 while the chapter is not paged yet.
package com.bytedance.novel.data;

public class NovelBaseProcessInfo {
    public final String novelId;
    public final String chapterId;
    public final int currentChapterIndex;
    public final int allChapterNumber;
    public final int currentPageIndexinCurrentChapter;
    public final int allPageNumberinCurrentChapter;
    public final float readerPercent;

    public NovelBaseProcessInfo(String novelId, String chapterId, int currentChapterIndex, int allChapterNumber,
                                int currentPageIndexinCurrentChapter, int allPageNumberinCurrentChapter, float readerPercent) {
        this.novelId = novelId;
        this.chapterId = chapterId;
        this.currentChapterIndex = currentChapterIndex;
        this.allChapterNumber = allChapterNumber;
        this.currentPageIndexinCurrentChapter = currentPageIndexinCurrentChapter;
        this.allPageNumberinCurrentChapter = allPageNumberinCurrentChapter;
        this.readerPercent = readerPercent;
    }
}
