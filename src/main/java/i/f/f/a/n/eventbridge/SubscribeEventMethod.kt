/*
 * Handles subscribe requests by passing a ContainerInfo and the event name to EventCenter.g, and
 * on release passes the container ID to EventCenter.h. The container ID is recomputed from the
 * ContainerIdProvider on each access and is empty when none is available.
 */
package i.f.f.a.n.eventbridge

import android.webkit.WebView
import bridge.host.ContainerIdProvider
import app.bridge.event.ContainerInfo
import app.bridge.event.convert.SubscribeEventParams
import dalnelio.event.method.BaseSubscribeEventMethod
import app.bridge.base.DataMapModel
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.event.EventCenter

class SubscribeEventMethod : BaseSubscribeEventMethod() {
  private val bridgeContext: ContainerIdProvider?
    get() = provideContext(ContainerIdProvider::class.java)

  private val containerId: String
    get() = bridgeContext?.provideContainerID() ?: ""

  override fun handle(params: SubscribeEventParams, callback: SubscribeEventCallback, type: XBridgePlatformType) {
    params.let {
      // Unlike the emit path, the caller's timestamp is used, and the WebView lookup is passed
      // whatever the container ID is.
      val containerInfo = ContainerInfo(containerId, it.timestamp, provideContext(XBridgeMethod.d_2::class.java),
        provideContext(WebView::class.java)
      )
      EventCenter.g(containerInfo, it.eventName)
      callback.onSuccess(DataMapModel())
    }
  }

  override fun release() {
    super.release()
    EventCenter.h(containerId)
  }
}
