package app.bridge.kit.core.host.model

/**
 * x.getSettings result: the value of each key the host knows.
 */
class SettingsResultModel(val settings: Map<String, Any>) {
    companion object {
        @JvmStatic
        fun toMap(result: SettingsResultModel): Map<String, Any>? = mapOf("settings" to result.settings)
    }
}
