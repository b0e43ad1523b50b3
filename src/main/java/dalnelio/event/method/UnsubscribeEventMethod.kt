/*
 * Base for the x.unsubscribeEvent bridge method, declared with EmitEventParams as its param model
 * and DataMapModel as its result model. handle parses the incoming params, fails with code -3 when
 * the parse returns null, and otherwise calls the subclass's process with an adapter callback. The
 * adapter relays failures unchanged and converts a successful DataMapModel into a map before
 * passing it to the bridge callback.
 */
package dalnelio.event.method

import app.bridge.ParamMap
import app.bridge.base.DataMapModel
import app.bridge.event.convert.EmitEventParams
import app.bridge.core.BridgeMethodBase
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType

abstract class UnsubscribeEventMethod : BridgeMethodBase() {
    override fun handle(params: ParamMap, callback: XBridgeMethod.a_2, type: XBridgePlatformType) {
        val eventParams = EmitEventParams.parse(params) ?: run {
            onFailure(callback, -3)
            // Returning here keeps process from running after the failure is reported.
            return
        }
        process(eventParams, object : UnsubscribeEventCallback {
            override fun onFailure(code: Int, msg: String) {
                this@UnsubscribeEventMethod.onFailure(callback, code, msg)
            }

            override fun onSuccess(result: DataMapModel, msg: String) {
                // Success results reach the bridge as a map built from the model.
                this@UnsubscribeEventMethod.onSuccess(callback, DataMapModel.toMap(result), msg)
            }
        }, type)
    }

    override val access: XBridgeMethod.Access = XBridgeMethod.Access.PUBLIC
    override val name: String = "x.unsubscribeEvent"
    override fun provideParamModel(): Class<EmitEventParams>? {
        return EmitEventParams::class.java
    }

    override fun provideResultModel(): Class<DataMapModel>? {
        return DataMapModel::class.java
    }

    abstract fun process(params: EmitEventParams, callback: UnsubscribeEventCallback, type: XBridgePlatformType)

    interface UnsubscribeEventCallback {
        // Both messages default to empty, so only the code or model is required.
        fun onFailure(code: Int, msg: String = "")
        fun onSuccess(result: DataMapModel, msg: String = "")
    }
}
