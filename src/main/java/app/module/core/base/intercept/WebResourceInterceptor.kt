package app.module.core.base.intercept

/**
 * Answers a page's requests from the app instead of the network. The app keeps no offline
 * pages, so every request goes to the network (null).
 */
object WebResourceInterceptor {
    /**
     * Returning null lets the web view load from the network; the X5 web view is answered the same
     * way.
     */
    fun interceptSystem(request: android.webkit.WebResourceRequest): android.webkit.WebResourceResponse? = null

    fun interceptX5(request: com.tencent.smtt.export.external.interfaces.WebResourceRequest):
            com.tencent.smtt.export.external.interfaces.WebResourceResponse? = null
}
