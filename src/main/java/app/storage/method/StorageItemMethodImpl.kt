/*
 * Answers a storage-item call with the value under the call's key in the storage that
 * StorageHelper opens for the host's Context.
 */
package app.storage.method

import android.content.Context
import app.bridge.storage.StorageHelper
import app.storage.model.StorageItemParam
import app.storage.model.StorageItemResult
import com.bytedance.ies.xbridge.XBridgePlatformType

class StorageItemMethodImpl : StorageItemMethod() {
    override fun loadItem(params: StorageItemParam, callback: Callback, type: XBridgePlatformType) {
        val context = provideContext(Context::class.java) ?: return callback.onFailure(0, "context is null")
        // StorageItemResult.toMap turns a null value into an empty map.
        callback.onSuccess(StorageItemResult(StorageHelper.getStorage(context).getItem(params.key)))
    }
}
