/*
 * Base for the private x.getStorageInfo bridge method: handle builds a generic ParamModel from the
 * params, passes it to the subclass's loadInfo, and relays what loadInfo reports through Callback
 * as the bridge reply. A success result is converted by StorageInfoResult.toMap, and failures pass
 * on the subclass's code and message unchanged.
 */
package app.storage.method

import app.bridge.ParamMap
import app.bridge.core.BridgeMethodBase
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType

abstract class StorageInfoMethod : BridgeMethodBase() {
    override val name: String = "x.getStorageInfo"
    override val access: XBridgeMethod.Access = XBridgeMethod.Access.PRIVATE

    override fun provideParamModel(): Class<app.bridge.dispatch.ParamModel> =
        app.bridge.dispatch.ParamModel::class.java

    override fun provideResultModel(): Class<app.storage.model.StorageInfoResult> =
        app.storage.model.StorageInfoResult::class.java

    override fun handle(
        params: ParamMap,
        callback: XBridgeMethod.a_2,
        type: XBridgePlatformType
    ) {
        // loadInfo takes a non-null ParamModel, so create must yield one here, and this method has
        // no -3 parse-failure branch.
        val model = app.bridge.dispatch.ParamModel.create(params)
        loadInfo(model, object : Callback {
            override fun onSuccess(result: app.storage.model.StorageInfoResult, msg: String) {
                // 结果无法转换为 Map 时返回 -5
                val data = app.storage.model.StorageInfoResult.toMap(result)
                    ?: return onFailure(callback, -5)
                // Three arguments resolve to the enclosing class's onSuccess, not
                // Callback.onSuccess; onFailure below resolves likewise.
                onSuccess(callback, data, msg)
            }

            override fun onFailure(code: Int, msg: String) {
                onFailure(callback, code, msg)
            }
        }, type)
    }

    interface Callback {
        fun onSuccess(
            result: app.storage.model.StorageInfoResult,
            msg: String = ""
        )

        fun onFailure(code: Int, msg: String = "")
    }

    abstract fun loadInfo(
        params: app.bridge.dispatch.ParamModel,
        callback: Callback,
        type: XBridgePlatformType
    )
}
