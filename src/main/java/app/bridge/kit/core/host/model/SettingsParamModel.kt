package app.bridge.kit.core.host.model

import app.bridge.ParamMap
import app.bridge.kit.core.optString
import bridge.runtime.model.SettingKey
import com.bytedance.ies.xbridge.base.runtime.model.c_2

/**
 * x.getSettings params: settings, a list of {key, type}; null when it is missing or an entry is not
 * a known key and type.
 */
class SettingsParamModel(val settings: List<SettingKey>) {
    companion object {
        @JvmStatic
        fun parse(params: ParamMap): SettingsParamModel? {
            val array = params.getArray("settings") ?: return null
            val keys = ArrayList<SettingKey>()
            for (i in 0 until array.size()) {
                val item = array.getMap(i) ?: return null
                val key = optString(item, "key")
                // The type is matched against c_2's constant names, ignoring case.
                val type = c_2.values().firstOrNull { it.name.equals(optString(item, "type"), true) }
                // One bad entry rejects the whole list, while an empty array gives an empty model,
                // not null.
                if (key.isEmpty() || type == null) return null
                keys.add(SettingKey(key, type))
            }
            return SettingsParamModel(keys)
        }
    }
}
