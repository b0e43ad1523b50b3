/*
 * Three log helpers share identical logic, one per level, each joining className and message as
 * "className - message".
 */
package bridge.util

import com.bytedance.sdk.bytebridge.base.ByteBridge

internal object BridgeLogger {

    // 仅在调试模式下拼接日志文本，不做输出
    fun logDebug(className: String, message: String) {
        // The flag is read anew on every call, so changing isDebug at runtime affects the next log
        // call.
        val isDebuggable = ByteBridge.bridgeConfig.isDebug
        if (isDebuggable) {
            val logText = className + " - " + message
        }
    }

    fun logInfo(className: String, message: String) {
        val isDebuggable = ByteBridge.bridgeConfig.isDebug
        if (isDebuggable) {
            val logText = className + " - " + message
        }
    }

    fun logError(className: String, message: String) {
        val isDebuggable = ByteBridge.bridgeConfig.isDebug
        if (isDebuggable) {
            val logText = className + " - " + message
        }
    }
}
