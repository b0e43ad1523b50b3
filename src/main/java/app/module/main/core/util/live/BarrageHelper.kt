/*
 * Opens a live room's socket on one shared OkHttpClient with the caller's listener. handleMessage
 * decodes a text message with one shared Gson and posts the resulting entity on the app bus.
 * containsBarrage checks whether a list already holds an id.
 */
package app.module.main.core.util.live

import com.google.gson.Gson
import com.google.gson.JsonParser
import net.duohuo.magapp.rnw.MyApplication
import net.duohuo.magapp.rnw.entity.live.LiveBarrageEntity
import net.duohuo.magapp.rnw.entity.live.LiveBulletEntity
import net.duohuo.magapp.rnw.entity.live.LiveGiftEntity
import net.duohuo.magapp.rnw.entity.live.LiveOtherEntity
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * A live room's WebSocket: each message is {"type": "bullet" | "gift" | "other", "data": {...}},
 * posted on the app's event bus as a LiveBulletEntity, LiveGiftEntity or LiveOtherEntity.
 */
object BarrageHelper {
    private val client = OkHttpClient()
    private val gson = Gson()

    /**
     * An empty url opens nothing and gives null, so callers must handle a null socket.
     */
    fun connect(url: String, listener: WebSocketListener): WebSocket? =
        if (url.isEmpty()) null else client.newWebSocket(Request.Builder().url(url).build(), listener)

    fun handleMessage(text: String) {
        // Text that is not JSON, or is not a JSON object, is dropped without posting anything. So
        // is a message with no data or with a type other than the three below.
        val message = try { JsonParser.parseString(text).asJsonObject } catch (e: Exception) { return }
        val data = message.get("data") ?: return
        val event: Any = when (message.get("type")?.asString) {
            "bullet" -> gson.fromJson(data, LiveBulletEntity::class.java)
            "gift" -> gson.fromJson(data, LiveGiftEntity::class.java)
            "other" -> gson.fromJson(data, LiveOtherEntity::class.java)
            else -> return
        }
        MyApplication.getBus().post(event)
    }

    /**
     * A null list counts as empty, so the answer is false.
     */
    fun containsBarrage(id: Int?, list: List<LiveBarrageEntity>?): Boolean = list.orEmpty().any { it.id == id }
}
