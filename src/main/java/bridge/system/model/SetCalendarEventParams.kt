/*
 * Builds event parameters from a call's map. The result is null when the title is empty or
 * missing, or when either date key is absent.
 */
package bridge.system.model

import app.bridge.ParamMap
import app.bridge.dispatch.BaseParamModel
import app.bridge.kit.core.optString

/**
 * x.setCalendarEvent params: title, startDate and endDate (ms) are needed; notes, location and
 * alarmOffset (minutes before the start) are optional.
 */
class SetCalendarEventParams(
    val title: String,
    val startDate: Long,
    val endDate: Long,
    val notes: String,
    val location: String,
    val alarmOffset: Int
) {
    companion object {
        @JvmStatic
        fun convert(params: ParamMap): SetCalendarEventParams? {
            val title = optString(params, "title").takeIf { it.isNotEmpty() } ?: return null
            // Checking has first makes a missing date fail the whole conversion instead of
            // reaching readLong.
            val start = params.takeIf { it.has("startDate") }?.let { BaseParamModel.readLong(it, "startDate") } ?: return null
            val end = params.takeIf { it.has("endDate") }?.let { BaseParamModel.readLong(it, "endDate") } ?: return null
            // The -1 passed for alarmOffset means no reminder, because SetCalendarEventMethodImpl
            // adds one only for values of 0 and up.
            return SetCalendarEventParams(title, start, end, optString(params, "notes"), optString(params, "location"),
                BaseParamModel.readInt(params, "alarmOffset", -1))
        }
    }
}
