/*
 * Sends page, chapter and config events to the registered FlowListeners and drives
 * ReadingDurationTimer on each page change. dispatchPageChange remembers the last chapter id. When
 * a page's chapter differs from it, onChapterChange fires before onPageChange. onDestroy clears
 * the listeners, so later dispatches reach no one.
 */
package app.novel.module

import android.text.TextUtils
import com.bytedance.novel.data.timer.ReadingDurationTimer
import com.bytedance.novel.proguard.cj
import com.bytedance.novel.proguard.co
import com.bytedance.novel.proguard.qf
import com.dragon.reader.lib.c_2.a_2
import org.json.JSONObject

class PageFlowController : ClientManager() {

    private val tag = "NovelSdk.FlowController"

    /**
     * Starts empty, so the first page fires a chapter change unless its chapter id is also empty.
     */
    private var chapterId = ""

    /**
     * Listeners are called in the order they were added; adding the same one twice makes it fire
     * twice.
     */
    private var listeners = arrayListOf<FlowListener>()

    fun addListener(listener: FlowListener) {
        listeners.add(listener)
    }

    //<editor-fold desc="driver">
    fun dispatchPageChange(currentData: qf?, client: a_2?) {
        if (currentData == null) {
            cj.a(tag, "onPageChange current page is empty!")
            return
        }
        cj.c(tag, "onPageChange ${currentData.i()} $client")
        // When co.a matches, recording only ends. Otherwise the timer restarts, and the previous
        // record is ended first if k or l is not -1, or if j is -1.
        if (co.a(currentData)) {
            ReadingDurationTimer.endRecord()
        } else {
            if (currentData.k() != -1 || currentData.l() != -1 || currentData.j() == -1) {
                ReadingDurationTimer.endRecord()
            }
            ReadingDurationTimer.start()
        }
        if (!TextUtils.equals(currentData.i(), chapterId)) {
            dispatchChapterChange(currentData, chapterId, client)
            // This is updated after the dispatch so listeners receive the previous chapter id.
            chapterId = currentData.i()
        }
        listeners.forEach {
            it.onPageChange(currentData, client)
        }
    }

    fun dispatchChapterChange(currentData: qf, oldChapterId: String, client: a_2?) {
        cj.c(tag, "onChapterChange $oldChapterId to ${currentData.i()} $client")
        listeners.forEach {
            it.onChapterChange(currentData, oldChapterId, client)
        }
    }

    fun dispatchConfig(config: JSONObject) {
        listeners.forEach {
            it.onConfigChange(config)
        }
    }
    //</editor-fold>

    override fun init() {
    }

    override fun onDestroy() {
        super.onDestroy()
        listeners.clear()
    }
}
