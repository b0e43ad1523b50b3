/*
 * Returns the BridgeStorage for a context by passing it straight to b_3.a, with no logic of its
 * own.
 */
package app.bridge.storage

import android.content.Context
import app.bridge.service.BridgeStorage
import com.bytedance.ies.xbridge.storage.utils.b.b_3

/**
 * Storage Helper class
 */
object StorageHelper {
    @JvmStatic
    fun getStorage(context: Context): BridgeStorage{
        return b_3.a(context)
    }
}
