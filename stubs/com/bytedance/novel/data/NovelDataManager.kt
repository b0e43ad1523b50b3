// Stand-in for the novel SDK's reading data (com.bytedance.novel.data.NovelDataManager): the current chapter's
// ids (item and group; the stand-in's chapters have one id) and the book the reader shows (NovelInfo, its JSON).
package com.bytedance.novel.data

object NovelDataManager {
    var currentChapterItemId: String = ""
    var currentChapterGroupId: String = ""
    var currentNovelInfo: NovelInfo? = null
}

class NovelInfo(val rawString: String)
