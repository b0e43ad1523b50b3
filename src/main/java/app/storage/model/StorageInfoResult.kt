package app.storage.model

/**
 * x.getStorageInfo result: the keys stored.
 */
class StorageInfoResult(val keys: List<String>) {
    /**
     * The keys always go out as a list under "keys".
     */
    companion object {
        @JvmStatic
        fun toMap(result: StorageInfoResult): Map<String, Any>? = mapOf("keys" to result.keys)
    }
}
