/*
 * Listens for reader page changes and, when ChapterPreloader judges the new pages warrant it,
 * starts chapter preloading for the client and records that preloading began.
 */
package i.f.i.l.b.reader

import com.bytedance.novel.proguard.ChapterPreloader
import com.bytedance.novel.proguard.NovelReaderClient
import com.bytedance.novel.proguard.qf
import com.dragon.reader.lib.c_2.a_2

import app.novel.module.FlowListener

class ReaderPreloadHandler(
    private val client: NovelReaderClient
) : FlowListener() {
    override fun onPageChange(pages: qf?, changeInfo: a_2?) {
        super.onPageChange(pages, changeInfo)
        // A null page set skips the preload check entirely.
        if (pages == null) {
            return
        }
        val preloadHandler = ChapterPreloader
        val loadPreloadPage = preloadHandler.shouldPreload(client, pages)
        if (loadPreloadPage) {
            preloadHandler.preload(client)
            preloadHandler.updatePreloadState(true)
        }
    }
}
