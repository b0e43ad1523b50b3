/*
 * Parses a bridge parameter map into a SendEventParams with an event name, a timestamp and
 * optional nested params. parse returns null when the name is empty or the timestamp is absent or
 * not numeric.
 */
package app.bridge.event.convert

import app.bridge.ParamMap
import app.bridge.dispatch.BaseParamModel
import app.bridge.kit.core.optMap
import app.bridge.kit.core.optString
import com.bytedance.ies.xbridge.h_2

class SendEventParams : BaseParamModel() {
  lateinit var eventName: String

  var timestamp: Long = 0

  var params: ParamMap? = null

  override fun getKeys(): List<String> {
    return listOf("eventName", "timestamp", "params")
  }

  companion object {
    @JvmStatic
    fun parse(source: ParamMap): SendEventParams? {
      val eventName = optString(source, "eventName")
      if (eventName.isEmpty()) {
        return null
      }
      if (!source.has("timestamp")) {
        return null
      }
      val value = source.get("timestamp")
      // Both Number and Int values are read as Double and then truncated by toLong, so 1.9 becomes
      // 1. Any other type rejects the whole input.
      val timestamp = when (value.type) {
        h_2.Number -> value.asDouble()
        h_2.Int -> value.asDouble()
        else -> return null
      }.toLong()
      val params = optMap(source, "params")
      return SendEventParams().apply {
        this.eventName = eventName
        this.timestamp = timestamp
        this.params = params
      }
    }
  }
}
