// Stand-in for the novel SDK's reading data (com.bytedance.novel.data.NovelDataManager): the current chapter's id.
package com.bytedance.novel.data

object NovelDataManager {
    var currentChapterItemId: String = ""
}
