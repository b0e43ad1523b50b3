/*
 * Wraps one value read from an org.json object or array. type decides its kind, and each asX read
 * returns an empty, zero or null default when the kind doesn't match.
 */
package app.bridge.wrapper

import app.bridge.ParamArray
import app.bridge.ParamMap
import app.bridge.ParamValue
import com.bytedance.ies.xbridge.h_2
import org.json.JSONArray
import org.json.JSONObject

/**
 * One JSON value as a ParamValue, typed as JsonObjectWrapper types its entries.
 */
internal class JsonValueWrapper(
    private var origin: Any?
) : ParamValue {

    /**
     * Int is checked before Number, so an Integer such as 3 reports Int while 3.5 reports Number.
     * JSONObject.NULL matches none and reports Null.
     */
    override val type: h_2
        get() = when (origin) {
            is String -> h_2.String
            is Boolean -> h_2.Boolean
            is Int -> h_2.Int
            is Number -> h_2.Number
            is JSONObject -> h_2.Map
            is JSONArray -> h_2.Array
            else -> h_2.Null
        }

    override fun asString(): String = origin as? String ?: ""

    override fun asInt(): Int = (origin as? Number)?.toInt() ?: 0

    override fun asDouble(): Double = (origin as? Number)?.toDouble() ?: 0.0

    override fun asBoolean(): Boolean = origin as? Boolean ?: false

    override fun asArray(): ParamArray? = (origin as? JSONArray)?.let { JsonArrayWrapper(it) }

    override fun asMap(): ParamMap? = (origin as? JSONObject)?.let { JsonObjectWrapper(it) }

    override fun isNull(): Boolean = type == h_2.Null

    /**
     * After reset the value reports Null and every read gives its default.
     */
    override fun reset() {
        origin = null
    }
}
