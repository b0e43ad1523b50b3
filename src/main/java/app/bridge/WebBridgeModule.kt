package app.bridge

import app.bridge.sdk.core.util.data.json.JsonParams
import com.bytedance.ies.xbridge.XBridgePlatformType
import org.json.JSONObject

/**
 * The module of web pages: their params arrive as JSON.
 */
class WebBridgeModule : BridgeModule() {
    override val type: XBridgePlatformType = XBridgePlatformType.WEB

    /**
     * Null params become an empty JSON object, so the result is never null.
     */
    override fun toParams(params: Map<String, Any>?): ParamMap? = JsonParams(JSONObject(params ?: emptyMap<String, Any>()))
}
