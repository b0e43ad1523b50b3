package app.base.main.module.live.helper

import android.media.MediaPlayer

/**
 * The live show's local background music, on android.media.MediaPlayer. Positions and durations
 * are whole seconds.
 */
object MusicPlayer {
    private var player: MediaPlayer? = null

    /** Loads the track; a file that can't be read leaves no player, so nothing plays. */
    fun setDataSource(path: String) {
        // The previous track is freed first, so a failed load leaves nothing playing.
        release()
        player = try {
            MediaPlayer().apply {
                setDataSource(path)
                isLooping = true
                // prepare is synchronous, so a long load blocks the calling thread.
                prepare()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun start() { player?.start() }

    fun pause() { player?.takeIf { it.isPlaying }?.pause() }

    fun stop() { player?.stop() }

    /**
     * isPlaying can throw in some player states; those count as not playing.
     */
    fun isPlaying(): Boolean = try { player?.isPlaying ?: false } catch (e: IllegalStateException) { false }

    /**
     * Seconds to milliseconds: 90 gives 90000.
     */
    fun seekTo(second: Int) { player?.seekTo(second * 1000) }

    /**
     * Truncated: 2999 ms reads as 2.
     */
    fun getCurrentPosition(): Int = (player?.currentPosition ?: 0) / 1000

    fun getDuration(): Int = (player?.duration ?: 0) / 1000

    fun setVolume(volume: Float) { player?.setVolume(volume, volume) }

    fun release() {
        player?.release()
        player = null
    }
}
