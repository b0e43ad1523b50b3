/*
 * Adapts the untyped bridge entry point for x.getAPIParams to a typed execute call. handle builds
 * a ParamModel and calls execute. The subclass reports back through GetApiParamsCallback. That
 * callback turns the BridgeResult into a map and forwards it, together with the original platform
 * callback, to the inherited onSuccess or onFailure.
 */
package app.method

import app.bridge.ParamMap
import app.bridge.core.BridgeMethodBase
import app.bridge.dispatch.ParamModel
import app.bridge.network.model.BridgeResult
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType

/**
 * 获取API参数的桥接方法
 */
public abstract class GetApiParamsMethod : BridgeMethodBase() {
    override val name = "x.getAPIParams"
    override val access = XBridgeMethod.Access.PRIVATE

    override fun provideParamModel(): Class<ParamModel>? {
        return ParamModel::class.java

    }

    override fun provideResultModel(): Class<BridgeResult>? {
        return BridgeResult::class.java
    }

    override fun handle(params: ParamMap, callback: XBridgeMethod.a_2, type: XBridgePlatformType) {
        // The anonymous callback captures the platform callback, so execute may report later on
        // any path the subclass chooses.
        execute(ParamModel.create(params), object : GetApiParamsCallback {
            override fun onSuccess(result: BridgeResult, msg: String) {
                val data = BridgeResult.buildMap(result)
                // When the result cannot be built into a map, the success is reported as failure
                // code -5, and msg is not passed on.
                if (data == null){
                    this@GetApiParamsMethod.onFailure(callback, -5)
                    return
                }
                this@GetApiParamsMethod.onSuccess(callback, data, msg)
            }

            override fun onFailure(code: Int, msg: String) {
                this@GetApiParamsMethod.onFailure(callback, code, msg)
            }

        }, type)
    }

    public abstract fun execute(
        params: ParamModel,
        callback: GetApiParamsCallback,
        type: XBridgePlatformType,
    )

    public interface GetApiParamsCallback {
        public fun onSuccess(result: BridgeResult, msg: String = "")
        public fun onFailure(code: Int, msg: String = "")
    }
}
