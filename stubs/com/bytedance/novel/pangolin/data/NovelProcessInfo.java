// Stand-in for the novel SDK's reading progress as handed to the host (com.bytedance.novel.pangolin.data.NovelProcessInfo).
package com.bytedance.novel.pangolin.data;

public class NovelProcessInfo {
    public final String novelId;
    public final int currentChapterIndex;
    public final int allChapterNumber;
    public final int currentPageIndexinCurrentChapter;
    public final int allPageNumberinCurrentChapter;
    public final float readerPercent;

    public NovelProcessInfo(String novelId, int currentChapterIndex, int allChapterNumber,
                            int currentPageIndexinCurrentChapter, int allPageNumberinCurrentChapter, float readerPercent) {
        this.novelId = novelId;
        this.currentChapterIndex = currentChapterIndex;
        this.allChapterNumber = allChapterNumber;
        this.currentPageIndexinCurrentChapter = currentPageIndexinCurrentChapter;
        this.allPageNumberinCurrentChapter = allPageNumberinCurrentChapter;
        this.readerPercent = readerPercent;
    }
}
