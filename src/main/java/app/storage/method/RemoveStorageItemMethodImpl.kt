/*
 * Handles the bridge's remove-storage-item call. It gets a Context from the bridge, or fails with
 * code 0 when there is none. It then removes params.key from the storage and reports success with
 * a new DataMapModel.
 */
package app.storage.method

import android.content.Context
import app.bridge.base.DataMapModel
import app.bridge.storage.StorageHelper
import app.storage.model.RemoveStorageItemParam
import com.bytedance.ies.xbridge.XBridgePlatformType

class RemoveStorageItemMethodImpl : RemoveStorageItemMethod() {
    override fun removeItem(params: RemoveStorageItemParam, callback: Callback, type: XBridgePlatformType) {
        val context = provideContext(Context::class.java) ?: return callback.onFailure(0, "context is null")
        StorageHelper.getStorage(context).removeItem(params.key)
        callback.onSuccess(DataMapModel())
    }
}
