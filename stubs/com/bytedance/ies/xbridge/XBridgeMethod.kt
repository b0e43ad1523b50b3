// Stands in for the xbridge SDK's method contract (com.bytedance.ies.xbridge.XBridgeMethod): a named
// method with an access level, called with its params and answering through a callback.
package com.bytedance.ies.xbridge

import app.bridge.ParamMap

interface XBridgeMethod {
    val name: String
    val access: Access

    fun handle(params: ParamMap, callback: a_2, type: XBridgePlatformType)

    fun release()

    enum class Access { PUBLIC, PROTECT, PRIVATE, SECURE }

    /** The call's answer: a result map (code, msg, data) for the page. */
    interface a_2 {
        fun a(result: Map<String, Any?>)
    }

    /** A container's event channel: the events it subscribed to reach its page here. */
    interface d_2 {
        fun a(eventName: String, params: ParamMap?)
    }
}
