package app.bridge.core

import app.cache.ref.ProviderRegistry
import com.bytedance.ies.xbridge.XBridgeMethod

/**
 * Base of the app's bridge methods: the page gets {code, msg, data}, code 1 on success; the host's
 * services (Context, WebView, container id, ...) come from [contextProviderFactory].
 */
abstract class BridgeMethodBase : XBridgeMethod {
    var contextProviderFactory: ProviderRegistry? = null

    open fun provideParamModel(): Class<*>? = null

    open fun provideResultModel(): Class<*>? = null

    /**
     * Null when no factory has been set.
     */
    fun <T : Any> provideContext(clazz: Class<T>): T? = contextProviderFactory?.getInstance(clazz)

    fun onSuccess(callback: XBridgeMethod.a_2, data: Map<String, Any?>, msg: String = "") {
        callback.a(linkedMapOf("code" to 1, "msg" to msg, "data" to data))
    }

    /**
     * Same shape as onSuccess; the caller picks the code, and a code of 1 would read as success.
     */
    fun onFailure(callback: XBridgeMethod.a_2, code: Int, msg: String = "", data: Map<String, Any?> = emptyMap()) {
        callback.a(linkedMapOf("code" to code, "msg" to msg, "data" to data))
    }

    override fun release() {
    }
}
