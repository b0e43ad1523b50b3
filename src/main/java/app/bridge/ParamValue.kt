/*
 * A single parameter value whose type property tells which as* accessor matches it.
 */
package app.bridge

import com.bytedance.ies.xbridge.h_2

interface ParamValue {
    val type: h_2

    fun asString(): String
    fun asInt(): Int
    fun asDouble(): Double
    fun asBoolean(): Boolean
    fun asArray(): ParamArray?
    fun asMap(): ParamMap?

    fun isNull(): Boolean
    fun reset()
}
