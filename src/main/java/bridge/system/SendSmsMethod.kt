/*
 * Base for the x.sendSMS bridge method with PROTECT access. handle converts the ParamMap to
 * SendSmsParams, calls the subclass's sendMessage, and relays the SendSmsCallback outcome to the
 * bridge callback. When conversion yields null, -3 is reported and sendMessage never runs.
 */
package bridge.system

import app.bridge.ParamMap
import app.bridge.base.DataMapModel
import app.bridge.core.BridgeMethodBase
import bridge.system.model.SendSmsParams
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType

abstract class SendSmsMethod: BridgeMethodBase() {

    override val name: String = "x.sendSMS"

    override val access: Access = Access.PROTECT

    override fun provideParamModel(): Class<SendSmsParams>? {
        return SendSmsParams::class.java
    }

    override fun provideResultModel(): Class<DataMapModel>? {
        return DataMapModel::class.java
    }

    override fun handle(params: ParamMap, callback: XBridgeMethod.a_2, type: XBridgePlatformType) {
        val paramModel = SendSmsParams.convert(params)
        if (paramModel == null) {
            // params could not be converted
            onFailure(callback, -3)
            return
        }
        sendMessage(paramModel, object: SendSmsCallback{
            override fun onSuccess(result: DataMapModel, msg: String) {
                val map = DataMapModel.toMap(result)
                this@SendSmsMethod.onSuccess(callback, map, msg)
            }

            override fun onFailure(code: Int, msg: String) {
                this@SendSmsMethod.onFailure(callback, code, msg)
            }
        }, type)
    }

    /**
     * Implementations must call either onSuccess or onFailure on callback for the bridge caller to
     * get a reply.
     */
    abstract fun sendMessage(params: SendSmsParams, callback: SendSmsCallback, type: XBridgePlatformType)

    interface SendSmsCallback {
        fun onSuccess(result: DataMapModel, msg: String = "")
        fun onFailure(code: Int, msg: String = "")
    }
}
