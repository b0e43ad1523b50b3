// Stands in for the bytebridge SDK's monitor record (com.bytedance.sdk.bytebridge.base.monitor.BridgeMonitorInfo);
// b describes what is reported.
package com.bytedance.sdk.bytebridge.base.monitor

class BridgeMonitorInfo(val info: b) {
    interface b {
        fun getCallType(): com.bytedance.sdk.bytebridge.base.model.b
        fun getEventName(): String
    }
}
