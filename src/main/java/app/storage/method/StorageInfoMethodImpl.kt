/*
 * Answers a storage-info call with the keys of the storage that StorageHelper opens for the host's
 * Context.
 */
package app.storage.method

import android.content.Context
import app.bridge.dispatch.ParamModel
import app.bridge.storage.StorageHelper
import app.storage.model.StorageInfoResult
import com.bytedance.ies.xbridge.XBridgePlatformType

class StorageInfoMethodImpl : StorageInfoMethod() {
    override fun loadInfo(params: ParamModel, callback: Callback, type: XBridgePlatformType) {
        // A missing Context fails the call with code 0 before storage is touched.
        val context = provideContext(Context::class.java) ?: return callback.onFailure(0, "context is null")
        callback.onSuccess(StorageInfoResult(StorageHelper.getStorage(context).getKeys()))
    }
}
