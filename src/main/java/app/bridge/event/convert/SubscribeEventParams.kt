/*
 * Parses a bridge parameter map into a SubscribeEventParams carrying an event name and a
 * timestamp. It returns null when the name is empty or the timestamp is missing or of another
 * type.
 */
package app.bridge.event.convert

import app.bridge.ParamMap
import app.bridge.dispatch.BaseParamModel
import app.bridge.kit.core.optString
import com.bytedance.ies.xbridge.h_2

class SubscribeEventParams : BaseParamModel() {
  lateinit var eventName: String
  var timestamp: Long = 0

  override fun getKeys(): List<String> {
    return listOf("eventName", "timestamp")
  }

  companion object {
    @JvmStatic
    fun parse(params: ParamMap): SubscribeEventParams? {
      val name = optString(params, "eventName")
      if (name.isEmpty()) {
        return null
      }
      if (!params.has("timestamp")) {
        return null
      }
      val value = params.get("timestamp")
      // Unlike the send variant, an Int timestamp is read with asInt rather than through a Double.
      // A Number such as 2.7 is truncated to 2.
      val timestamp: Long = when (value.type) {
        h_2.Number -> value.asDouble().toLong()
        h_2.Int -> value.asInt().toLong()
        else -> return null
      }
      return SubscribeEventParams().let {
        it.eventName = name
        it.timestamp = timestamp
        it
      }
    }
  }
}
