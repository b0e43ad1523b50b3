package app.bridge.service

/**
 * The page's key-value storage: strings, numbers, booleans, JSON objects and arrays.
 */
interface BridgeStorage {
    fun setItem(key: String, value: Any?): Boolean
    fun getItem(key: String): Any?
    fun getKeys(): List<String>
    fun removeItem(key: String): Boolean
}
