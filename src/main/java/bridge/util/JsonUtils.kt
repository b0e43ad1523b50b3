package bridge.util

import org.json.JSONArray
import org.json.JSONObject

object JsonUtils {
    // defaultValue 须为 Long
    fun optLong(jsonObject: JSONObject?, key: String, defaultValue: Any): Long {
        if (jsonObject == null) {
            return defaultValue as Long
        }
        // optString gives "" for a missing key, so missing keys, decimals like "1.5" and
        // out-of-range numbers all fall back.
        val valueStr = jsonObject.optString(key)
        val fallback = defaultValue as Long
        return try {
            valueStr.toLong()
        } catch (ignored: NumberFormatException) {
            fallback
        }
    }

    /**
     * 安全地从给定的 JSONObject 中获取 JSONArray。
     *
     * @param json 要获取 JSONArray 的 JSONObject。
     * @param key  JSONArray 的键。
     * @return 给定键的 JSONArray，如果未找到则为空 JSONArray。
     */
    fun optJsonArray(json: JSONObject?, key: String): JSONArray {
        if (json == null) {
            return JSONArray()
        }
        return try {
            // This return leaves the function, so a missing or non-array value gives a new empty
            // array.
            json.optJSONArray(key) ?: return JSONArray()
        } catch (e: Exception) {
            JSONArray()
        }
    }

    /**
     * 安全地从给定的 JSONObject 中获取 JSONObject。
     *
     * 键为 "__all_params__" 时返回给定的 JSONObject 本身。
     *
     * @param json 从中获取 JSONObject 的 JSONObject。
     * @param key  用于获取 JSONObject 的键。
     * @return 给定键的 JSONObject，如果未找到则为空 JSONObject。
     */
    fun optJsonObject(json: JSONObject?, key: String): JSONObject {
        if (json == null) {
            return JSONObject()
        }
        // Returns the caller's own object, so edits to the result change the input.
        if (BridgeConstants.allParamsKey == key) {
            return json
        }
        var result: JSONObject? = null
        try {
            result = json.optJSONObject(key)
            if (result != null) {
                return result
            }
        } catch (ignored: Exception) {
        }
        return JSONObject()
    }
}
