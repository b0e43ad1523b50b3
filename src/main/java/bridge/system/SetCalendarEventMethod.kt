/*
 * Base for the x.setCalendarEvent bridge method with PRIVATE access. handle converts the ParamMap
 * to SetCalendarEventParams, calls the subclass's saveEvent, and turns the SetCalendarEventResult
 * it reports into a map for the bridge callback. A null param model is reported as -3 with a
 * message, and saveEvent is skipped.
 */
package bridge.system

import app.bridge.ParamMap
import app.bridge.core.BridgeMethodBase
import bridge.system.model.SetCalendarEventParams
import bridge.system.model.SetCalendarEventResult
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType

abstract class SetCalendarEventMethod: BridgeMethodBase() {
    override val name: String = "x.setCalendarEvent"
    override val access: Access = Access.PRIVATE

    override fun provideParamModel(): Class<SetCalendarEventParams>? {
        return SetCalendarEventParams::class.java
    }

    override fun provideResultModel(): Class<SetCalendarEventResult>? {
        return SetCalendarEventResult::class.java
    }

    override fun handle(params: ParamMap, callback: XBridgeMethod.a_2, type: XBridgePlatformType) {

        val paramModel = SetCalendarEventParams.convert(params)
        if (paramModel == null) {
            onFailure(callback, -3, "paramModel convert to null!")
            return
        }
        saveEvent(paramModel, object : SetCalendarEventCallback {
            override fun onSuccess(resultSet: SetCalendarEventResult, msg: String) {
                // Unlike CheckPermissionMethod, this passes the converted map on without checking
                // it for null.
                val map = SetCalendarEventResult.toMap(resultSet)
                this@SetCalendarEventMethod.onSuccess(callback, map, msg)
            }

            override fun onFailure(code: Int, msg: String) {
                this@SetCalendarEventMethod.onFailure(callback, code, msg)
            }
        }, type)
    }

    abstract fun saveEvent(params: SetCalendarEventParams, callback: SetCalendarEventCallback, type: XBridgePlatformType)

    interface SetCalendarEventCallback{
        fun onSuccess(result: SetCalendarEventResult, msg: String = "")
        // With the default code of 0, a bare onFailure() reports code 0 and an empty message.
        fun onFailure(code: Int = 0, msg: String = "")
    }
}
