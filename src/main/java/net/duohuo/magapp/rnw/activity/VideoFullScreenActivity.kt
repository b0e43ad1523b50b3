/*
 * Full-screen video player that drives the Aliyun IPlayer through VideoPlayerManager and the
 * binding's video view. init reads options from the extras, wires the controls and player
 * listeners, and shows the cover. It then gives VideoPlayerManager a UrlSource with auto-play on.
 * Player callbacks drive the UI: rendering start hides the cover and sizes the seek bar, position
 * info moves the bar, completion shows the play icon, and state changes update playerState for the
 * tap handler. Lifecycle callbacks start, pause and release the shared manager.
 */
package net.duohuo.magapp.rnw.activity

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.SeekBar
import android.widget.Toast
import app.base.common.media.player.VideoPlayerManager
import app.base.common.net.download.manager.DownloadCallback
import app.base.common.net.download.manager.FileDownloader
import common.tools.util.Logger
import lib.core.util.StringUtils
import app.core.util.WindowUtils
import lib.image.loader.ImageLoader
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.source.UrlSource
import http.RequestCall
import net.duohuo.magapp.rnw.MyApplication
import net.duohuo.magapp.rnw.base.BaseActivity
import net.duohuo.magapp.rnw.databinding.ActivityVideoPlayFullscreenBinding

