/*
 * Adapts an org.json JSONArray to ParamArray by reading the wrapped array on each call, without
 * copying it. Typed getters use the opt readers, so a missing index yields a default such as 0,
 * false or NaN rather than throwing. Nested arrays and objects come back as new wrappers.
 */
package app.bridge.wrapper

import app.bridge.ParamArray
import app.bridge.ParamMap
import app.bridge.ParamValue
import app.bridge.mapper.JsonConverter
import com.bytedance.ies.xbridge.h_2
import org.json.JSONArray
import org.json.JSONObject

internal class JsonArrayWrapper(
    private val origin: JSONArray
) : ParamArray {

    override fun size(): Int = origin.length()

    override fun getType(index: Int): h_2 {
        val value = origin.opt(index)
        // Int is checked before Number, so 3 maps to Int while 2.5 or a Long falls to Number; an
        // out-of-range index reads as null and maps to Null.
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

    override fun isNull(index: Int): Boolean = origin.isNull(index)

    override fun get(index: Int): ParamValue {
        return JsonValueWrapper(origin.opt(index))
    }

    override fun getString(index: Int): String = origin.optString(index)

    override fun getBoolean(index: Int): Boolean = origin.optBoolean(index)

    override fun getInt(index: Int): Int = origin.optInt(index)

    override fun getDouble(index: Int): Double = origin.optDouble(index)

    override fun getArray(index: Int): ParamArray? {
        return origin.optJSONArray(index)?.let { JsonArrayWrapper(it) }
    }

    override fun getMap(index: Int): ParamMap? {
        return origin.optJSONObject(index)?.let { JsonObjectWrapper(it) }
    }

    override fun toList(): List<Any> {
        return JsonConverter.toList(origin)
    }
}
