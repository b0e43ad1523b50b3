/*
 * Shows one group of debug values as scrolling text, one "label：value" line each, with the group
 * chosen by the "type" extra. init builds the views, sets the title for the type, and joins the
 * pairs from values one to a line. A type other than 2, 3 or 4, including a missing extra (default
 * 1), falls to the base group of package, version and channel.
 */
package net.duohuo.magapp.rnw.activity

import android.os.Build
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import app.config.BuildInfo
import net.duohuo.magapp.rnw.R
import net.duohuo.magapp.rnw.base.BaseActivity
import net.duohuo.magapp.rnw.util.ValueUtils

/**
 * One group of the debug values, chosen by the "type" extra: 1 base, 2 device, 3 push, 4 location.
 */
class DebugDetailInfoActivity : BaseActivity() {
    lateinit var infoView: TextView

    override fun init(savedInstanceState: Bundle?) {
        setSlideBack()
        // The padding is 32 raw pixels on each side, not density-independent units.
        infoView = TextView(this).apply { setPadding(32, 32, 32, 32) }
        setContentView(ScrollView(this).apply { addView(infoView) })
        val type = intent.getIntExtra("type", 1)
        setTitle(when (type) {
            2 -> R.string.debug_device
            3 -> R.string.debug_push
            4 -> R.string.debug_location
            else -> R.string.debug_base
        })
        // For example, type 3 with notifications on gives the single line "通知：已开启".
        infoView.text = values(type).joinToString("\n") { "${it.first}：${it.second}" }
    }

    private fun values(type: Int): List<Pair<String, Any>> = when (type) {
        2 -> {
            val metrics = resources.displayMetrics
            // The screen size is shown as width x height in pixels, such as "1080x2340"; the
            // density is the display's scale factor.
            listOf("型号" to Build.MODEL, "厂商" to Build.MANUFACTURER, "系统版本" to Build.VERSION.RELEASE,
                "SDK" to Build.VERSION.SDK_INT, "屏幕" to "${metrics.widthPixels}x${metrics.heightPixels}",
                "密度" to metrics.density)
        }
        3 -> listOf("通知" to if (NotificationManagerCompat.from(this).areNotificationsEnabled()) "已开启" else "已关闭")
        4 -> listOf("位置" to ValueUtils.instance.getLocation())
        else -> {
            // Reads this app's own package info with no flags. A null versionName becomes blank
            // through orEmpty.
            val info = packageManager.getPackageInfo(packageName, 0)
            listOf("包名" to packageName, "版本名" to info.versionName.orEmpty(),
                "版本号" to info.versionCode, "渠道" to BuildInfo.channel)
        }
    }

    override fun setAppTheme() {

    }
}
