/*
 * Handles the confirming button of a two-button dialog on the live screen, choosing its work by
 * the action string given at construction. The dialog is dismissed first. For "music" it stops
 * playback and the stream's background music, and for "living" it closes the activity.
 */
package net.duohuo.magapp.rnw.activity.live

import android.view.View
import android.widget.Toast
import app.base.main.module.live.helper.LiveStreamHelper
import app.base.main.module.live.helper.MusicPlayer
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog

class DialogActionClickListener(private val dialog: Custom2btnDialog, private val action: String, private val activity: StartLiveActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        if (action == "music") {
            MusicPlayer.stop()
            // The activity's music fields are reset and both music bars hidden only when the
            // stream reports that its music stopped. Otherwise the state stays as it was and a
            // toast is shown.
            if (LiveStreamHelper.stopMusic()) {
                activity.hasBackgroundMusic = false
                activity.isFirstMusicOpen = true
                activity.binding.layoutMusicTopStartliveProcessingPort.visibility = View.GONE
                activity.binding.layoutMusicTopStartliveProcessingLand.visibility = View.GONE
                activity.musicPath = null
                activity.music = null
            } else { Toast.makeText(activity, "关闭音乐失败", Toast.LENGTH_SHORT).show() }
        } else if (action == "living") {
            activity.finish()
        }
    }
}
