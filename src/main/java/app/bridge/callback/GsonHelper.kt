/*
 * Wraps one shared Gson instance so callers convert objects to and from JSON through it.
 */
package app.bridge.callback

import com.google.gson.Gson

object GsonHelper {
    private val gson = Gson()

    fun getGson() = gson

    fun <T> fromJson(json: String, typeClass: Class<T>): T = gson.fromJson(json,typeClass)
    fun toJson(o: Any): String = gson.toJson(o)

}
