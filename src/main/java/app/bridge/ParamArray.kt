/*
 * Read interface over an indexed parameter list: size bounds the indices, getType gives each
 * element's type tag, and the typed getters read the values; toList may throw JSONException.
 */
package app.bridge

import com.bytedance.ies.xbridge.h_2
import org.json.JSONException

interface ParamArray {
    fun size(): Int

    @Throws(JSONException::class)
    fun toList(): List<Any>

    fun get(index: Int): ParamValue

    fun getType(index: Int): h_2
    fun getString(index: Int): String
    fun getInt(index: Int): Int
    fun getDouble(index: Int): Double
    fun getBoolean(index: Int): Boolean
    fun getArray(index: Int): ParamArray?
    fun getMap(index: Int): ParamMap?

    fun isNull(index: Int): Boolean
}
