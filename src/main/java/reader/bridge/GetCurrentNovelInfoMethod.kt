/*
 * Answers a bridge call with the reader's current state: the current chapter item and group ids
 * from NovelDataManager, the current book's raw data, and the cached detail for the client's
 * chapter. Each raw string is parsed into a nested JSON object. The pieces are gathered in one
 * JSONObject, and its top-level entries are copied into the map sent back as success.
 */
package reader.bridge

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.novel.data.NovelDataManager
import com.bytedance.novel.data.storage.ChapterDetailStorage
import com.bytedance.novel.data.storage.getStorageImpl
import com.bytedance.novel.proguard.cj
import com.bytedance.novel.proguard.gt
import app.bridge.ParamMap
import app.bridge.core.BridgeMethodBase
import java.util.LinkedHashMap
import org.json.JSONObject

class GetCurrentNovelInfoMethod: BridgeMethodBase() {

    override val access: XBridgeMethod.Access get() {
        return XBridgeMethod.Access.PRIVATE
    }

    override fun handle(
        params: ParamMap,
        callback: XBridgeMethod.a_2,
        type: XBridgePlatformType
    ) {
        // This is outside any try, so a missing client throws out of handle instead of answering
        // the callback.
        val client = contextProviderFactory?.getInstance(gt::class.java) ?: throw NullPointerException()
        cj.c("NovelSdk.ReaderJSBridge", "getCurrentNovelInfo")

        val bookInfo = NovelDataManager.currentNovelInfo
        val chapterDetail = getStorageImpl(ChapterDetailStorage::class.java).getCache(client.h())

        val result = JSONObject()
        result
            .put("current_chapter_itemId", NovelDataManager.currentChapterItemId)
            .put("current_chapter_groupId", NovelDataManager.currentChapterGroupId)
        // Each parse has its own try, so malformed book data still leaves chapter_data and the ids
        // in the reply.
        try {
            if (bookInfo != null) {
                val bookInfoJson = JSONObject(bookInfo.rawString)
                result.put("book_info", bookInfoJson)
            }
        } catch (e: Exception) {
            cj.a("NovelSdk.ReaderJSBridge", "getCurrentInfo " + e.message)
        }
        try {
            if (chapterDetail != null) {
                val chapterDetailJson = JSONObject(chapterDetail.rawString)
                result.put("chapter_data", chapterDetailJson)
            }
        } catch (e: Exception) {
            cj.a("NovelSdk.ReaderJSBridge", "getCurrentInfo $e")
        }

        val map = LinkedHashMap<String, Any>()
        // Values are copied as they are, so book_info and chapter_data stay JSONObject instances
        // inside the map.
        result.keys().forEach{
            val value = result.get(it)
            map[it] = value
        }
        return onSuccess(callback, map, "success")
    }

    override val name: String get() {
        return "getCurrentNovelInfo"
    }
}
