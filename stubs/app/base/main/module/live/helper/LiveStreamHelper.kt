package app.base.main.module.live.helper

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import common.base.core.live.listener.CaptureListener
import common.base.core.live.listener.MusicProgressListener
import common.base.core.live.listener.MusicStateListener
import lib.common.base.media.live.StreamingSessionCallback
import net.duohuo.magapp.rnw.wedgit.CameraGLSurfaceView

/**
 * Stand-in for the live streaming SDK (camera and screen capture, the push stream, its music
 * mixer): there is no camera, encoder or push server here. It keeps the states the app sets and
 * reports them as the SDK would: a capturer set up reports ready (1) on the main thread; the stream
 * is pushing after startCameraPush/startScreenPush until stopStreaming/stopStream. The SDK's licence
 * authentication (checkAuth) can't be had, so it always answers not authorised (0).
 */
object LiveStreamHelper {
    private val main = Handler(Looper.getMainLooper())
    var cameraPushUrl = ""
        private set
    /** Whether a push is running (the test's view of the device). */
    var isPushing = false
        private set
    private var screenLive = false
    private var beautyOn = false
    private var mirror = false
    private var voiceOn = true
    private var flashOn = false
    private var musicPath: String? = null
    private var musicPlaying = false
    private var streamId = 0

    fun initScreen(context: Context, url: String, width: Int, height: Int, listener: CaptureListener, callback: StreamingSessionCallback, debug: String) {
        main.post { listener.onState(1) }
    }

    fun initCamera(activity: Activity, view: CameraGLSurfaceView, url: String, listener: CaptureListener, callback: StreamingSessionCallback, debug: String) {
        cameraPushUrl = url
        streamId++
        main.post { listener.onState(1) }
    }

    fun checkAuth(listener: MusicStateListener) = listener.onResult(0)

    fun getStreamId() = streamId
    fun setCameraPushUrl(url: String) { cameraPushUrl = url }
    fun setScreenPushUrl(url: String) {}
    fun startCameraPush() { isPushing = cameraPushUrl.isNotEmpty() }
    fun startScreenPush() { isPushing = cameraPushUrl.isNotEmpty() }
    fun startStreaming() { isPushing = cameraPushUrl.isNotEmpty() }
    fun stopStreaming() { isPushing = false }
    fun stopStream() { isPushing = false }
    fun release() { isPushing = false; musicPlaying = false }
    fun isScreenLive() = screenLive
    fun switchToCamera() { screenLive = false }
    fun switchToScreen() { screenLive = true }
    fun pausePreview() {}
    fun resumePreview() {}
    fun switchCamera() {}
    fun requestScreenCapture(activity: Activity) {}
    fun focusOnTouch(e: MotionEvent?, ring: ImageView, point: ImageView) {
        ring.visibility = View.VISIBLE
        point.visibility = View.VISIBLE
    }
    fun setBeautyOn(on: Boolean) { beautyOn = on }
    fun isBeautyOn() = beautyOn
    fun setMirror(on: Boolean) { mirror = on }
    fun isMirror() = mirror
    fun setVoiceOn(on: Boolean) { voiceOn = on }
    fun isVoiceOn() = voiceOn
    fun setFlashOn(on: Boolean) { flashOn = on }
    fun isFlashOn() = flashOn

    fun setMusic(path: String, loop: Boolean, listener: MusicProgressListener) { musicPath = path; musicPlaying = false }
    fun toggleMusic() { musicPlaying = musicPath != null && !musicPlaying }
    fun isMusicPlaying() = musicPlaying
    fun resumeMusic() { musicPlaying = musicPath != null }
    fun seekMusic(position: Int, max: Int) {}
    fun setMusicVolume(volume: Int) {}
    /** The mixer lets the music go: true once it is stopped. */
    fun stopMusic(): Boolean { musicPlaying = false; musicPath = null; return true }
}
