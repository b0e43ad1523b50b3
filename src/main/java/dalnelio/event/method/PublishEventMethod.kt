/*
 * Base for the x.publishEvent bridge method. handle parses the incoming params into
 * SendEventParams and fails with code -3 if that parse returns null. Otherwise it hands them to
 * the subclass's process together with an adapter callback. The adapter forwards process's outcome
 * to the bridge callback and turns a DataMapModel result into a map on success.
 */
package dalnelio.event.method

import app.bridge.ParamMap
import app.bridge.base.DataMapModel
import app.bridge.event.convert.SendEventParams
import app.bridge.core.BridgeMethodBase
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType

abstract class PublishEventMethod : BridgeMethodBase() {
    override fun handle(params: ParamMap, callback: XBridgeMethod.a_2, type: XBridgePlatformType) {
        // parse params
        val eventParams = SendEventParams.parse(params) ?: run {
            // if params parse failed, call failure
            onFailure(callback, -3)
            // Leaves handle so process never runs with unparsed input.
            return
        }
        // The adapter captures the original bridge callback, so process needs only to report a
        // code or a model.
        process(eventParams, object : PublishEventCallback {
            override fun onFailure(code: Int, msg: String) {
                this@PublishEventMethod.onFailure(callback, code, msg)
            }

            override fun onSuccess(result: DataMapModel, msg: String) {
                // The bridge callback receives a map, not the model object.
                this@PublishEventMethod.onSuccess(callback, DataMapModel.toMap(result), msg)

            }

        }, type)
    }

    override val access: XBridgeMethod.Access = XBridgeMethod.Access.PUBLIC
    override val name: String = "x.publishEvent"
    override fun provideParamModel(): Class<SendEventParams>? {
        return SendEventParams::class.java
    }

    override fun provideResultModel(): Class<DataMapModel>? {
        return DataMapModel::class.java
    }

    abstract fun process(eventParams: SendEventParams, callback: PublishEventCallback, type: XBridgePlatformType)

    interface PublishEventCallback {
        // The default empty message lets implementations report only a code.
        fun onFailure(code: Int, msg: String = "")
        fun onSuccess(model: DataMapModel, message: String = "")
    }
}
