/*
 * Forwards monitor info to the interceptor set on ByteBridge.bridgeConfig, picking its main-thread
 * or JS-thread callback by the current thread; it does nothing when no interceptor is set.
 */
package bridge.monitor

import bridge.util.BridgeUtils
import com.bytedance.sdk.bytebridge.base.ByteBridge
import com.bytedance.sdk.bytebridge.base.monitor.BridgeMonitorInfo

internal object BridgeMonitorDispatcher {

    fun dispatchMonitorInfo(monitorInfo: BridgeMonitorInfo) {
        ByteBridge.bridgeConfig.iBridgeMonitorInterceptor?.run {
            if (BridgeUtils.isOnMainThread()) {
                bridgeMonitorInfoMainThread(monitorInfo)
            } else {
                bridgeMonitorInfoJsThread(monitorInfo)
            }
        }
    }

}
