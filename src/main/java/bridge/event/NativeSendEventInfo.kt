/*
 * Reports a fixed ASYNC call type and a fixed event name for native events sent to JS.
 */
package bridge.event

import com.bytedance.sdk.bytebridge.base.model.b
import com.bytedance.sdk.bytebridge.base.monitor.BridgeMonitorInfo

object NativeSendEventInfo : BridgeMonitorInfo.b {
    override fun getCallType(): b {
        return b.ASYNC
    }

    override fun getEventName(): String {
        return "native send event to js"
    }
}
