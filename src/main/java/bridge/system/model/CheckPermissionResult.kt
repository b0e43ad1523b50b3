/*
 * Holds the status string of a permission check and turns it into a one-entry map.
 */
package bridge.system.model

/**
 * x.checkPermission result: "permitted" or "denied".
 */
class CheckPermissionResult(val status: String) {
    companion object {
        @JvmStatic
        fun toMap(result: CheckPermissionResult): Map<String, Any>? = mapOf("status" to result.status)
    }
}
