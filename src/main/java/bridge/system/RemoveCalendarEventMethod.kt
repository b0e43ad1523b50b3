/*
 * Base for the x.removeCalendarEvent bridge method with PRIVATE access. handle converts the
 * ParamMap to RemoveCalendarEventParams, calls the subclass's removeEvent, and passes the
 * RemoveCalendarEventCallback outcome on to the bridge callback. A failed conversion is reported
 * as -3 with an explanatory message, and removeEvent is skipped.
 */
package bridge.system

import app.bridge.ParamMap
import app.bridge.base.DataMapModel
import app.bridge.core.BridgeMethodBase
import bridge.system.model.RemoveCalendarEventParams
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType

abstract class RemoveCalendarEventMethod: BridgeMethodBase() {

    override val name: String = "x.removeCalendarEvent"

    override val access: Access = Access.PRIVATE

    override fun provideParamModel(): Class<RemoveCalendarEventParams>? {
        return RemoveCalendarEventParams::class.java
    }

    override fun provideResultModel(): Class<DataMapModel>? {
        return DataMapModel::class.java
    }

    override fun handle(params: ParamMap, callback: XBridgeMethod.a_2, type: XBridgePlatformType) {
        val paramModel = RemoveCalendarEventParams.convert(params)
        if (paramModel == null) {
            onFailure(callback, -3, "param model convert to null")
            return
        }
        removeEvent(paramModel, object : RemoveCalendarEventCallback{
            override fun onSuccess(resultSet: DataMapModel, msg: String) {
                // The DataMapModel result is mapped and passed on without a null check.
                val result = DataMapModel.toMap(resultSet)
                this@RemoveCalendarEventMethod.onSuccess(callback, result, msg)
            }

            override fun onFailure(code: Int, msg: String) {
                this@RemoveCalendarEventMethod.onFailure(callback, code, msg)
            }
        }, type)
    }

    abstract fun removeEvent(params: RemoveCalendarEventParams, callback: RemoveCalendarEventCallback, type: XBridgePlatformType)

    interface RemoveCalendarEventCallback {
        fun onSuccess(resultSet: DataMapModel, msg: String = "")
        // code defaults to 0 here, so onFailure() with no arguments reports failure code 0 with an
        // empty message.
        fun onFailure(code: Int = 0, msg: String = "")
    }

}
