/*
 * Relays reader progress events from NovelReaderSdk to a single INovelActionCallback, converting
 * each NovelBaseProcessInfo into a NovelProcessInfo. registerReaderListener installs the SDK
 * listener, and the callback is read only when an event fires, so setCallback may come before or
 * after it. When an event reports a chapter page count of -1, it is delivered two seconds later on
 * the main thread using the count that putChapterPageCount stored for that chapter id.
 */
package app.novel.manager

import android.os.Handler
import android.os.Looper
import com.bytedance.novel.data.INovelReaderCallback
import com.bytedance.novel.data.NovelBaseProcessInfo
import com.bytedance.novel.pangolin.data.INovelActionCallback
import com.bytedance.novel.pangolin.data.NovelProcessInfo
import com.bytedance.novel.proguard.cj
import novel.reader.NovelReaderSdk
import java.util.LinkedHashMap

object NovelManager {

    /**
     * While null, such as after clearCallback, events are dropped.
     */
    private var callback: INovelActionCallback? = null
    fun setCallback(cb: INovelActionCallback) {
        callback = cb
    }

    fun clearCallback() {
        callback = null
    }

    fun getCallback() = callback

    /**
     * A cachedPageNumber of -1 keeps the base page count. For example, base 12 with cached 20
     * gives 20, and base -1 with no cache entry stays -1.
     */
    private fun buildProcessInfo(
        base: NovelBaseProcessInfo,
        cachedPageNumber: Int = -1
    ) = NovelProcessInfo(
        base.novelId,
        base.currentChapterIndex,
        base.allChapterNumber,
        base.currentPageIndexinCurrentChapter,
        if (cachedPageNumber == -1) base.allPageNumberinCurrentChapter else cachedPageNumber,
        base.readerPercent
    )

    /**
     * Bound to the main looper, so the delayed callbacks run on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Page counts keyed by chapter id, read only by the delayed callbacks below.
     */
    private val chapterPageCounts: LinkedHashMap<String, Int> = com.bytedance.novel.pangolin.b<String, Int>(10)
    fun putChapterPageCount(chapterId:String,page:Int){chapterPageCounts.put(chapterId,page)}


    fun registerReaderListener() {
        //章节页数未知时，延迟2秒后使用缓存的页数回调
        NovelReaderSdk.setReaderCallback(object : INovelReaderCallback {
            override fun onReaderChapterChange(novelProcessInfo: NovelBaseProcessInfo) {
                // -1 marks a page count the reader does not yet know.
                if(novelProcessInfo.allPageNumberinCurrentChapter != -1){
                    callback?.onReaderChapterChange(buildProcessInfo(novelProcessInfo))
                }else{
                    // The block reads callback and the cache when it runs, so clearCallback within
                    // the two seconds drops the event, and a count stored during the delay is
                    // used.
                    mainHandler.postDelayed({
                        callback?.onReaderChapterChange(buildProcessInfo(novelProcessInfo,chapterPageCounts[novelProcessInfo.chapterId] ?: -1))
                    }, 2000)
                }
            }

            override fun onReaderEnter(novelProcessInfo: NovelBaseProcessInfo) {
                if(novelProcessInfo.allPageNumberinCurrentChapter != -1){
                    callback?.onReaderEnter(buildProcessInfo(novelProcessInfo))
                }else{
                    mainHandler.postDelayed({
                        callback?.onReaderEnter(buildProcessInfo(novelProcessInfo,chapterPageCounts[novelProcessInfo.chapterId] ?: -1))
                    }, 2000)
                }

            }

            override fun onReaderPageChange(novelProcessInfo: NovelBaseProcessInfo) {
                if(novelProcessInfo.allPageNumberinCurrentChapter != -1){
                    callback?.onReaderPageChange(buildProcessInfo(novelProcessInfo))
                }else{
                    mainHandler.postDelayed({
                        callback?.onReaderPageChange(buildProcessInfo(novelProcessInfo,chapterPageCounts[novelProcessInfo.chapterId] ?: -1))
                    }, 2000)
                }
            }
        })

        cj.a.c("NovelManager","bindNovelReaderListener success")
    }


}
