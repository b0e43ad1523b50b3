package app.bridge.core.runtime.impl.module.model

import app.bridge.ParamMap
import app.bridge.kit.core.optString

/**
 * x.screenshot params: format ("png" or jpeg), source ("screen" or the page's WebView), resultType
 * ("fileURL" for a cache file, else the gallery).
 */
class ScreenshotParams {
    var format: String? = null
    var source: String? = null
    var resultType: String? = null

    companion object {
        @JvmStatic
        fun parse(params: ParamMap): ScreenshotParams? {
            // Never null: missing entries read as optString's default, the empty string.
            return ScreenshotParams().apply {
                format = optString(params, "format")
                source = optString(params, "source")
                resultType = optString(params, "resultType")
            }
        }
    }
}
