package net.duohuo.magapp.rnw.wedgit.dialog.live

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.SeekBar
import net.duohuo.magapp.rnw.R

/**
 * The background music's sound: a progress bar (milliseconds) and a volume bar (0..100); a move by
 * the user goes to the listener as (bar id, value, the bar's max).
 */
class BottomMusicDialog(context: Context) : Dialog(context) {
    private var onSeek: ((Int, Int, Int) -> Unit)? = null
    private val progressBar: SeekBar
    private val volumeBar: SeekBar

    init {
        setContentView(R.layout.dialog_live_bottom_music)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        progressBar = findViewById(R.id.seekBarM_dialog_live_bottom_music)
        volumeBar = findViewById(R.id.seekBarP_dialog_live_bottom_music)
        listOf(progressBar, volumeBar).forEach {
            it.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Only user moves reach the listener, so setProgress and initVolume do not
                    // echo back.
                    if (fromUser) onSeek?.invoke(seekBar.id, progress, seekBar.max)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        }
    }

    fun setOnSeekListener(listener: (Int, Int, Int) -> Unit) { onSeek = listener }

    fun setProgress(progress: Int, max: Int) {
        // The max is set first because progress is clamped to the max: with an old max of 100, a
        // progress of 5000 would be cut to 100.
        progressBar.max = max
        progressBar.progress = progress
    }

    /** The volume starts at half, and the player is told so. */
    fun initVolume() {
        volumeBar.progress = 50
        // Told directly, since a change made in code does not reach the listener.
        onSeek?.invoke(volumeBar.id, 50, volumeBar.max)
    }
}
