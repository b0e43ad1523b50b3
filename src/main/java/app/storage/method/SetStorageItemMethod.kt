/*
 * Stores one bridge value under a key. handle converts "data" by its type into a plain value, or
 * into a JSON object or array for a map or array. It then writes the result through StorageHelper
 * and answers with an empty map.
 */
package app.storage.method

import android.content.Context
import app.bridge.ParamMap
import app.bridge.core.BridgeMethodBase
import app.bridge.kit.core.optString
import app.bridge.mapper.JsonConverter
import app.bridge.storage.StorageHelper
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.h_2

/**
 * x.setStorageItem: keeps data under key; a missing key or data fails with -3.
 */
class SetStorageItemMethod : BridgeMethodBase() {
    override val name: String = "x.setStorageItem"
    override val access: XBridgeMethod.Access = XBridgeMethod.Access.PRIVATE

    override fun handle(params: ParamMap, callback: XBridgeMethod.a_2, type: XBridgePlatformType) {
        val key = optString(params, "key")
        val value = params.get("data")
        // The type is checked before the key: any type outside these six fails with -3. Data of
        // true, for example, is stored as a Boolean.
        val data: Any = when (value.type) {
            h_2.String -> value.asString()
            h_2.Int -> value.asInt()
            h_2.Number -> value.asDouble()
            h_2.Boolean -> value.asBoolean()
            h_2.Map -> JsonConverter.toJsonObject(value.asMap()!!)
            h_2.Array -> JsonConverter.toJsonArray(value.asArray()!!)
            else -> return onFailure(callback, -3)
        }
        // An empty key also fails with -3 and nothing is written. The context is fetched only
        // after both checks pass.
        if (key.isEmpty()) return onFailure(callback, -3)
        val context = provideContext(Context::class.java) ?: return onFailure(callback, 0, "context is null")
        StorageHelper.getStorage(context).setItem(key, data)
        onSuccess(callback, emptyMap())
    }
}
