/*
 * Deletes the calendar-provider event whose id the page passes, after checking the write-calendar
 * permission. Success is reported only when the provider says it removed a row.
 */
package bridge.system

import android.Manifest
import android.content.ContentUris
import android.content.Context
import android.provider.CalendarContract
import app.bridge.base.DataMapModel
import app.platform.common.permission.PermissionManager
import bridge.system.model.RemoveCalendarEventParams
import com.bytedance.ies.xbridge.XBridgePlatformType

class RemoveCalendarEventMethodImpl : RemoveCalendarEventMethod() {
    override fun removeEvent(params: RemoveCalendarEventParams, callback: RemoveCalendarEventCallback, type: XBridgePlatformType) {
        val context = provideContext(Context::class.java) ?: return callback.onFailure(0, "context is null")
        if (!PermissionManager.getInstance().checkPermission(context, Manifest.permission.WRITE_CALENDAR)) {
            return callback.onFailure(0, "permission denied")
        }
        // The identifier must be the numeric row id as text, which is what
        // SetCalendarEventMethodImpl answers; "abc" fails with -3.
        val id = params.identifier.toLongOrNull() ?: return callback.onFailure(-3, "bad identifier")
        val removed = context.contentResolver.delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id), null, null)
        // delete returns the number of rows removed, so 0 means no event had that id.
        if (removed > 0) callback.onSuccess(DataMapModel()) else callback.onFailure(0, "no such event")
    }
}
