/*
 * Adapts the untyped bridge entry point for x.request to a typed execute call. handle parses
 * RequestParams first and calls execute only when parsing succeeds. RequestCallback converts the
 * RequestResult into a map for the inherited onSuccess and onFailure, and it can also attach
 * result data to a failure.
 */
package app.method

import app.bridge.ParamMap
import app.bridge.core.BridgeMethodBase
import app.bridge.network.model.RequestParams
import app.bridge.network.model.RequestResult
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType

/**
 * x.request 方法的基类
 */
public abstract class RequestMethod : BridgeMethodBase() {
    override val name = "x.request"
    override val access = XBridgeMethod.Access.PROTECT

    override fun provideParamModel(): Class<RequestParams>? {
        return RequestParams::class.java
    }

    override fun provideResultModel(): Class<RequestResult>? {
        return RequestResult::class.java
    }

    override fun handle(params: ParamMap, callback: XBridgeMethod.a_2, type: XBridgePlatformType) {
        val model = RequestParams.parse(params)
        // A null parse result ends the call with failure code -3, and execute is never reached.
        if (model == null) {
            onFailure(callback, -3)
            return
        }
        execute(model, object : RequestCallback {
            override fun onSuccess(result: RequestResult, msg: String) {
                val data = RequestResult.buildMap(result)
                // A success whose result cannot be built into a map is sent as failure code -5,
                // and msg is dropped.
                if (data == null){
                    this@RequestMethod.onFailure(callback, -5)
                    return
                }
                this@RequestMethod.onSuccess(callback, data, msg)
            }

            override fun onFailure(code: Int, msg: String, result: RequestResult?) {
                // With no result, an empty map goes along with the failure. With a result, its
                // buildMap output is used. If that output is null, the failure is sent with only
                // code and msg.
                val data = if (result != null) RequestResult.buildMap(result) else LinkedHashMap()
                if (data == null){
                    this@RequestMethod.onFailure(callback, code, msg)
                    return
                }
                this@RequestMethod.onFailure(callback, code, msg, data)
            }

        }, type)
    }

    public abstract fun execute(
        params: RequestParams,
        callback: RequestCallback,
        type: XBridgePlatformType,
    )

    public interface RequestCallback {
        public fun onSuccess(result: RequestResult, msg: String = "")
        public fun onFailure(code: Int, msg: String = "", result: RequestResult? = null)
    }
}
