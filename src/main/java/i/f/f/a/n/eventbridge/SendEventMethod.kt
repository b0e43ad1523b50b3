/*
 * Handles a send request by wrapping the parsed event name, timestamp and nested params in a
 * TimedEvent. It passes the event to EventCenter.a and reports success with an empty DataMapModel.
 */
package i.f.f.a.n.eventbridge

import app.bridge.event.TimedEvent
import app.bridge.event.convert.SendEventParams
import dalnelio.event.method.PublishEventMethod
import app.bridge.base.DataMapModel
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.event.EventCenter

class SendEventMethod : PublishEventMethod() {
  override fun process(params: SendEventParams, callback: PublishEventCallback, type: XBridgePlatformType) {
    params.apply {
      val event = TimedEvent(
        eventName, timestamp, this.params
      )
      EventCenter.a(event)
      callback.onSuccess(DataMapModel())
    }
  }
}
