/*
 * Adapts an org.json JSONObject to ParamMap, reading the wrapped object on each call without
 * copying it. Typed getters use the opt readers, so a missing key yields a default such as 0,
 * false or NaN instead of throwing, and nested arrays and objects are returned as new wrappers.
 * keys() hands out an adapter over the object's own key iterator.
 */
package app.bridge.wrapper

import app.bridge.ParamArray
import app.bridge.ParamKeyIterator
import app.bridge.ParamMap
import app.bridge.ParamValue
import app.bridge.mapper.JsonConverter
import com.bytedance.ies.xbridge.h_2
import org.json.JSONArray
import org.json.JSONObject

internal class JsonObjectWrapper(
    private val origin: JSONObject
) : ParamMap {

    override fun has(name: String): Boolean = origin.has(name)

    override fun getType(name: String): h_2 {
        val value = origin.opt(name)
        // Int is checked before Number, so 3 maps to Int but 2.5 maps to Number; a missing key
        // reads as null and maps to Null.
        return when (value) {
            is String -> h_2.String
            is Boolean -> h_2.Boolean
            is Int -> h_2.Int
            is Number -> h_2.Number
            is JSONObject -> h_2.Map
            is JSONArray -> h_2.Array
            null, JSONObject.NULL -> h_2.Null
            else -> h_2.Null
        }
    }

    override fun isNullValue(name: String): Boolean = origin.isNull(name)

    override fun get(name: String): ParamValue {
        return JsonValueWrapper(origin.opt(name))
    }

    override fun getString(name: String): String = origin.optString(name)

    override fun getBoolean(name: String): Boolean = origin.optBoolean(name)

    override fun getInt(name: String): Int = origin.optInt(name)

    override fun getDouble(name: String): Double = origin.optDouble(name)

    override fun getArray(name: String): ParamArray? {
        return origin.optJSONArray(name)?.let { JsonArrayWrapper(it) }
    }

    override fun getMap(name: String): ParamMap? {
        return origin.optJSONObject(name)?.let { JsonObjectWrapper(it) }
    }

    override fun keys(): ParamKeyIterator {
        val iterator = origin.keys()
        return KeyIterator(iterator)
    }

    override fun toMap(): Map<String, Any> {
        return JsonConverter.toMap(origin)
    }
}
