/*
 * Fills the end-of-show summary from string extras: avatar, duration, heat, viewers, gifts and the
 * show's number. The close text finishes the screen.
 */
package net.duohuo.magapp.rnw.activity.live

import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import common.base.core.util.AvatarImageLoader
import net.duohuo.magapp.rnw.R
import net.duohuo.magapp.rnw.base.BaseActivity

/** The summary of a finished show: duration, heat, viewers, gifts and the streamer's show count. */
class LiveFinishActivity : BaseActivity() {

    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_live_finish)
        // A missing avatar is parsed from an empty string, and the default image resource is
        // handed to the loader.
        AvatarImageLoader.loadAvatar(findViewById(R.id.iv_avatar_live_finish), Uri.parse(intent.getStringExtra("avatar") ?: ""), R.mipmap.icon_default_avatar_female)
        // Only the duration has a default, 00:00:00.
        findViewById<TextView>(R.id.tv_duration_live_finish).text = "直播时长 ${intent.getStringExtra("duration") ?: "00:00:00"}"
        findViewById<TextView>(R.id.tv_hot_live_finish).text = "热度 ${intent.getStringExtra("hot")}"
        findViewById<TextView>(R.id.tv_look_live_finish).text = "观看 ${intent.getStringExtra("look")}"
        findViewById<TextView>(R.id.tv_gift_live_finish).text = "礼物 ${intent.getStringExtra("gift")}"
        // num is the streamer's show count; for example, "12" gives "第12场直播".
        findViewById<TextView>(R.id.tv_num_live_finish).text = "第${intent.getStringExtra("num")}场直播"
        findViewById<TextView>(R.id.tv_close_live_finish).setOnClickListener { finish() }
    }

    override fun setAppTheme() {
        // Status bar icons are set light, not dark.
        setStatusBarIconDark(false)
    }
}
