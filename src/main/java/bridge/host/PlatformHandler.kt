/*
 * Checks support for a platform type and turns JSON parameters into a ParamMap.
 */
package bridge.host

import app.bridge.ParamMap
import com.bytedance.ies.xbridge.XBridgePlatformType
import org.json.JSONObject

interface PlatformHandler {

    fun isSupported(platformType: XBridgePlatformType): Boolean

    fun createFeature(params: JSONObject): ParamMap
}
