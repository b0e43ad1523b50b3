package app.bridge.kit.core

import app.bridge.ParamMap
import app.bridge.optMap as optMapOf
import app.bridge.optString as optStringOf

/**
 * Call forms of the ParamMap opt helpers: optString(params, name).
 */
fun optString(params: ParamMap, name: String, defaultValue: String = ""): String =
    params.optStringOf(name, defaultValue)

/**
 * Forwards to ParamMap.optMap; unlike optString it takes no default.
 */
fun optMap(params: ParamMap, name: String): ParamMap? = params.optMapOf(name)
