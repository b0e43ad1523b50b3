/*
 * Reads the identifier entry of a call's parameters. An empty or missing value gives null, and the
 * text is not checked here for being numeric.
 */
package bridge.system.model

import app.bridge.ParamMap
import app.bridge.kit.core.optString

/**
 * x.removeCalendarEvent params: the identifier x.setCalendarEvent answered.
 */
class RemoveCalendarEventParams(val identifier: String) {
    companion object {
        @JvmStatic
        fun convert(params: ParamMap): RemoveCalendarEventParams? =
            optString(params, "identifier").takeIf { it.isNotEmpty() }?.let { RemoveCalendarEventParams(it) }
    }
}
