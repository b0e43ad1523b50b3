// Stands in for the bytebridge SDK's answer to a synchronous call (com.bytedance.sdk.bytebridge.base.result.BridgeSyncResult).
package com.bytedance.sdk.bytebridge.base.result

class BridgeSyncResult(val code: Int, val message: String)
