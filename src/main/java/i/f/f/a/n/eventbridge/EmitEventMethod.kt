/*
 * Handles an emit request by building a ContainerInfo for the current container and passing it
 * with the event name to EventCenter.k. It then reports success with an empty DataMapModel.
 */
package i.f.f.a.n.eventbridge

import android.webkit.WebView
import bridge.host.ContainerIdProvider
import app.bridge.event.ContainerInfo
import app.bridge.event.convert.EmitEventParams
import dalnelio.event.method.UnsubscribeEventMethod
import app.bridge.base.DataMapModel
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.event.EventCenter

open class EmitEventMethod : UnsubscribeEventMethod() {
  private val bridgeContext: ContainerIdProvider?
    get() = provideContext(ContainerIdProvider::class.java)

  /**
   * Falls back to an empty string when no ContainerIdProvider is available or it yields null, so
   * this getter never returns null.
   */
  private val containerId: String
    get() = bridgeContext?.provideContainerID() ?: ""

  override fun process(params: EmitEventParams, callback: UnsubscribeEventCallback, type: XBridgePlatformType) {
    params.apply {
      val containerId = containerId
      // The timestamp is the current clock time, not one supplied by the caller.
      val containerInfo = ContainerInfo(containerId, System.currentTimeMillis(), provideContext(XBridgeMethod.d_2::class.java),
        if (containerId.isNullOrEmpty()) {
          // without a container ID the WebView is passed instead
          provideContext(WebView::class.java)
        } else null
      )
      EventCenter.k(containerInfo, eventName)
      callback.onSuccess(DataMapModel())
    }
  }
}
