// Stands in for the xbridge SDK's storage util (obfuscated com.bytedance.ies.xbridge.storage.utils.b.b_3):
// the page's items kept in the app's SharedPreferences "dalnelio-storage", each as a StorageValue in JSON
// (its type and its text), so they outlive the process.
package com.bytedance.ies.xbridge.storage.utils.b

import android.content.Context
import app.bridge.callback.GsonHelper
import app.bridge.service.BridgeStorage
import app.bridge.storage.StorageConstants
import app.bridge.storage.StorageValue
import org.json.JSONArray
import org.json.JSONObject

object b_3 {
    @JvmStatic
    fun a(context: Context): BridgeStorage {
        val prefs = context.applicationContext.getSharedPreferences(StorageConstants.STORAGE_NAME, Context.MODE_PRIVATE)
        return object : BridgeStorage {
            override fun setItem(key: String, value: Any?): Boolean {
                val type = when (value) {
                    is String -> "string"
                    is Boolean -> "boolean"
                    is Int, is Long -> "int"
                    is Number -> "number"
                    is JSONObject -> "object"
                    is JSONArray -> "array"
                    else -> return false
                }
                return prefs.edit().putString(key, GsonHelper.toJson(StorageValue(type, value.toString()))).commit()
            }

            override fun getItem(key: String): Any? {
                val stored = prefs.getString(key, null) ?: return null
                val item = GsonHelper.fromJson(stored, StorageValue::class.java)
                return when (item.type) {
                    "boolean" -> item.value.toBoolean()
                    "int" -> item.value.toLong().let { if (it in Int.MIN_VALUE..Int.MAX_VALUE) it.toInt() else it }
                    "number" -> item.value.toDouble()
                    "object" -> JSONObject(item.value)
                    "array" -> JSONArray(item.value)
                    else -> item.value
                }
            }

            override fun getKeys(): List<String> = prefs.all.keys.toList()

            override fun removeItem(key: String): Boolean = prefs.edit().remove(key).commit()
        }
    }
}
