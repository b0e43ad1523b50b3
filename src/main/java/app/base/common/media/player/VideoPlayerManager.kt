package app.base.common.media.player

import android.content.Context
import com.aliyun.player.IPlayer
import com.aliyun.player.source.UrlSource
import com.qianfanyun.base.wedgit.playvideo.AliyunRenderView

/**
 * The one video player the screens share: init hands it the view to play in, setSource plays the
 * video there (started at once with auto play), and start/pause/resume/release act on that view.
 */
object VideoPlayerManager {
    private var videoView: AliyunRenderView? = null
    private var autoPlay = false

    fun init(context: Context, view: AliyunRenderView, scaleMode: IPlayer.ScaleMode, loop: Boolean) {
        // A different view replaces the current one, so the old one is released first; passing the
        // same view again does not release it.
        if (videoView != null && videoView !== view) {
            videoView?.release()
        }
        videoView = view
        view.setLoop(loop)
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    fun setSource(source: UrlSource) {
        // Until init has given a view, this and every other call does nothing.
        videoView?.setDataSource(source.uri)
        if (autoPlay) {
            videoView?.start()
        }
    }

    fun start() {
        videoView?.start()
    }

    fun resume() {
        videoView?.start()
    }

    fun pause() {
        videoView?.pause()
    }

    /**
     * After release, calls do nothing until init hands over a view again.
     */
    fun release() {
        videoView?.release()
        videoView = null
    }
}
