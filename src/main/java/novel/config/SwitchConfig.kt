/*
 * Holds Gson-mapped feature flags. Slide back, battery display, native share and verify default to
 * on; leak monitor and debug default to off.
 */
package novel.config

import com.google.gson.annotations.SerializedName

class SwitchConfig {
    @SerializedName("slide_back_enabled")
    var slideBackEnabled = true

    @SerializedName("leak_monitor_enabled")
    var leakMonitorEnabled = false

    @SerializedName("is_debug")
    var isDebug = false

    @SerializedName("display_battery_enabled")
    private var displayBatteryEnabled = true

    @SerializedName("native_share_enabled")
    var nativeShareEnabled = true

    @SerializedName("verify_switch")
    var verifySwitch = true
}
