/*
 * Read interface over named parameters: has and getType inspect a key, the typed getters read its
 * value, keys walks all names, and toMap converts the whole map and may throw JSONException.
 */
package app.bridge

import com.bytedance.ies.xbridge.h_2
import org.json.JSONException

interface ParamMap {

    fun getType(name: String): h_2

    fun getString(name: String): String
    fun getInt(name: String): Int
    fun getDouble(name: String): Double
    fun getBoolean(name: String): Boolean


    fun getArray(name: String): ParamArray?
    fun getMap(name: String): ParamMap?
    fun get(name: String): ParamValue

    fun isNullValue(name: String): Boolean
    fun has(name: String): Boolean
    fun keys(): ParamKeyIterator

    @Throws(JSONException::class)
    fun toMap(): Map<String, Any>
}
