/*
 * Hooks: onCall gets a call's JSON params and context, onPostCall the method and its result map.
 */
package app.bridge.contract

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.sdk.bytebridge.base.context.AbsBridgeContext
import org.json.JSONObject

interface BridgeCallListener {
    fun onCall(params: JSONObject?, context: AbsBridgeContext)

    fun onPostCall(
        method: XBridgeMethod,
        result: Map<String, Any?>
    )
}
