/*
 * Turns a raw bridge parameter map into an EmitEventParams holding the event name, and returns
 * null when the name is missing or empty.
 */
package app.bridge.event.convert

import app.bridge.ParamMap
import app.bridge.dispatch.BaseParamModel
import app.bridge.kit.core.optString

class EmitEventParams : BaseParamModel() {
  lateinit var eventName: String

  override fun getKeys(): List<String> {
    return listOf("eventName")
  }

  companion object {
    @JvmStatic
    fun parse(params: ParamMap): EmitEventParams? {
      val name = optString(params, "eventName")
      if (name.isEmpty()) {
        return null
      }
      return EmitEventParams().let {
        it.eventName = name
        it
      }
    }
  }
}
