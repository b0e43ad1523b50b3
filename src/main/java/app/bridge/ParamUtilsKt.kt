/*
 * Helpers for reading loosely typed parameters. The opt* functions return the caller's default
 * when a key is missing or its type tag differs, rather than calling a mismatched getter.
 * toObjectMap and toObjectList recursively turn a ParamMap or ParamArray into plain maps and
 * lists.
 */
package app.bridge

import com.bytedance.ies.xbridge.h_2

/**
 * A key holding Int 5 returns defaultValue, not "5".
 */
fun ParamMap.optString(name: String, defaultValue: String = ""): String {
    return if (!has(name)) defaultValue else {
        get(name).takeIf { it.type == h_2.String }?.asString() ?: defaultValue
    }
}

fun ParamMap.optInt(name: String, defaultValue: Int = 0): Int {
    return if (!has(name)) defaultValue else {
        get(name).takeIf { it.type == h_2.Int }?.asInt() ?: defaultValue
    }
}

fun ParamMap.optBoolean(name: String, defaultValue: Boolean = false): Boolean {
    return if (!has(name)) defaultValue else {
        get(name).takeIf { it.type == h_2.Boolean }?.asBoolean() ?: defaultValue
    }
}

/**
 * Only the Number tag matches, so an Int-tagged value returns defaultValue instead of being
 * widened.
 */
fun ParamMap.optDouble(name: String, defaultValue: Double = 0.0): Double {
    return if (!has(name)) defaultValue else {
        get(name).takeIf { it.type == h_2.Number }?.asDouble() ?: defaultValue
    }
}

/**
 * A Map-tagged value whose asMap gives null yields null, not defaultValue.
 */
fun ParamMap.optMap(name: String, defaultValue: ParamMap? = null): ParamMap? {
    return if (!has(name)) defaultValue else {
        get(name).let { if (it.type == h_2.Map) it.asMap() else defaultValue }
    }
}

fun ParamMap.optArray(name: String, defaultValue: ParamArray? = null): ParamArray? {
    return if (!has(name)) defaultValue else {
        get(name).let { if (it.type == h_2.Array) it.asArray() else defaultValue }
    }
}

fun ParamMap.toObjectMap(): Map<String, Any?> {
    val out = mutableMapOf<String, Any?>()
    val keys = keys()
    while (keys.hasNextKey()) {
        val key = keys.nextKey()
        // Unhandled tags, and nested maps or arrays that come back null, are skipped, so those
        // keys are left out rather than set to null.
        when (getType(key)) {
            h_2.String -> out[key] = getString(key)
            h_2.Int -> out[key] = getInt(key)
            h_2.Boolean -> out[key] = getBoolean(key)
            h_2.Number -> out[key] = getDouble(key)
            h_2.Map -> getMap(key)?.let { out[key] = it.toObjectMap() }
            h_2.Array -> getArray(key)?.let { out[key] = it.toObjectList() }
            else -> {}

        }

    }
    return out
}

fun ParamArray.toObjectList(): List<Any?> {
    val out = mutableListOf<Any?>()
    // Skipped elements close up, so ["a", <unhandled>, 3] becomes ["a", 3].
    for (i in 0 until size()) {
        when (getType(i)) {
            h_2.String -> out.add(getString(i))
            h_2.Int -> out.add(getInt(i))
            h_2.Boolean -> out.add(getBoolean(i))
            h_2.Number -> out.add(getDouble(i))
            h_2.Map -> getMap(i)?.let { out.add(it.toObjectMap()) }
            h_2.Array -> getArray(i)?.let { out.add(it.toObjectList()) }
            else -> {}
        }

    }
    return out
}
