package lib.base.common.util

import android.content.Context
import lib.base.common.js.JsInjector
import lib.core.webview.WebViewApi

/**
 * Reward videos for pages: loads one ahead for a page and hands a video's result to the page's
 * function. The ad SDK serves no ads here, so every load ends with its reason.
 */
object InspireVideoHelper {
    /** Nothing to load ahead: no ad is served. */
    fun preload(context: Context, type: Int, tag: String) {
    }

    /** Why no video of the type could be had. */
    fun loadError(type: Int): String = "暂无广告"

    /**
     * state reaches the page as ret. An empty or null data reaches it as {}, and nothing runs
     * without a callback name.
     */
    fun notifyResult(webview: WebViewApi, state: Int, data: String?, callbackName: String?) {
        JsInjector.callback(webview, state, data, callbackName)
    }
}
