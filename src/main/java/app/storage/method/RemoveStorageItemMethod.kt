/*
 * Base for the private x.removeStorageItem bridge method: handle parses the incoming params,
 * passes them to the subclass's removeItem, and turns whatever it reports through Callback into a
 * bridge reply. A success result is flattened by DataMapModel.toMap before being sent, while
 * failures keep the subclass's code and message.
 */
package app.storage.method

import app.bridge.ParamMap
import app.bridge.base.DataMapModel
import app.bridge.core.BridgeMethodBase
import app.storage.model.RemoveStorageItemParam
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType

abstract class RemoveStorageItemMethod : BridgeMethodBase() {
    override val name: String = "x.removeStorageItem"
    override val access: XBridgeMethod.Access = XBridgeMethod.Access.PRIVATE

    override fun provideParamModel(): Class<RemoveStorageItemParam> =
        RemoveStorageItemParam::class.java

    override fun provideResultModel(): Class<DataMapModel> =
        DataMapModel::class.java

    override fun handle(
        params: ParamMap,
        callback: XBridgeMethod.a_2,
        type: XBridgePlatformType
    ) {
        // 参数解析失败时返回 -3
        val model = RemoveStorageItemParam.create(params)
            ?: return onFailure(callback, -3)
        removeItem(model, object : Callback {
            override fun onSuccess(result: DataMapModel, msg: String) {
                val data = DataMapModel.toMap(result)
                // Three arguments match no Callback member, so this call resolves to the enclosing
                // method class's onSuccess rather than recursing; the same holds for onFailure
                // below.
                onSuccess(callback, data, msg)
            }

            override fun onFailure(code: Int, msg: String) {
                onFailure(callback, code, msg)
            }
        }, type)
    }

    interface Callback {
        fun onSuccess(
            result: DataMapModel,
            msg: String = ""
        )

        fun onFailure(code: Int, msg: String = "")
    }

    abstract fun removeItem(
        params: RemoveStorageItemParam,
        callback: Callback,
        type: XBridgePlatformType
    )
}
