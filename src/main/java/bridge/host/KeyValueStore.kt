/*
 * A string-keyed store usable as store[key] and key in store; put may throw JSONException.
 */
package bridge.host

import org.json.JSONException

interface KeyValueStore {

    fun keys(): MutableSet<String>

    operator fun get(key: String?): Any?

    operator fun contains(key: String?): Boolean

    @Throws(JSONException::class)
    fun put(key: String?, data: Any?): Boolean
}
