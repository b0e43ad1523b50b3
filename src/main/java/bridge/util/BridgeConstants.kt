/*
 * Constants for logging, message keys and bridge URLs. Most are compile-time consts inlined at
 * their use sites, but the BridgeUrls URL values are built at runtime from the configured schema.
 */
package bridge.util

import com.bytedance.sdk.bytebridge.base.ByteBridge

object BridgeConstants {
    const val tag: String = "ByteBridge"
    const val debugEnabled: Boolean = false
    const val verboseEnabled: Boolean = false

    const val nativeAppHost: String = "nativeapp"

    /**
     * JsonUtils.optJsonObject returns the whole input object, not a child, when asked for this
     * key.
     */
    const val allParamsKey: String = "__all_params__"

    object MessageKeys {
        const val message: String = "message"
        const val count: Int = 3
        const val authKey: String = "_jsb_auth"

        const val channel: String = "channel"
        const val status: String = "status"
        const val overriddenMethods: String = "overridden_methods"
        const val packageType: String = "package_type"
        const val packages: String = "packages"
        const val content: String = "content"
        const val pattern: String = "pattern"
        const val group: String = "group"
        const val includedMethods: String = "included_methods"
        const val excludedMethods: String = "excluded_methods"
    }

    object BridgeUrls {
        const val timeoutMillis: Long = 3000L
        const val dispatchPath: String = "dispatch_message/"
        const val setResultPath: String = "private/setresult/"

        const val jsToNativeBridgeName: String = "JS2NativeBridge"
        const val nativeToJsBridgeName: String = "Native2JSBridge"
        const val sceneFetchQueue: String = "SCENE_FETCHQUEUE"
        const val jsBridgeName: String = "JSBridge"

        const val eventKey: String = "event"
        /**
         * These are computed once, when BridgeUrls first initializes, from the schema in
         * bridgeConfig at that moment, so the schema must be set before first use. Reading only
         * const members does not trigger this.
         */
        val baseUrl = ByteBridge.bridgeConfig.schema + "://"
        val dispatchUrl = "$baseUrl$dispatchPath"
        val setResultUrl = "$baseUrl$setResultPath"

        object EventLabels {
            const val sendEventLabel: String = "native send event to js"
        }
    }
}