class VideoFullScreenActivity : BaseActivity(),
        IPlayer.OnPreparedListener,
        IPlayer.OnErrorListener,
        IPlayer.OnInfoListener {

    /**
     * Extra keys for callers. init reads the same literal strings, plus "isBackInit" and
     * "needBottomLayout", which have no constant here.
     */
    companion object {
        const val VIDEO_PATH = "video_path"
        const val COVER_PATH = "cover_url"
        const val VIDEO_WIDTH = "width"
        const val VIDEO_HEIGHT = "height"
        // 是否循环播放
        const val LOOP = "no_loop"
        const val MUTE = "need_mute"

    }
    private var videoPath: String? = null
    private var coverUrl: String? = null
    private var loop = false // 是否循环播放
    private var mute = false // 是否需要静音
    /**
     * Set from the "isBackInit" extra; onDestroy reads it to decide whether to post "video_init"
     * on the application bus.
     */
    private var backInit=false
    /**
     * True only while the user is dragging the seek bar. It gates seekTo in onProgressChanged.
     */
    private var seeking  = false
    private var bottomLayout =true
    /**
     * Holds the last state from the player's state callback. Until the first report it keeps -2,
     * so a tap before then takes the start branch.
     */
    private var playerState = -2
    private val binding: ActivityVideoPlayFullscreenBinding by binding()

    override fun init(savedInstanceState: Bundle?) {
        setSlideBack()
        videoPath = intent.extras?.getString("video_path")
        coverUrl = intent.extras?.getString("cover_url")
        // When extras exist but lack the key, loop defaults to true. Only a missing extras bundle
        // gives false.
        loop = intent.extras?.getBoolean("no_loop",true)?:false
        mute = intent.extras?.getBoolean("need_mute",false)?:false
        backInit = intent.extras?.getBoolean("isBackInit", false)?:false
        bottomLayout = intent.extras?.getBoolean("needBottomLayout",true)?:true
        // Listeners are attached before the source is set, so prepared, info and rendering
        // callbacks for this source reach the handlers below.
        initListener()
        setupPlayerListeners()
        if (!StringUtils.isEmpty(coverUrl)) {
            binding.coverVideoFullscreen.visibility = View.VISIBLE
            coverUrl?.let {
                ImageLoader.loadImage(binding.coverVideoFullscreen, it)
            }
        } else {
            binding.coverVideoFullscreen.visibility = View.GONE
        }
        val urlSource = UrlSource().apply {
            uri = videoPath
        }
        // The loop flag is passed into the manager here; the tap handler also reads it to decide
        // whether to rewind at the end.
        VideoPlayerManager
            .init(
                this,
                binding.videoviewVideoFullscreen,
                IPlayer.ScaleMode.SCALE_ASPECT_FIT,
                loop
            )
        // Auto-play is enabled before setSource, so playback starts once the source is prepared,
        // with no explicit start call.
        VideoPlayerManager
                .setAutoPlay(true)
        VideoPlayerManager
            .setSource(urlSource)
        if(bottomLayout){
            binding.bottomVideoFullscreen.visibility = View.VISIBLE
        }else{
            binding.bottomVideoFullscreen.visibility = View.GONE
        }
    }

    private fun initListener() {
        binding.backVideoFullscreen.setOnClickListener { view ->
            onBackButtonClick(view)
        }
        binding.orientationVideoFullscreen.setOnClickListener { view ->
            onOrientationButtonClick(view)
        }
        binding.seekbarVideoFullscreen.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The bar's max is set to the player's duration on rendering start, so progress
                // and duration share units. For example, progress 45000 with duration 90000 shows
                // half elapsed. Both values are formatted the same way for the label.
                val progressToTime =
                    app.core.util.time.TimeFormatter.format(progress.toLong(), "mm:ss")
                val durationToTime =
                    app.core.util.time.TimeFormatter.format(binding.videoviewVideoFullscreen.duration, "mm:ss")
                binding.timeVideoFullscreen.text = "$progressToTime / $durationToTime"
                // Only user drags during a tracking touch seek the player. Progress set from
                // onInfo has fromUser false, so it only refreshes the label and never triggers
                // seekTo.
                if(seeking && fromUser) {
                    binding.videoviewVideoFullscreen.seekTo(
                        progress.toLong(),
                        IPlayer.SeekMode.Inaccurate,
                    )
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                seeking =true
                binding.timeVideoFullscreen.visibility = View.VISIBLE
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seeking =false
                binding.timeVideoFullscreen.visibility = View.GONE
            }
        })
    }

    /**
     * In landscape the back button first rotates to portrait; a press in portrait closes the
     * screen.
     */
    private fun onBackButtonClick(view: View) {
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            finish()
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Toggles the requested orientation between portrait and landscape based on the current
     * configuration.
     */
    private fun onOrientationButtonClick(view: View) {
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Shows the cover and the progress view, downloads videoPath through FileDownloader, then
     * re-initializes the player with the downloaded file path as its source.
     */
    private fun showCover() {
        if (!StringUtils.isEmpty(coverUrl)) {
            binding.coverVideoFullscreen.visibility = View.VISIBLE
            coverUrl?.let {
                ImageLoader.loadImage(binding.coverVideoFullscreen, it)
            }
        } else {
            binding.coverVideoFullscreen.visibility = View.GONE
        }

        binding.progressVideoFullscreen.visibility = View.VISIBLE

        FileDownloader.getInstance().download(
                videoPath,
                object : DownloadCallback {
                    override fun onDownloadSuccess(path: String) {
                        videoPath = path
                        // The player and views are touched inside runOnUiThread so this work runs
                        // on the main thread.
                        runOnUiThread {
                            val urlSource = UrlSource().apply {
                                uri = videoPath
                            }
                            VideoPlayerManager
                                .init(
                                    this@VideoFullScreenActivity,
                                    binding.videoviewVideoFullscreen,
                                    IPlayer.ScaleMode.SCALE_ASPECT_FIT,
                                    loop
                                )
                            VideoPlayerManager.setAutoPlay(true)
                            VideoPlayerManager.setSource(urlSource)
                            binding.progressVideoFullscreen.visibility = View.GONE
                        }
                    }

                    // A failed download closes the screen.
                    override fun onDownloadFailure(msg: String) {
                        finish()
                    }

                    override fun onDownloadProgress(soFarBytes: Long, totalBytes: Long, done: Boolean) {
                        binding.progressVideoFullscreen.post {
                            // Progress is a fraction of total bytes; for example, 2500000 of
                            // 10000000 bytes gives 0.25.
                            binding.progressVideoFullscreen.progress = soFarBytes * 1.0f / totalBytes
                        }
                    }

                    override fun onStartDownload(call: RequestCall) {

                    }

                    override fun onCancel() {
                    }
                })
    }

    private fun setupPlayerListeners() {
        binding.videoviewVideoFullscreen.setOnPreparedListener(this)
        binding.videoviewVideoFullscreen.setOnInfoListener(this)
        binding.videoviewVideoFullscreen.setOnErrorListener(this)
        // The first rendered frame hides the cover and makes the seek bar span the full duration;
        // a duration of 90000 gives a max of 90000.
        binding.videoviewVideoFullscreen.setOnRenderingStartListener {
            binding.coverVideoFullscreen.visibility = View.INVISIBLE
            binding.seekbarVideoFullscreen.max =  binding.videoviewVideoFullscreen.duration.toInt()
        }
        binding.videoviewVideoFullscreen.setOnCompletionListener(IPlayer.OnCompletionListener {
            binding.playVideoFullscreen.visibility = View.VISIBLE
        })

        // Records each new player state; onSingleTapConfirmed reads it to choose between pause and
        // start.
        binding.videoviewVideoFullscreen.setOnStateChangedListener {newState ->
            playerState = newState
        }

        if (mute) {
            binding.videoviewVideoFullscreen.setMute(true);
        }
        val gestureDetector = GestureDetector(
                this,
                object : GestureDetector.SimpleOnGestureListener() {

                    // Returning true claims the touch stream. The touch listener returns this
                    // result, so without it the later events of the gesture would not reach the
                    // detector.
                    override fun onDown(e: MotionEvent): Boolean {
                        return true
                    }

                    // When started, a tap pauses playback and shows the play icon. Otherwise it
                    // starts playback; in non-loop mode with the bar at its end, it first rewinds.
                    // For example, progress 90000 with duration 90000 resets the bar and seeks to
                    // 0 before start.
                    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                        if (playerState == IPlayer.started) {
                            VideoPlayerManager.pause()
                            binding.playVideoFullscreen.visibility = View.VISIBLE
                        } else {
                            if (!loop && binding.seekbarVideoFullscreen.progress == binding.videoviewVideoFullscreen.duration.toInt()) {
                                binding.seekbarVideoFullscreen.progress = 0
                                binding.videoviewVideoFullscreen.seekTo(0, IPlayer.SeekMode.Inaccurate)
                            }
                            VideoPlayerManager.start()
                            binding.playVideoFullscreen.visibility = View.GONE
                        }
                        return super.onSingleTapConfirmed(e)
                    }
                }
        )

        binding.videoviewVideoFullscreen.setOnTouchListener(GestureTouchListener(gestureDetector))
    }

    /**
     * Forwards every touch on the video view to the detector and returns its result as the
     * consumed flag.
     */
    private class GestureTouchListener(private val gestureDetector: GestureDetector) : View.OnTouchListener {
        override fun onTouch(view: View?, e: MotionEvent): Boolean {
            // 将触摸事件交给GestureDetector处理
            return gestureDetector.onTouchEvent(e)
        }
    }


    /**
     * Closes the screen directly, whatever the orientation, unlike the on-screen back button.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Releases the shared player. If the caller set isBackInit, it posts "video_init" on the
     * application bus.
     */
    override fun onDestroy() {
        super.onDestroy()
        VideoPlayerManager
                .release()
        if(backInit)
            MyApplication.getBus().post("video_init")
    }

    override fun setAppTheme() {}

    /**
     * Shows a toast with the player's error code; the screen stays open.
     */
    override fun onError(errorInfo: ErrorInfo) {
        Toast.makeText(mContext, "播放出错，错误码 " + errorInfo.code, Toast.LENGTH_SHORT)
                .show()
    }
    
    override fun onInfo(infoBean: InfoBean?) {
        // The bar is only raised here, never lowered: with the bar at 5000, a reported 4800 is
        // ignored. Lower values come from user drags, the tap rewind, or LoopingStart below.
        if (infoBean?.code == InfoCode.CurrentPosition) {
            if (infoBean.extraValue.toInt() > binding.seekbarVideoFullscreen.progress) {
                binding.seekbarVideoFullscreen.progress = infoBean.extraValue.toInt()
            }
        }
        // When a loop restarts, the bar returns to 0, since the forward-only update above cannot
        // lower it.
        if (infoBean?.code == InfoCode.LoopingStart) {
            binding.seekbarVideoFullscreen.progress = 0
        }
    }

    override fun onPause() {
        super.onPause()
        VideoPlayerManager.pause()
    }

    /**
     * Only below KITKAT does this fade the cover, 200 ms after preparation and only if it is still
     * visible. On other versions the rendering-start listener hides it.
     */
    override fun onPrepared() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Logger.log("VideoFullScreenActivity", "ready to start")
            if (binding.coverVideoFullscreen.visibility == View.VISIBLE) {
                binding.videoviewVideoFullscreen.postDelayed({
                    fadeOutCover()
                }, 200L)
            }
        }
    }

    /**
     * Runs a 500 ms fade from full to zero alpha on the cover and marks it INVISIBLE right away.
     */
    private fun fadeOutCover() {
        val animation = AlphaAnimation(1.0f, 0.0f).apply {
            duration = 500L
        }
        binding.coverVideoFullscreen.startAnimation(animation)
        binding.coverVideoFullscreen.visibility = View.INVISIBLE
    }

    /**
     * WindowUtils.setup runs before super.onResume, then playback resumes. onStart also calls
     * start, so a return to the foreground calls it twice.
     */
    override fun onResume() {
        WindowUtils.setup(this)
        super.onResume()
        VideoPlayerManager.start()
    }

    override fun onStart() {
        super.onStart()
        VideoPlayerManager.start()
    }
}
