/*
 * Holds where x.screenshot put its picture; convert gives the page's {url} map, or null without a
 * url.
 */
package app.bridge.core.runtime.impl.module.model

/**
 * x.screenshot result: where the picture went.
 */
class ScreenshotResult {
    var url: String? = null

    companion object Converter {
        @JvmStatic
        fun convert(result: ScreenshotResult): Map<String, Any>? {
            val url = result.url ?: return null
            return mapOf("url" to url)
        }
    }
}
