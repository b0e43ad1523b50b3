/*
 * Converts bridge parameter containers (ParamMap, ParamArray) into org.json objects and arrays,
 * and unpacks JSONObject and JSONArray into read-only Kotlin maps and lists. toJsonObject and
 * toJsonArray call each other for nested entries, choosing the JSON value from the type that
 * getType reports for each key or index. toMap and toList only go one level deep, so nested values
 * stay as JSONObject or JSONArray. Entries whose type matches no branch are left out.
 */
package app.bridge.mapper

import app.bridge.ParamArray
import app.bridge.ParamMap
import com.bytedance.ies.xbridge.h_2
import org.json.JSONArray
import org.json.JSONObject

object JsonConverter {

    fun toJsonObject(value: ParamMap): JSONObject {
        val json = JSONObject()
        val keys = value.keys()
        while (keys.hasNextKey()) {
            val key = keys.nextKey()
            when (value.getType(key)) {
                // A null nested map or array is skipped by the safe call, so the key is absent
                // from the result rather than holding a JSON null.
                h_2.Map -> value.getMap(key)?.run { json.put(key, toJsonObject(this)) }
                h_2.Array -> value.getArray(key)?.run { json.put(key, toJsonArray(this)) }
                h_2.Int -> json.put(key, value.getInt(key))
                h_2.Double, h_2.Number -> json.put(key, value.getDouble(key))
                h_2.Boolean -> json.put(key, value.getBoolean(key))
                h_2.String -> json.put(key, value.getString(key))
                else -> Unit
            }
        }
        return json
    }

    fun toMap(value: JSONObject): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        // Values are copied as returned by get, so JSONObject.NULL and nested JSON containers pass
        // through unchanged.
        for (key in value.keys()) {
            map[key] = value.get(key)
        }
        return map.toMap()
    }

    fun toList(value: JSONArray): List<Any> {
        val list = mutableListOf<Any>()
        for (idx in 0 until value.length()) {
            list.add(value.get(idx))
        }
        return list.toList()
    }

    fun toJsonArray(value: ParamArray): JSONArray {
        val list = JSONArray()
        // toList is used only to get the index range; each element is read again through the typed
        // getters.
        value.toList().forEachIndexed { index, _ ->
            when (value.getType(index)) {
                // Skipped entries add no placeholder, so a null or unknown-type entry at index 1
                // makes the input's index 2 land at index 1.
                h_2.Map -> value.getMap(index)?.run { list.put(toJsonObject(this)) }
                h_2.Array -> value.getArray(index)?.run { list.put(toJsonArray(this)) }
                h_2.Int -> list.put(value.getInt(index))
                h_2.Double, h_2.Number -> list.put(value.getDouble(index))
                h_2.Boolean -> list.put(value.getBoolean(index))
                h_2.String -> list.put(value.getString(index))
                else -> Unit
            }
        }
        return list
    }
}
