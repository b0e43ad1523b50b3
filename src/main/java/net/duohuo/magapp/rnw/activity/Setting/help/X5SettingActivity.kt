/*
 * Shows the web view kernel in use and a checkbox that turns WebView content debugging on or off.
 * The choice is kept in the private "webview_setting" preferences under "webview_debug".
 */
package net.duohuo.magapp.rnw.activity.Setting.help

import android.os.Bundle
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import net.duohuo.magapp.rnw.R
import net.duohuo.magapp.rnw.base.BaseActivity

/**
 * The web view settings. The X5 kernel is not available, so the app's web view is the system
 * android.webkit.WebView; its debugging switch is kept in SharedPreferences.
 */
class X5SettingActivity : BaseActivity() {
    lateinit var debugView: CheckBox

    override fun init(savedInstanceState: Bundle?) {
        setSlideBack()
        setTitle(R.string.debug_webview)
        val prefs = getSharedPreferences(PREFS, MODE_PRIVATE)
        debugView = CheckBox(this).apply {
            text = "WebView 调试"
            // The box starts from the saved choice, or false when nothing is saved yet.
            isChecked = prefs.getBoolean(KEY_DEBUG, false)
            setOnCheckedChangeListener { _, checked ->
                prefs.edit().putBoolean(KEY_DEBUG, checked).apply()
                // Each change is saved with apply, which writes in the background, and takes
                // effect at once for every WebView of the process.
                WebView.setWebContentsDebuggingEnabled(checked)
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            addView(TextView(this@X5SettingActivity).apply { text = "内核：系统 WebView（X5 不可用）" })
            addView(debugView)
        })
    }

    override fun setAppTheme() {

    }

    companion object {
        const val PREFS = "webview_setting"
        const val KEY_DEBUG = "webview_debug"
    }
}
