/*
 * Base for the private x.getStorageItem bridge method: handle parses the params into
 * StorageItemParam, passes it to the subclass's loadItem, and relays what loadItem reports through
 * Callback as the bridge reply. A null model stops before loadItem is called. A success result
 * must convert through StorageItemResult.toMap, and failures keep the subclass's code and message.
 */
package app.storage.method

import app.bridge.ParamMap
import app.bridge.core.BridgeMethodBase
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType

abstract class StorageItemMethod : BridgeMethodBase() {
    override val name: String = "x.getStorageItem"
    override val access: XBridgeMethod.Access = XBridgeMethod.Access.PRIVATE

    override fun provideParamModel(): Class<app.storage.model.StorageItemParam> =
        app.storage.model.StorageItemParam::class.java

    override fun provideResultModel(): Class<app.storage.model.StorageItemResult> =
        app.storage.model.StorageItemResult::class.java

    override fun handle(
        params: ParamMap,
        callback: XBridgeMethod.a_2,
        type: XBridgePlatformType
    ) {
        // 参数解析失败时返回 -3
        val model = app.storage.model.StorageItemParam.create(params)
            ?: return onFailure(callback, -3)
        loadItem(model, object : Callback {
            override fun onSuccess(result: app.storage.model.StorageItemResult, msg: String) {
                // 结果无法转换为 Map 时返回 -5
                val data = app.storage.model.StorageItemResult.toMap(result)
                    ?: return onFailure(callback, -5)
                // With three arguments this resolves to the enclosing class's onSuccess, not back
                // into Callback.onSuccess; onFailure below resolves the same way.
                onSuccess(callback, data, msg)
            }

            override fun onFailure(code: Int, msg: String) {
                onFailure(callback, code, msg)
            }
        }, type)
    }

    interface Callback {
        fun onSuccess(
            result: app.storage.model.StorageItemResult,
            msg: String = ""
        )

        fun onFailure(code: Int, msg: String = "")
    }

    /**
     * handle sends the bridge reply only from the callback's two methods.
     */
    abstract fun loadItem(
        params: app.storage.model.StorageItemParam,
        callback: Callback,
        type: XBridgePlatformType
    )
}
