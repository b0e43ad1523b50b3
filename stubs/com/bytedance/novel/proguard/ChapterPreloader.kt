// Stand-in for the reader engine's next-chapter preloader (com.bytedance.novel.proguard.ChapterPreloader):
// once a chapter's last page is reached, the next chapter is loaded ahead, one preload per chapter.
package com.bytedance.novel.proguard

import com.bytedance.novel.reader.Book

object ChapterPreloader {
    private var preloaded = false
    private var chapterId = ""
    var preloadedChapterId: String? = null
        private set

    fun shouldPreload(client: NovelReaderClient, page: qf): Boolean {
        if (page.i() != chapterId) {
            chapterId = page.i()
            preloaded = false
        }
        val chapter = Book.get().chapters.firstOrNull { it.id == page.i() } ?: return false
        return !preloaded && page.j() == chapter.pageCount() - 1
    }

    fun preload(client: NovelReaderClient) {
        val chapters = Book.get().chapters
        preloadedChapterId = chapters.getOrNull(chapters.indexOfFirst { it.id == chapterId } + 1)?.id
    }

    fun updatePreloadState(preloaded: Boolean) {
        this.preloaded = preloaded
    }
}
