/*
 * Both entry points hand the context to BridgeSyncDispatcher.dispatch; callSync returns its
 * result, while callAsync discards it.
 */
package bridge.handler

import bridge.BridgeSyncDispatcher
import com.bytedance.sdk.bytebridge.base.context.AbsBridgeContext
import com.bytedance.sdk.bytebridge.base.result.BridgeSyncResult

internal object BridgeCallHandler {

    fun callSync(context: AbsBridgeContext): BridgeSyncResult {
        return BridgeSyncDispatcher.dispatch(context)
    }

    fun callAsync(context: AbsBridgeContext) {
        BridgeSyncDispatcher.dispatch(context)
    }

}
