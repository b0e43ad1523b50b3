package app.storage.model

/**
 * x.getStorageItem result: the item's data, absent when there is no such item.
 */
class StorageItemResult(val data: Any?) {
    /**
     * Null data gives an empty map, so the page sees no "data" field.
     */
    companion object {
        @JvmStatic
        fun toMap(result: StorageItemResult): Map<String, Any>? =
            result.data?.let { mapOf("data" to it) } ?: emptyMap()
    }
}
