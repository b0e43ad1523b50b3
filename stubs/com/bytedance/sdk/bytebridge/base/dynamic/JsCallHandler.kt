// Stands in for the bytebridge SDK's handler of a page's call (com.bytedance.sdk.bytebridge.base.dynamic.JsCallHandler).
package com.bytedance.sdk.bytebridge.base.dynamic

import com.bytedance.sdk.bytebridge.base.context.AbsBridgeContext
import org.json.JSONObject

fun interface JsCallHandler {
    fun call(context: AbsBridgeContext, params: JSONObject?)
}
