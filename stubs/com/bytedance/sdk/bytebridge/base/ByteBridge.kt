// Stands in for the bytebridge SDK's entry (com.bytedance.sdk.bytebridge.base.ByteBridge): its configuration.
package com.bytedance.sdk.bytebridge.base

import com.bytedance.sdk.bytebridge.base.monitor.BridgeMonitorInfo

object ByteBridge {
    @JvmStatic
    var bridgeConfig = BridgeConfig()
}

class BridgeConfig {
    var isDebug: Boolean = false
    var ignoreNameSpace: Boolean = true
    var schema: String = "bytedance"
    var iBridgeMonitorInterceptor: IBridgeMonitorInterceptor? = null
}

interface IBridgeMonitorInterceptor {
    fun bridgeMonitorInfoMainThread(info: BridgeMonitorInfo)
    fun bridgeMonitorInfoJsThread(info: BridgeMonitorInfo)
}
