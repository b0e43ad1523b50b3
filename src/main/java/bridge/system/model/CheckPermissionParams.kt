package bridge.system.model

import app.bridge.ParamMap
import app.bridge.kit.core.optString

/**
 * x.checkPermission params: the permission asked (camera, microphone, location, calendar, photoAlbum).
 */
class CheckPermissionParams(val permission: String) {
    /**
     * A missing or empty permission gives null; unknown names pass here and fail in the method.
     */
    companion object {
        @JvmStatic
        fun convert(params: ParamMap): CheckPermissionParams? =
            optString(params, "permission").takeIf { it.isNotEmpty() }?.let { CheckPermissionParams(it) }
    }
}
