/*
 * Handles a page's request to add a calendar event. It checks both calendar permissions and takes
 * the id from the first row of the provider's calendar query. It then inserts the event in that
 * calendar in the device's time zone and, when asked, adds an alert reminder. The new event's row
 * id goes back as text; that identifier is what RemoveCalendarEventMethodImpl deletes by.
 */
package bridge.system

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import app.platform.common.permission.PermissionManager
import bridge.system.model.SetCalendarEventParams
import bridge.system.model.SetCalendarEventResult
import com.bytedance.ies.xbridge.XBridgePlatformType
import java.util.TimeZone

/**
 * Adds the event to the device's first calendar through the calendar provider; needs the calendar
 * permissions.
 */
class SetCalendarEventMethodImpl : SetCalendarEventMethod() {
    override fun saveEvent(params: SetCalendarEventParams, callback: SetCalendarEventCallback, type: XBridgePlatformType) {
        val context = provideContext(Context::class.java) ?: return callback.onFailure(0, "context is null")
        val permissions = PermissionManager.getInstance()
        if (!permissions.checkPermission(context, Manifest.permission.READ_CALENDAR) ||
            !permissions.checkPermission(context, Manifest.permission.WRITE_CALENDAR)) {
            return callback.onFailure(0, "permission denied")
        }
        val resolver = context.contentResolver
        // The query has no selection or sort order, so which calendar comes first is up to the
        // provider. A query with no rows fails with "no calendar".
        val calendarId = resolver.query(CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID), null, null, null)
            ?.use { if (it.moveToFirst()) it.getLong(0) else null } ?: return callback.onFailure(0, "no calendar")
        val values = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, params.title)
            put(CalendarContract.Events.DESCRIPTION, params.notes)
            put(CalendarContract.Events.EVENT_LOCATION, params.location)
            put(CalendarContract.Events.DTSTART, params.startDate)
            put(CalendarContract.Events.DTEND, params.endDate)
            // The calendar provider requires an event time zone; the start and end milliseconds
            // are stored as given.
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        }
        // The inserted row's URI ends with the event id, so a URI ending in /events/42 gives "42".
        val eventId = resolver.insert(CalendarContract.Events.CONTENT_URI, values)?.lastPathSegment
            ?: return callback.onFailure(0, "insert failed")
        // alarmOffset is -1 when the page omits it, so no reminder is added. An offset of 0 alerts
        // at the start, and 15 alerts fifteen minutes before it.
        if (params.alarmOffset >= 0) {
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, ContentValues().apply {
                put(CalendarContract.Reminders.EVENT_ID, eventId.toLong())
                put(CalendarContract.Reminders.MINUTES, params.alarmOffset)
                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            })
        }
        callback.onSuccess(SetCalendarEventResult(eventId))
    }
}
