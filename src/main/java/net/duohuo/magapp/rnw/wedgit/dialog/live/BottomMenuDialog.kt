package net.duohuo.magapp.rnw.wedgit.dialog.live

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import app.base.main.module.live.helper.LiveStreamHelper
import net.duohuo.magapp.rnw.R

/** The streamer's settings menu during a show; a tapped item's id goes to the listener. */
class BottomMenuDialog(context: Context) : Dialog(context) {
    private var onItemClick: ((Int) -> Unit)? = null
    /**
     * Each id must be a TextView in dialog_live_bottom_menu, or init fails on it.
     */
    private val items = intArrayOf(R.id.ll_screen_bottom_menu, R.id.ll_switch_camera_bottom_menu, R.id.ll_filter_camera_bottom_menu,
        R.id.ll_mirror_live_camera_bottom_menu, R.id.ll_voice_camera_bottom_menu, R.id.ll_splash_bottom_menu,
        R.id.ll_screen_live_camera_bottom_menu, R.id.ll_fengmian_bottom_menu)

    init {
        setContentView(R.layout.dialog_live_bottom_menu)
        // The listener is read at tap time, so one set after construction still gets the taps.
        items.forEach { id -> findViewById<TextView>(id).setOnClickListener { onItemClick?.invoke(id) } }
        // Gives the screen item its first label before the dialog shows.
        refreshScreenState()
    }

    fun setOnItemClickListener(listener: (Int) -> Unit) { onItemClick = listener }

    /** The mirror item offers to turn mirroring on (true) or off. */
    fun setMirrorState(offerOn: Boolean) {
        findViewById<TextView>(R.id.ll_mirror_live_camera_bottom_menu).text = if (offerOn) "开启镜像" else "关闭镜像"
    }

    /** The screen item offers the other source than the one streaming. */
    fun refreshScreenState() {
        // Reads the streaming state on each call, so it is called again after the source is
        // switched.
        findViewById<TextView>(R.id.ll_screen_live_camera_bottom_menu).text = if (LiveStreamHelper.isScreenLive()) "摄像头直播" else "屏幕直播"
    }

    /** At the bottom in portrait, at the right side in landscape. */
    fun setOrientation(orientation: Int) {
        val portrait = orientation == Configuration.ORIENTATION_PORTRAIT
        window?.setGravity(if (portrait) Gravity.BOTTOM else Gravity.END)
        // In landscape the dialog is only as wide as its content.
        window?.setLayout(if (portrait) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
