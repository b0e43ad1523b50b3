/*
 * Looks up a registered BridgeInfo by event name and, when the config ignores namespaces, retries
 * with only the last name segment.
 */
package bridge.event

import bridge.util.NameSpaceHelper
import com.bytedance.sdk.bytebridge.base.ByteBridge
import com.bytedance.sdk.bytebridge.base.model.BridgeInfo
import java.util.concurrent.ConcurrentHashMap

internal object BridgeEventHelper {

    const val TAG = "ByteBridgeEventHelper"

    val bridgeInfos = ConcurrentHashMap<String, BridgeInfo>()

    fun findBridgeInfo(eventNameWithNameSpace: String): BridgeInfo? {

        var bridgeInfo = bridgeInfos[eventNameWithNameSpace]

        if (bridgeInfo != null) {
            return bridgeInfo
        }

        //如果调用使用了nameSpace，但是没有注册，那么进行兼容
        if (ByteBridge.bridgeConfig.ignoreNameSpace) {
            //取最后一段作为eventName再查找
            val eventName = NameSpaceHelper.getLastSegment(eventNameWithNameSpace)
            // This runs only after the full name missed, so an exact match always takes priority,
            // and null comes back if this lookup also misses.
            bridgeInfo = bridgeInfos[eventName]
        }


        return bridgeInfo
    }
}
