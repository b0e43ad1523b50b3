package app.storage.model

import app.bridge.ParamMap
import app.bridge.kit.core.optString

/**
 * x.getStorageItem params: the item's key; null when it is missing.
 */
class StorageItemParam(val key: String) {
    /**
     * An empty key is treated as missing, and create answers null.
     */
    companion object {
        @JvmStatic
        fun create(params: ParamMap): StorageItemParam? =
            optString(params, "key").takeIf { it.isNotEmpty() }?.let { StorageItemParam(it) }
    }
}
