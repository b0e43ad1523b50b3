package ads

/**
 * Settings for Analytics.init: the app id and channel, the report mode and whether to log.
 */
class AnalyticsConfig(val appId: String, val channel: String) {
    /**
     * Stays 0, and logging stays off, until the setters are called.
     */
    var mode = 0
        private set
    var logEnabled = false
        private set

    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun setLogEnabled(enabled: Boolean) {
        logEnabled = enabled
    }
}
