/*
 * Answers a page's permission check. It maps the page's permission name to one Android permission
 * and reports whether PermissionManager finds that permission granted for the host's Context.
 */
package bridge.system

import android.Manifest
import android.content.Context
import app.platform.common.permission.PermissionManager
import bridge.system.model.CheckPermissionParams
import bridge.system.model.CheckPermissionResult
import com.bytedance.ies.xbridge.XBridgePlatformType

class CheckPermissionMethodImpl : CheckPermissionMethod() {
    override fun checkPermission(params: CheckPermissionParams, callback: PermissionCallback, type: XBridgePlatformType) {
        val context = provideContext(Context::class.java) ?: return callback.onFailure(0, "context is null")
        // Only these five names are known; any other name, such as "contacts", fails with -3
        // before anything is checked.
        val permission = when (params.permission) {
            "camera" -> Manifest.permission.CAMERA
            "microphone" -> Manifest.permission.RECORD_AUDIO
            "location" -> Manifest.permission.ACCESS_FINE_LOCATION
            "calendar" -> Manifest.permission.WRITE_CALENDAR
            "photoAlbum" -> Manifest.permission.READ_EXTERNAL_STORAGE
            else -> return callback.onFailure(-3, "unknown permission")
        }
        val granted = PermissionManager.getInstance().checkPermission(context, permission)
        // Only reports the current state; no permission is requested here.
        callback.onSuccess(CheckPermissionResult(if (granted) "permitted" else "denied"))
    }
}
