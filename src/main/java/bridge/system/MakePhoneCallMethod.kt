/*
 * Base for the x.makePhoneCall bridge method with PROTECT access. handle converts the ParamMap to
 * MakePhoneCallParams, hands it to the subclass's invokeCall, and forwards whatever arrives on the
 * PhoneCallCallback to the bridge callback. If conversion fails, code -3 is reported and
 * invokeCall is not called.
 */
package bridge.system

import app.bridge.ParamMap
import app.bridge.base.DataMapModel
import app.bridge.core.BridgeMethodBase
import bridge.system.model.MakePhoneCallParams
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType

abstract class MakePhoneCallMethod: BridgeMethodBase() {

    override val name: String = "x.makePhoneCall"

    override val access: Access = Access.PROTECT

    override fun provideParamModel(): Class<MakePhoneCallParams>? {
        return MakePhoneCallParams::class.java
    }

    override fun provideResultModel(): Class<DataMapModel>? {
        return DataMapModel::class.java
    }

    override fun handle(params: ParamMap, callback: XBridgeMethod.a_2, type: XBridgePlatformType) {
        val paramModel = MakePhoneCallParams.convert(params)
        if (paramModel == null) {
            // params could not be converted
            onFailure(callback, -3)
            return
        }
        invokeCall(paramModel, object: PhoneCallCallback{
            override fun onSuccess(result: DataMapModel, msg: String) {
                // The map from toMap goes to onSuccess unchecked, unlike CheckPermissionMethod,
                // which turns a null map into -5.
                val map = DataMapModel.toMap(result)
                this@MakePhoneCallMethod.onSuccess(callback, map, msg)
            }

            override fun onFailure(code: Int, msg: String) {
                this@MakePhoneCallMethod.onFailure(callback, code, msg)
            }
        }, type)

    }

    /**
     * Implementations report back only through callback, calling either onSuccess or onFailure.
     */
    abstract fun invokeCall(params: MakePhoneCallParams, callback: PhoneCallCallback, type: XBridgePlatformType)

    interface PhoneCallCallback {
        fun onSuccess(result: DataMapModel, msg: String = "")
        fun onFailure(code: Int, msg: String = "")
    }
}
