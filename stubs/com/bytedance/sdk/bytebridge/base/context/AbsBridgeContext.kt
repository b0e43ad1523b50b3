// Stands in for the bytebridge SDK's call context (com.bytedance.sdk.bytebridge.base.context.AbsBridgeContext):
// one call of a page (the method's name, its JSON params, the page's namespace and, where the host has them,
// its Activity and WebView); callback carries the answer back to the page.
package com.bytedance.sdk.bytebridge.base.context

import android.app.Activity
import android.webkit.WebView
import org.json.JSONObject

abstract class AbsBridgeContext(val bridgeName: String, val params: JSONObject?) {
    open val namespace: String = "DEFAULT"
    open val activity: Activity? = null
    open val webView: WebView? = null

    abstract fun callback(result: JSONObject)
}
