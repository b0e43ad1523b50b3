/*
 * Tells the bridge caller how much room the reader keeps at the bottom, as safeReaderBottom in dp.
 * The value comes from the height of a rectangle obtained from the page draw helper.
 */
package reader.bridge

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.novel.proguard.gt
import com.bytedance.novel.proguard.ic
import app.bridge.ParamMap
import app.bridge.core.BridgeMethodBase
import java.util.LinkedHashMap
import org.json.JSONObject

/**
 * 获取阅读器当前配置信息
 */
class GetCurrentReaderConfigMethod: BridgeMethodBase() {

    override val access: XBridgeMethod.Access get() {
        return XBridgeMethod.Access.PRIVATE
    }

    override fun handle(
        params: ParamMap,
        callback: XBridgeMethod.a_2,
        type: XBridgePlatformType
    ) {
        // Throws when no client is available; nothing catches it here.
        val client = contextProviderFactory?.getInstance(gt::class.java) ?: throw NullPointerException()

        val data = JSONObject()
        // reader config type 4 reports no bottom inset
        if(client.readerConfig.c() == 4) {
            data.put("safeReaderBottom", 0f)
            val map = LinkedHashMap<String, Any>()
            data.keys().forEach{
                val value = data.get(it)
                map[it] = value
            }
            return onSuccess(callback, map, "success")
        }
        // The cast to ic is unchecked, so a draw helper of another type throws ClassCastException.
        val bottomSpacing = (client.pageDrawHelper as ic).b().height().toFloat()
        //单位为dp
        val dp = bottomSpacing / client.context.resources.displayMetrics.density + 0.5f
        data.put("safeReaderBottom", dp)
        // The reply map holds a single safeReaderBottom entry, a Float.
        val map = LinkedHashMap<String, Any>()
        data.keys().forEach{
            val value = data.get(it)
            map[it] = value
        }
        return onSuccess(callback, map, "success")
    }

    override val name: String get() {
        return "novel.getCurrentReaderConfig"
    }

}
