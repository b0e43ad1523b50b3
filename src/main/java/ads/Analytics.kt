package ads

import android.content.Context

/**
 * The app's analytics: init keeps the config, start begins collecting when enabled and initialized.
 */
object Analytics {
    var enabled = false
        private set
    var config: AnalyticsConfig? = null
        private set
    var started = false
        private set

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun init(context: Context, config: AnalyticsConfig) {
        this.config = config
    }

    fun start() {
        // Started only if setEnabled(true) came before this call and init already ran; calling
        // start again checks both again.
        started = enabled && config != null
    }
}
