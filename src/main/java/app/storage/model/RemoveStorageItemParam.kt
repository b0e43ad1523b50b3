package app.storage.model

import app.bridge.ParamMap
import app.bridge.kit.core.optString

/**
 * x.removeStorageItem params: the item's key; null when it is missing.
 */
class RemoveStorageItemParam(val key: String) {
    /**
     * An empty key counts as missing, so create answers null for it too.
     */
    companion object {
        @JvmStatic
        fun create(params: ParamMap): RemoveStorageItemParam? =
            optString(params, "key").takeIf { it.isNotEmpty() }?.let { RemoveStorageItemParam(it) }
    }
}
