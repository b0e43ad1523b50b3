/*
 * Base for the x.checkPermission bridge method. handle turns the raw ParamMap into
 * CheckPermissionParams, passes it to the subclass's checkPermission, and relays the outcome
 * through a PermissionCallback to the bridge callback. A failed param conversion reports code -3
 * without calling the subclass. Subclasses only implement checkPermission, and the caller gets an
 * answer only when it calls one of the callback methods.
 */
package bridge.system

import app.bridge.ParamMap
import app.bridge.core.BridgeMethodBase
import bridge.system.model.CheckPermissionParams
import bridge.system.model.CheckPermissionResult
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType

abstract class CheckPermissionMethod: BridgeMethodBase() {

    override val name: String = "x.checkPermission"

    override val access: Access = Access.PRIVATE

    override fun provideParamModel(): Class<CheckPermissionParams>? {
        return CheckPermissionParams::class.java
    }

    override fun provideResultModel(): Class<CheckPermissionResult>? {
        return CheckPermissionResult::class.java
    }

    override fun handle(params: ParamMap, callback: XBridgeMethod.a_2, type: XBridgePlatformType) {
        val paramModel = CheckPermissionParams.convert(params)
        if (paramModel == null) {
            // params could not be converted
            onFailure(callback, -3)
            return
        }
        checkPermission(paramModel, object: PermissionCallback{
            override fun onSuccess(result: CheckPermissionResult, msg: String) {
                val map = CheckPermissionResult.toMap(result)
                // This is the only method in this package that checks the converted result map; a
                // null map is reported as code -5 instead of a success.
                if (map == null) {
                    // result could not be converted
                    this@CheckPermissionMethod.onFailure(callback, -5)
                    return
                }
                this@CheckPermissionMethod.onSuccess(callback, map, msg)
            }

            override fun onFailure(code: Int, msg: String) {
                this@CheckPermissionMethod.onFailure(callback, code, msg)
            }
        }, type)
    }

    /**
     * The type argument is the same platform value that handle received.
     */
    abstract fun checkPermission(params: CheckPermissionParams, callback: PermissionCallback, type: XBridgePlatformType)

    interface PermissionCallback {
        fun onSuccess(result: CheckPermissionResult, msg: String = "")
        fun onFailure(code: Int, msg: String = "")
    }

}
