/*
 * Pairs a setting's key string with a value of type c_2.
 */
package bridge.runtime.model

import com.bytedance.ies.xbridge.base.runtime.model.c_2

class SettingKey(val key: String,
                 val type: c_2) {
}
