/*
 * Answers a bridge request for the host's common API parameters by asking a network dependency for
 * its parameter map, wrapping it in a BridgeResult and passing that to the callback. A missing
 * dependency gives an empty map, not a failure.
 */
package app.bridge.network.handler

import app.bridge.dispatch.ParamModel
import app.bridge.handler.BridgeDependencies
import app.bridge.network.model.BridgeResult
import app.method.GetApiParamsMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.base.runtime.depend.IHostNetworkDepend

/**
 * 获取 API 公共参数
 *
 * 从 [BridgeDependencies] 获取 [IHostNetworkDepend] 实现，
 * 通过 `getAPIParams()` 返回公共参数；无可用实现时返回空映射。
 *
 * @see IHostNetworkDepend
 */
class ApiParamsMethod : GetApiParamsMethod() {

    override fun execute(
        params: ParamModel,
        callback: GetApiParamsCallback,
        type: XBridgePlatformType
    ) {
        val bridgeResult = BridgeResult()

        val networkDepend = resolveNetworkDepend()
        // The empty map keeps apiParams non-null, so BridgeResult.buildMap still returns a map.
        val apiParams = networkDepend?.getAPIParams() ?: linkedMapOf()

        bridgeResult.apiParams = apiParams

        callback.onSuccess(bridgeResult)
    }

    private fun resolveNetworkDepend(): IHostNetworkDepend? {
        // The context-scoped dependencies take priority over the global singleton.
        return provideContext(BridgeDependencies::class.java)?.networkDepend
            ?: BridgeDependencies.getInstance()?.networkDepend
    }
}
