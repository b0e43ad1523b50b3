/*
 * Serves the bridge call x.subscribeEvent. The untyped handle parses the raw parameters, then
 * calls the subclass's typed handle with a SubscribeEventCallback. That callback passes failures
 * straight to the bridge callback and converts a success result to a map first.
 */
package dalnelio.event.method

import app.bridge.ParamMap
import app.bridge.base.DataMapModel
import app.bridge.core.BridgeMethodBase
import app.bridge.event.convert.SubscribeEventParams
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType

abstract class BaseSubscribeEventMethod : BridgeMethodBase() {
    override val access: XBridgeMethod.Access = XBridgeMethod.Access.PUBLIC
    override val name: String = "x.subscribeEvent"

    override fun handle(params: ParamMap, callback: XBridgeMethod.a_2, type: XBridgePlatformType) {
        // Parameters that don't parse end the call here with code -3, and the subclass is never
        // called.
        val eventParams = SubscribeEventParams.parse(params) ?: return onFailure(callback, -3)
        handle(eventParams, object : SubscribeEventCallback {
            override fun onFailure(code: Int, msg: String) {
                // The qualified this reaches the bridge method's onFailure rather than this
                // callback's own.
                this@BaseSubscribeEventMethod.onFailure(callback, code, msg)
            }

            override fun onSuccess(result: DataMapModel, msg: String) {
                this@BaseSubscribeEventMethod.onSuccess(callback, DataMapModel.toMap(result), msg)
            }
        }, type)
    }

    override fun provideParamModel(): Class<SubscribeEventParams>? = SubscribeEventParams::class.java

    override fun provideResultModel(): Class<DataMapModel>? = DataMapModel::class.java

    abstract fun handle(params: SubscribeEventParams, callback: SubscribeEventCallback, type: XBridgePlatformType)

    interface SubscribeEventCallback {
        // The default empty message lets implementations report just a code.
        fun onFailure(code: Int, msg: String = "")
        fun onSuccess(result: DataMapModel, msg: String = "")
    }
}
