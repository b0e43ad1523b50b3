package app.bridge.core.runtime.impl.module.util

import org.json.JSONObject

/**
 * Maps of strings as JSON objects.
 */
object JsonEncoder {
    @JvmStatic
    fun convert(map: Map<String, String>): JSONObject = JSONObject(map)

    /**
     * Same as convert; each call builds a new JSONObject.
     */
    @JvmStatic
    fun encode(map: Map<String, String>): JSONObject = JSONObject(map)
}
