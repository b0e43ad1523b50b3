/*
 * Runs the broadcaster's side of a live session. It starts with a setup screen, kept in portrait
 * and landscape copies, for the title, bulletin, cover, location, goods and an optional
 * reservation time. A short countdown follows, and then the live panel shows stats, a gift
 * leaderboard, a barrage list and background music. startLive and createLive send the form through
 * LiveApi, and handleLiveEntity takes the returned LiveEntity: for status 0 it either fills the
 * reservation view or sets the push URLs, runs the 3-2-1 countdown, and opens the barrage
 * WebSocket through fillLiveInfo. One main-thread Handler carries the timed work: location
 * results, the elapsed-time tick (100), the reservation countdown (101) and music progress polling
 * (102). Bus events are filtered by room id before they touch views, and finish and onDestroy
 * release the stream helper, the timers, the receiver and the socket.
 */
package net.duohuo.magapp.rnw.activity.live

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.MainThread
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.hyphenate.util.EasyUtils
import com.quadalio.qfim.qiniu.uploadtoken.Position
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.entity.LocationResultEntity
import com.qianfanyun.base.entity.forum.newforum.MusicModel
import com.qianfanyun.base.entity.photo.FileEntity
import com.qianfanyun.base.entity.webview.ShareEntity
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog
import com.wangjing.dbhelper.model.SongEntity

import common.picker.view.builder.TimePickerBuilder
import common.picker.view.listener.OnLayoutListener
import common.picker.view.listener.OnTimeSelectListener
import common.picker.view.widget.TimePickerDialog
import lib.image.loader.ImageLoader
import lib.image.loader.ImageOptionsBuilder
import common.base.core.http.HttpCallback
import common.base.core.util.AvatarImageLoader
import common.base.core.util.DeviceIdUtils
import common.base.core.util.ScreenUtils
import s.b.a.a.e0.dialog.ShareDialog
import common.base.core.media.callback.MusicSelectListener
import common.base.core.media.picker.PhotoPicker
import common.base.core.live.listener.CaptureListener
import common.base.core.live.listener.MusicProgressListener
import common.base.core.live.listener.MusicStateListener
import common.base.core.location.LocationHelper
import common.base.core.location.LocationListener
import lib.tools.data.user.UserDataManager
import lib.common.http.HttpClient
import common.tools.util.ActivityStack
import app.utils.common.DensityUtil
import common.tools.util.Logger
import common.tools.util.ResourceUtils
import common.tools.util.storage.SpUtil
import common.tools.util.time.TimeFormatUtils

import java.util.Calendar
import java.util.Timer

import net.duohuo.magapp.rnw.MyApplication
import net.duohuo.magapp.rnw.R
import net.duohuo.magapp.rnw.activity.adapter.LeaderboardAdapter
import net.duohuo.magapp.rnw.activity.adapter.LiveBarrageAdapter
import net.duohuo.magapp.rnw.base.BaseActivity
import net.duohuo.magapp.rnw.databinding.ActivityStartliveBinding
import net.duohuo.magapp.rnw.entity.live.LiveBean
import net.duohuo.magapp.rnw.entity.live.LiveBulletEntity
import net.duohuo.magapp.rnw.entity.live.LiveEntity
import net.duohuo.magapp.rnw.entity.live.LiveGiftEntity
import net.duohuo.magapp.rnw.entity.live.LiveOtherEntity
import net.duohuo.magapp.rnw.entity.live.shareBean
import net.duohuo.magapp.rnw.newforum.activity.ChooseMusicActivity
import net.duohuo.magapp.rnw.wedgit.CameraGLSurfaceView
import net.duohuo.magapp.rnw.wedgit.dialog.live.BottomAddGoodsDialog
import net.duohuo.magapp.rnw.wedgit.dialog.live.BottomMenuDialog
import net.duohuo.magapp.rnw.wedgit.dialog.live.BottomMusicDialog
import net.duohuo.magapp.rnw.wedgit.dialog.live.BottomPopularityDialog

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import org.apache.commons.lang3.time.DurationFormatUtils
import org.json.JSONArray

import app.module.main.core.util.live.LiveApiParams
import shared.business.app.module.util.live.LiveHelper
import app.base.main.module.live.helper.CountdownListener
import app.base.main.module.live.helper.LiveStreamHelper
import app.base.main.module.live.helper.MusicPlayer
import app.module.main.core.util.live.BarrageHelper
import app.module.main.core.util.live.TickListener
import app.module.main.core.util.live.TimeUtils
import app.module.core.base.permission.PermissionHelper
import app.module.main.core.util.PrivacyPageOpener
import app.module.main.core.api.LiveApi

import network.ResponseCall

class StartLiveActivity : net.duohuo.magapp.rnw.base.BaseActivity(), CameraGLSurfaceView.ZoomListener {

    /**
     * Formatted elapsed live time, refreshed on each 100 message of the handler and shown in the
     * top bar of the live panel.
     */
    var durationText: String? = null
    var liveBean: LiveBean? = null
    /**
     * Push URL for both camera and screen pushing. It is first read from the push_stream extra,
     * then replaced by the URL in a status-0 LiveEntity before being handed to LiveStreamHelper.
     */
    private var pushStreamUrl: String? = null
    /**
     * Kept as a string and parsed with toLong on every 100 tick. A null value counts as 0, which
     * makes the refresh condition in that tick true on each tick.
     */
    private var expireTime: String? = null
    /**
     * Id of the current live taken from liveBean data; -1 until fillLiveInfo sets it, and used as
     * the target of addGoods.
     */
    var liveId: Int = -1
    /**
     * Gift counts shared by reference with LeaderboardAdapter and passed to
     * LiveHelper.updateLeaderboard, so the adapter and the updater see the same map.
     */
    private var giftCountMap: MutableMap<Int?, Int?> = mutableMapOf()
    /**
     * Created on first access through Kotlin's lazy delegate; every view reference in the class
     * goes through this one binding.
     */
    val binding by lazy { StartLiveBindingInitializer(this).invoke() as ActivityStartliveBinding }
    var progressDialog: ProgressDialog? = null
    var musicPath: String? = null
    private var webSocket: WebSocket? = null
    /**
     * Remaining WebSocket reconnect attempts. closeWebSocket spends one per reconnect, and onOpen
     * and onResume put it back to 5.
     */
    var retryCount = 5

    /**
     * Set when the camera capture listener reports state 1 and cleared in onStop. It gates
     * tap-to-focus and whether the preview countdown may start the camera push.
     */
    private var isStreaming = false
    /**
     * Incremented once per 100 message and seeded from startOffset when the live panel appears, so
     * it counts seconds since the server start_time rather than since this screen opened.
     */
    private var elapsedSeconds = 0 // 秒
    /**
     * Milliseconds left before a reserved live, reduced by 1000 on each 101 message.
     */
    private var countdownMillis: Long? = null
    /**
     * What codes for the handler. The fail code also serves to clear a chosen location when the
     * user taps the location row again.
     */
    private val msgLocationSuccess = 2
    private val msgLocationFail = 1
    private var isPreviewHidden = false
    private var city: String? = null
    private var address: String = ""
    private var longitude: Double = 0.0
    private var latitude: Double = 0.0
    private var reserveTime: String? = null
    var timePickerDialog: TimePickerDialog? = null
    /**
     * Sent as the live type to startLive. It is set back to 0 when a reservation countdown runs
     * out or the start button is used.
     */
    private var liveType = 0// 0 立即直播 1 预约直播
    /**
     * A single LayoutParams instance whose height is the status bar height. It is shared by
     * several top spacer views and reused when the cover editor opens.
     */
    private var layoutParams: LinearLayout.LayoutParams? = null
    /**
     * Set once the camera listener reports state 13; a later state 1 starts the camera push only
     * if this is set.
     */
    private var hasRequestedStream = false
    private var leaderboardAdapter: LeaderboardAdapter? = null
    private var barrageAdapter: LiveBarrageAdapter? = null
    private var barrageLayoutManager: LinearLayoutManager? = null
    /**
     * Shared by the three title fields, it hides each title icon while the field has text.
     */
    val titleTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val length = s?.length ?: 0
            // All three icons follow whichever field changed, so typing one character in the
            // portrait field also hides the landscape and cover-editor icons.
            binding.layoutBeforePort.ivTitleStartliveBeforePort.visibility = if (length > 0) View.GONE else View.VISIBLE
            binding.layoutBeforeLand.ivTitleStartliveBeforeLand.visibility = if (length > 0) View.GONE else View.VISIBLE
            binding.layoutCoverProcessing.ivTitleStartliveProcessing.visibility = if (length > 0) View.GONE else View.VISIBLE
        }

        override fun afterTextChanged(s: Editable?) {

        }

    }
    /**
     * Shared by the three bulletin fields; the counter shows the length over a fixed limit of 60.
     */
    val bulletinTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val length = s?.length ?: 0
            // Example: typing 12 characters in any bulletin field sets all three counters to
            // 12/60, because the watcher does not know which field fired.
            binding.layoutBeforeLand.tvBulletinNumStartliveBeforeLand.text = "$length/60"
            binding.layoutBeforePort.tvBulletinNumStartliveBeforePort.text = "$length/60"
            binding.layoutCoverProcessing.tvBulletinNumStartliveProcessing.text = "$length/60"
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }
    /**
     * Created on the main thread with Handler(), so every message below runs on the main looper
     * and may touch views. It is also passed to LiveHelper.addBarrage.
     */
    val handler: Handler = object : Handler() {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // The city comes from the LOCATION_CITY key that requestLocation puts in the
                // bundle. In both orientations the location icon is swapped for the success row.
                msgLocationSuccess -> {
                    hasLocation = true
                    city = msg.data.getString("LOCATION_CITY")
                    binding.layoutBeforeLand.ivAddressStartliveBeforeLand.visibility = View.GONE
                    binding.layoutBeforePort.ivAddressStartliveBeforePort.visibility = View.GONE
                    binding.layoutBeforeLand.llLocationSuccessStartliveBeforeLand.visibility = View.VISIBLE
                    binding.layoutBeforePort.llLocationSuccessStartliveBeforePort.visibility = View.VISIBLE
                    binding.layoutBeforeLand.tvAddressStartliveBeforeLand.text = city
                    binding.layoutBeforePort.tvAddressStartliveBeforePort.text = city
                }
                // Clears the whole location state, so a later startLive sends an empty city and
                // address and zero coordinates.
                msgLocationFail -> {
                    hasLocation = false
                    binding.layoutBeforeLand.ivAddressStartliveBeforeLand.visibility = View.VISIBLE
                    binding.layoutBeforePort.ivAddressStartliveBeforePort.visibility = View.VISIBLE
                    binding.layoutBeforeLand.llLocationSuccessStartliveBeforeLand.visibility = View.GONE
                    binding.layoutBeforePort.llLocationSuccessStartliveBeforePort.visibility = View.GONE
                    binding.layoutBeforeLand.ivAddressStartliveBeforeLand.setImageResource(R.mipmap.location_startlive_off)
                    binding.layoutBeforePort.ivAddressStartliveBeforePort.setImageResource(R.mipmap.location_startlive_off)
                    city = ""
                    address = ""
                    longitude = 0.0
                    latitude = 0.0
                    binding.layoutBeforeLand.tvAddressStartliveBeforeLand.text = ""
                    binding.layoutBeforePort.tvAddressStartliveBeforePort.text = ""
                }
                // One elapsed-time tick: advance the counter and redraw the clock.
                100 -> {
                    elapsedSeconds++
                    durationText = TimeUtils.formatTime(elapsedSeconds * 1000L)
                    binding.layoutProcessing.layoutTopStartliveProcessing.tvTimeTopStartliveProcessing.text = durationText
                    // elapsedSeconds minus startOffset is the number of seconds this timer has
                    // counted. Once that comes within 10 of expireTime, requestLiveInfo fetches a
                    // new LiveEntity. Example: with expireTime 3600 and startOffset 120 the timer
                    // starts at 120; at 3710 the check reads 3590 + 10 >= 3600, so the refresh
                    // fires. Every later tick asks again until handleLiveEntity recomputes
                    // startOffset from the current time, which pulls the difference back down.
                    if ((elapsedSeconds - startOffset)+10 >= (expireTime ?: "0").toLong()) {
                        requestLiveInfo()
                    }
                }
                // One reservation countdown tick, posted by the timer that fillLiveInfo creates.
                101 -> {
                    countdownMillis = (countdownMillis ?: 0) - 1000
                    // Example: 2500 ms left becomes 1500 and shows 00:00:01. The next tick leaves
                    // 500 and shows 00:00:00. The one after reaches -500, which also prints
                    // 00:00:00 and starts the live below.
                    val s = if ((countdownMillis ?: 0) > 0) DurationFormatUtils.formatDuration(
                            (countdownMillis ?: 0),
                            "HH:mm:ss"
                    ) else "00:00:00"
                    binding.layoutBeforePort.tvReserveTimeStartliveBeforePort.text = s
                    binding.layoutBeforeLand.tvReserveTimeStartliveBeforeLand.text = s
                    // On expiry the timer is cancelled and isCountdownDone stops any further tick
                    // from posting 101. The reservation then becomes an immediate live and
                    // startLive runs.
                    if ((countdownMillis ?: 0) <= 0) {
                        countdownTimer?.cancel()
                        isCountdownDone = true
                        binding.layoutBeforeLand.tvReserveTimeStartliveBeforeLand.text = ""
                        binding.layoutBeforePort.tvReserveTimeStartliveBeforePort.text = ""
                        binding.layoutBeforePort.llReserveTimeStartliveBeforePort.visibility = View.GONE
                        binding.layoutBeforeLand.llReserveTimeStartliveBeforeLand.visibility = View.GONE
                        liveType = 0
                        startLive()
                    }
                }
                // Music progress for the local player. Position and duration are multiplied by
                // 1000 for the dialog, the unit the dialog and the stream helper use. The message
                // queues itself again while no headset is connected and stops when the dialog is
                // null or a headset is plugged in.
                102 -> {
                    val dialog = bottomMusicDialog
                    if (dialog != null) {
                        dialog.setProgress(MusicPlayer.getCurrentPosition() * 1000, MusicPlayer.getDuration() * 1000)
                        if (!isHeadsetConnected) {
                            sendEmptyMessage(102)
                        }
                    }
                }
            }
        }
    }
    /**
     * Set in chooseMusic to whether a track path was already chosen, and passed on to the music
     * picker.
     */
    private var hasMusicPath = false
    /**
     * True while a location result is shown; a tap on the location row then clears it instead of
     * locating again.
     */
    private var hasLocation = false
    private var headsetReceiver: HeadsetPlugReceiver? = null
    /**
     * Last known playback position in MusicPlayer units, which is the stream helper's value
     * divided by 1000. It resumes playback in the right place when the music moves between the
     * stream helper and the local player.
     */
    private var musicPosition: Int = 0
    /**
     * Updated by HeadsetPlugReceiver. It decides whether music goes through LiveStreamHelper
     * (headset plugged) or the local MusicPlayer.
     */
    private var isHeadsetConnected = false

    /**
     * Set once playBackgroundMusic starts a track. It controls whether the music bar is shown and
     * whether headset changes move the playback.
     */
    var hasBackgroundMusic = false

    /**
     * Seconds between the server start_time and the moment the push started or a refresh arrived.
     * The 100 tick subtracts it so that expireTime is measured from that moment.
     */
    private var startOffset = 0

    private var musicCloseDialog: Custom2btnDialog? = null
    private var isFinishing = false

    var music: MusicModel? = null

    var livingDialog: Custom2btnDialog? = null
    /**
     * When true, a status-2 stats event is ignored.
     */
    var isLiveEndNotified = false
    private var countdownTimer: Timer? = null
    private var elapsedTimer: Timer? = null
    /**
     * Set when the reservation countdown reaches zero so that the timer's later ticks post no more
     * 101 messages.
     */
    private var isCountdownDone = false
    /**
     * Taken from LiveStreamHelper when the camera listener reports state 1.
     */
    private var streamId: Int = 0
    /**
     * Passed unchanged to both ShareDialog.Builder and ShareEntity.
     */
    private var shareStyle = 3
    private var bottomMusicDialog: BottomMusicDialog? = null
    private var goodsDialog: BottomAddGoodsDialog? = null
    private var popularityDialog: BottomPopularityDialog? = null
    /**
     * Cover to display: the server cover, a fillLocalCover argument, or the cropped file from the
     * picker. It also serves as the fallback coverUrl when nothing was uploaded.
     */
    private var coverPath: String? = null
    /**
     * Name from the upload response of a picked cover; sent as the cover to startLive and
     * updateLive.
     */
    private var coverUrl: String? = null
    /**
     * Set when the screen capture listener reports state 1; the screen-live menu item refuses to
     * switch until then.
     */
    private var isPreviewReady = false
    /**
     * When true, requestLiveStatus skips the call unless isUpdate forces it.
     */
    var isStatusRequesting = false
    private var closeLiveDialog: Custom2btnDialog? = null
    /**
     * The music dialog's volume is initialized only the first time the dialog opens.
     */
    var isFirstMusicOpen = true
    private var bottomMenuDialog: BottomMenuDialog? = null
    private var locationDialog: Custom2btnDialog? = null
    private var pendingCount: Int = 0
    /**
     * Seconds shown by the pre-live countdown; startPreviewCountdown decrements it down to 0.
     */
    private var countdownSeconds = 3L

    private fun initView() {
        // Sizes the top spacers to the status bar, underlines the privacy and admin links, sets up
        // the leaderboard and barrage lists, then adds the listeners and enables the inputs. init
        // calls it before any stream setup.
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams?.height = ScreenUtils.getStatusBarHeight(this)
        binding.layoutBeforeLand.viewTopStartliveBeforeLand.layoutParams = layoutParams
        binding.layoutBeforePort.viewTopStartliveBeforePort.layoutParams = layoutParams
        binding.layoutProcessing.rlStartliveProcessing.findViewById<View>(R.id.view_top_startlive_processing)
            .layoutParams = layoutParams

        binding.layoutBeforeLand.tvPrivacyStartliveBeforeLand.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.layoutBeforePort.tvPrivacyStartliveBeforePort.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.layoutBeforeLand.tvAdminStartliveBeforeLand.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.layoutBeforePort.tvAdminStartliveBeforePort.paint.flags = Paint.UNDERLINE_TEXT_FLAG

        // Horizontal and reversed (third argument true), so the first leaderboard entry sits at
        // the right edge.
        val manager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true).apply {
            setStackFromEnd(false)
        }
        binding.layoutProcessing.layoutTopStartliveProcessing.rvLeaderboardTopStartliveProcessing.layoutManager = manager
        // The more button opens one popularity dialog, built on the first click with the live id
        // or -1, and refreshed on each show.
        leaderboardAdapter = LeaderboardAdapter(mContext, giftCountMap, false).apply {
            setOnMoreClickListener {
                if (popularityDialog == null) popularityDialog =
                    BottomPopularityDialog(
                        mContext,
                        0,
                        liveBean?.data?.id ?: -1
                    )
                popularityDialog?.refresh()
                popularityDialog?.show()
            }
        }
        binding.layoutProcessing.layoutTopStartliveProcessing.rvLeaderboardTopStartliveProcessing.adapter = leaderboardAdapter

        // Vertical and not reversed. New barrage rows are appended by LiveHelper.addBarrage, which
        // receives this list and the handler.
        barrageLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        barrageLayoutManager?.isSmoothScrollbarEnabled = true

        binding.layoutProcessing.rvBarrageBottomStartliveProcessing.layoutManager = barrageLayoutManager
        binding.layoutProcessing.rvBarrageBottomStartliveProcessing.itemAnimator = DefaultItemAnimator()

        barrageAdapter = LiveBarrageAdapter(this)
        binding.layoutProcessing.rvBarrageBottomStartliveProcessing.adapter = barrageAdapter

        initListener()
        // Inputs start enabled; fillLiveInfo disables them while a reservation countdown runs.
        setInputsEnabled(true)
    }

    private fun initListener() {
        // Each watcher is added to all three copies of its field, so counters and icons stay in
        // step across both orientations and the cover editor.
        binding.glSurfaceViewStartlive.setListener(this)
        binding.layoutBeforeLand.etTitleStartliveBeforeLand.addTextChangedListener(titleTextWatcher)
        binding.layoutBeforePort.etTitleStartliveBeforePort.addTextChangedListener(titleTextWatcher)
        binding.layoutCoverProcessing.etTitleStartliveProcessing.addTextChangedListener(titleTextWatcher)
        binding.layoutBeforeLand.etBulletinStartliveBeforeLand.addTextChangedListener(bulletinTextWatcher)
        binding.layoutBeforePort.etBulletinStartliveBeforePort.addTextChangedListener(bulletinTextWatcher)
        binding.layoutCoverProcessing.etBulletinStartliveProcessing.addTextChangedListener(bulletinTextWatcher)
    }

    override fun init(savedInstanceState: Bundle?) {
        // Registers for bus events first, then builds the views and starts listening for headset
        // plugs. After that it sets up screen and camera capture with the push URL from the
        // intent, and finally reads the live state passed in.
        MyApplication.getBus().register(this)
        initView()
        registerHeadsetReceiver()

        pushStreamUrl = intent.getStringExtra("push_stream")
        // Screen capture setup. Its listener marks the preview ready on state 1 and shows a
        // failure toast on state 14.
        LiveStreamHelper.initScreen(mContext, pushStreamUrl ?: "", 480, 848, object : CaptureListener {
            override fun onState(type: Int) {
                when (type) {
                    1 -> {
                        isPreviewReady = true
                    }
                    14 -> {
                        Toast.makeText(mContext, "Request screen capturing fail", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }, NoOpStreamingCallback(), ResourceUtils.getString(R.string.debug))
        // Camera setup. State 13 records that a stream was requested. A later state 1 starts the
        // camera push only if that happened and the live panel is already visible, and it resumes
        // stream-helper music when a headset is in and music was playing. The other place that
        // starts the camera push is startPreviewCountdown.
        LiveStreamHelper.initCamera(this, binding.glSurfaceViewStartlive, pushStreamUrl ?: "", object : CaptureListener {
            override fun onState(type: Int) {
                when (type) {
                    1 -> {
                        isStreaming = true
                        streamId = LiveStreamHelper.getStreamId()
                        if (hasRequestedStream &&  binding.layoutProcessing.rlStartliveProcessing.visibility == View.VISIBLE) {
                            Logger.debug("===推流", "推流ing")
                            LiveStreamHelper.startCameraPush()
                            LiveHelper.onPushStarted(mContext)
                            if (hasBackgroundMusic) {
                                if (LiveStreamHelper.isMusicPlaying() && isHeadsetConnected) {
                                    LiveStreamHelper.resumeMusic()
                                }
                            }
                        }
                    }
                    13 -> {
                        hasRequestedStream = true
                    }
                }
            }
        }, StreamingRestartListener(), ResourceUtils.getString(R.string.debug))
        expireTime = intent.getStringExtra("expireTime")
        liveBean = intent.getSerializableExtra("live") as LiveBean?
        when (intent.getIntExtra("status", 2)) {
            0 -> {
                liveType = 1
                fillLiveInfo(0)

            }

            1 -> {
                if (livingDialog == null) livingDialog = createConfirmDialog("living")
                livingDialog?.showInfo(
                    "您有一个直播正在进行\n\n取消直播将退出此页面，不影响其他设备直播，重新开始直播将关闭其他设备直播",
                    "重新开始app直播",
                    "取消"
                )
            }

            else -> {

            }
        }

    }

    private fun showReserveTimePicker() {
        // Lets the user pick a reservation time between today and the last day of the current
        // year. Picking a date stores it and calls startLive.
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        // Calendar set(year, month, day): the range starts today and ends on 31 December of the
        // current year.
        startDate[selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH)] =
            selectedDate.get(
                Calendar.DAY_OF_MONTH
            )
        endDate[selectedDate.get(Calendar.YEAR), Calendar.DECEMBER] = 31
        val pvTime = TimePickerBuilder(mContext, OnTimeSelectListener { date, v ->
            if (date != null) {
                // Stored as epoch milliseconds; startLive later formats it as yyyy-MM-dd HH:mm:ss.
                reserveTime = "${date.time}"
                startLive()
            }
        })
            .setType(
                booleanArrayOf(
                    false,
                    true,
                    true,
                    true,
                    true,
                    false
                )
            )
            .setContentTextSize(20) // 滚轮文字大小
            .setLabel("年", "月", "日", "时", "分", "秒")
            .isCenterLabel(false)
            .setLineSpacingMultiplier(2.0f)
            .setDividerColor(Color.parseColor("#E6E6E6")) //设置分割线的颜色
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLayoutRes(R.layout.layout_datetime, OnLayoutListener { v ->
                // 自定义布局中的控件初始化及事件处理
                val tvSubmit = v?.findViewById<TextView>(R.id.tv_finish)
                // The picker is 300dp tall in portrait and 160dp otherwise.
                val timePickerView =
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                if (resources != null && resources.configuration != null && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    timePickerView.height = DensityUtil.dp2px(mContext, 300f)
                } else {
                    timePickerView.height = DensityUtil.dp2px(mContext, 160f)
                }
                if (v != null) {
                    val dateTimePicker = v.findViewById<LinearLayout>(R.id.timepicker)
                    dateTimePicker?.layoutParams = timePickerView
                }
                // The custom finish button's click is handled by ReserveTimeClickListener with
                // this activity.
                tvSubmit?.setOnClickListener(ReserveTimeClickListener(this))
            })
            .build()
        timePickerDialog = pvTime
        timePickerDialog?.show()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Recomputes which layout copy is shown whenever the orientation changes.
        super.onConfigurationChanged(newConfig)
        updateLayoutForOrientation(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
    }

    private fun updateLayoutForOrientation(isPortrait: Boolean) {
        // Keeps the portrait and landscape copies consistent. While the live panel shows, both
        // setup layouts are hidden; otherwise only the copy matching the orientation is shown. It
        // also switches the music bar and the cover-editor spacers, and copies text from the copy
        // that was on screen to the one now shown.
        val barrageLayout = binding.layoutProcessing.rvBarrageBottomStartliveProcessing.layoutParams
        binding.layoutProcessing.rlStartliveProcessing.findViewById<View>(R.id.view_margintop_startlive_processing)
            .visibility = if (isPortrait) View.VISIBLE else View.GONE
        binding.layoutBeforePort.llContentStartliveBeforePort.visibility = when {
            binding.layoutProcessing.rlStartliveProcessing.visibility == View.VISIBLE -> View.GONE
            else -> if (isPortrait) View.VISIBLE else View.GONE
        }
        binding.layoutBeforeLand.llContentStartliveBeforeLand.visibility = when {
            binding.layoutProcessing.rlStartliveProcessing.visibility == View.VISIBLE -> View.GONE
            else -> if (isPortrait) View.GONE else View.VISIBLE
        }
        if (hasBackgroundMusic) {
            binding.layoutMusicTopStartliveProcessingPort.visibility = if (isPortrait) View.VISIBLE else View.GONE
            binding.layoutMusicTopStartliveProcessingLand.visibility = if (isPortrait) View.GONE else View.VISIBLE
        }
        if (binding.layoutCoverProcessing.llCoverStartliveProcessing.visibility == View.VISIBLE) {
            binding.layoutCoverProcessing.llCoverStartliveProcessing.findViewById<View>(R.id.psapce_title_startlive_processing)
                .visibility = if (isPortrait) View.VISIBLE else View.GONE
            binding.layoutCoverProcessing.llCoverStartliveProcessing.findViewById<View>(R.id.psapce_bulletin_startlive_processing)
                .visibility = if (isPortrait) View.VISIBLE else View.GONE
            binding.layoutCoverProcessing.llCoverStartliveProcessing.findViewById<View>(R.id.psapce_reserve_startlive_processing)
                .visibility = if (isPortrait) View.VISIBLE else View.GONE
            binding.layoutCoverProcessing.llCoverStartliveProcessing.findViewById<View>(R.id.view_top_startlive_processing)
                .visibility = if (!isPortrait) View.GONE else View.VISIBLE
        }
        // The edit texts are separate views per orientation, so their text is copied across.
        // setText also fires the watchers, which refreshes the icons and counters.
        if (isPortrait) {
            binding.layoutBeforePort.etTitleStartliveBeforePort.setText(binding.layoutBeforeLand.etTitleStartliveBeforeLand.text.toString())
            binding.layoutBeforePort.etBulletinStartliveBeforePort.setText(binding.layoutBeforeLand.etBulletinStartliveBeforeLand.text.toString())
        } else {
            binding.layoutBeforeLand.etTitleStartliveBeforeLand.setText(binding.layoutBeforePort.etTitleStartliveBeforePort.text.toString())
            binding.layoutBeforeLand.etBulletinStartliveBeforeLand.setText(binding.layoutBeforePort.etBulletinStartliveBeforePort.text.toString())
        }
        // Barrage list height is 180dp in portrait and 120dp in landscape.
        barrageLayout.height =
            if (isPortrait) DensityUtil.dp2px(mContext, 180f) else DensityUtil.dp2px(mContext, 120f)
        binding.layoutProcessing.rvBarrageBottomStartliveProcessing.layoutParams = barrageLayout
    }

    private fun requestLiveInfo() {
        // Fetches fresh live info and passes it to handleLiveEntity as an update. Failures and
        // other return codes are ignored, so the next 100 tick asks again while its condition
        // holds.
        HttpClient.getInstance().create(LiveApi::class.java).getLiveInfo(LiveApiParams.liveInfoParams())
            .enqueue(object : HttpCallback<BaseEntity<LiveEntity>>() {
                override fun onSuc(responseEntity: BaseEntity<LiveEntity>?) {
                    handleLiveEntity(responseEntity?.data, true)
                }

                override fun onAfter() {

                }

                override fun onFail(
                    call: ResponseCall<BaseEntity<LiveEntity>>?,
                    e: Throwable?,
                    tag: Int
                ) {

                }

                override fun onOtherRet(responseEntity: BaseEntity<LiveEntity>?, errorCode: Int) {

                }
            })
    }

    private fun registerHeadsetReceiver() {
        // Registered in init and unregistered in onDestroy. ACTION_HEADSET_PLUG is a sticky
        // broadcast, so the current state arrives right after registration.
        headsetReceiver = HeadsetPlugReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG)
        registerReceiver(headsetReceiver, intentFilter)
    }
    private fun setInputsEnabled(enabled: Boolean) {
        // Turns the title, bulletin and cover inputs on or off in both setup layouts; the cover
        // editor fields are left alone.
        binding.layoutBeforePort.etTitleStartliveBeforePort.isEnabled = enabled
        binding.layoutBeforeLand.etTitleStartliveBeforeLand.isEnabled = enabled
        binding.layoutBeforePort.etBulletinStartliveBeforePort.isEnabled = enabled
        binding.layoutBeforeLand.etBulletinStartliveBeforeLand.isEnabled = enabled
        binding.layoutBeforePort.ivAddCoverStartliveBeforePort.isEnabled = enabled
        binding.layoutBeforeLand.ivAddCoverStartliveBeforeLand.isEnabled = enabled
        binding.layoutBeforePort.ivCoverStartliveBeforePort.isEnabled = enabled
        binding.layoutBeforeLand.ivCoverStartliveBeforeLand.isEnabled = enabled
    }
    inner class HeadsetPlugReceiver: BroadcastReceiver() {
        /**
         * Reads the state extra: 0 means unplugged and 1 means plugged, and an intent without the
         * extra is ignored. Music moves between the stream helper and the local player to follow
         * the headset.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && intent.hasExtra("state")) {
                if (intent.getIntExtra("state", 0) == 0) {
                    Logger.debug("===", "headset not connected")
                    isHeadsetConnected = false
                    // Unplugged: stream-helper music that is playing is toggled off, and the local
                    // player takes over with the 102 loop restarted. The local player is then
                    // moved to musicPosition.
                    if (hasBackgroundMusic) {
                        if (LiveStreamHelper.isMusicPlaying()) {
                            LiveStreamHelper.toggleMusic()
                            MusicPlayer.start()
                            handler.sendEmptyMessage(102)
                        }
                        MusicPlayer.seekTo(musicPosition)
                    }
                } else if (intent.getIntExtra("state", 0) == 1) {
                    Logger.debug("===", "headset  connected")
                    isHeadsetConnected = true
                    // Plugged: the local position is saved, the local player paused, and
                    // stream-helper music toggled on and sought to that position. Example: local
                    // position 42 becomes 42000 for seekMusic.
                    if (hasBackgroundMusic) {
                        if (MusicPlayer.isPlaying()) {
                            musicPosition = MusicPlayer.getCurrentPosition()
                            MusicPlayer.pause()
                            LiveStreamHelper.toggleMusic()
                            LiveStreamHelper.seekMusic(musicPosition * 1000, MusicPlayer.getDuration() * 1000)
                        }
                    }
                }
            }
        }
    }
    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        // Taps focus the camera only while streaming; returning true marks the tap as handled.
        if (isStreaming) {
            LiveStreamHelper.focusOnTouch(e, binding.layoutFocus.ivFocusRing, binding.layoutFocus.ivFocusPoint)
            return true
        } else {
            return false
        }
    }

    override fun onZoomValueChanged(factor: Float): Boolean {
        // Returns false for every zoom change.
        return false
    }


    private fun playBackgroundMusic(type: Int, musicPath: String) {
        // Loads the track into both the local player and the stream helper, then starts only the
        // one that fits the headset state. type 0 is a first pick and type 1 a switch, and the
        // type only changes the failure toast.
        MusicPlayer.setDataSource(musicPath)
        LiveStreamHelper.setMusic(musicPath, true, object : MusicProgressListener {
            override fun onProgress(pro: Long, max: Long) {
                // Stream progress arrives in thousandths of the MusicPlayer unit, so dividing by
                // 1000 keeps musicPosition in MusicPlayer units. Example: pro 42500 gives 42.
                musicPosition = (pro / 1000).toInt()
                bottomMusicDialog?.let {
                    if (it.isShowing) {
                        it.setProgress(pro.toInt(), max.toInt())
                    }
                }
            }

            override fun onStateChanged() {
                updateMusicButtons(LiveStreamHelper.isMusicPlaying())
            }

        })
        // Headset is connected
        val musicPlaying = if (isHeadsetConnected) {
            // With a headset, stream-helper music is toggled on at volume 50, on the same scale
            // the volume seek bar passes to setMusicVolume. Without one, the local player starts.
            LiveStreamHelper.toggleMusic()
            LiveStreamHelper.setMusicVolume(50)
            LiveStreamHelper.isMusicPlaying()
        } else {
            MusicPlayer.start()
            MusicPlayer.isPlaying()
        }

        // Whether playback really started decides whether the music bar appears. On failure
        // hasBackgroundMusic keeps its previous value.
        if (musicPlaying) {
            hasBackgroundMusic = true
            val isPortrait = resources != null && resources.configuration != null && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            binding.layoutMusicTopStartliveProcessingPort.visibility = if (isPortrait) View.VISIBLE else View.GONE
            binding.layoutMusicTopStartliveProcessingLand.visibility = if (isPortrait) View.GONE else View.VISIBLE

        } else {
            Toast.makeText(mContext, if (type == 0) "播放背景音乐失败" else "切换背景音乐播放失败", Toast.LENGTH_SHORT).show()
        }

        updateMusicButtons(musicPlaying)
    }

    private fun updateMusicButtons(isPlaying: Boolean) {
        // Toasts the new state and sets the icon in both bars: play_music while playing,
        // pause_music while paused.
        Toast.makeText(
                mContext,
                if (isPlaying) "正在播放背景音乐" else "背景音乐已暂停",
                Toast.LENGTH_SHORT
        ).show()
        binding.ivPlayMusicTopStartliveProcessingPort.setImageResource(if (isPlaying) R.mipmap.play_music else R.mipmap.pause_music)
        binding.ivPlayMusicTopStartliveProcessingLand.setImageResource(if (isPlaying) R.mipmap.play_music else R.mipmap.pause_music)
    }


    private fun fillLiveInfo(type: Int) {
        // type 0 fills the setup layouts from a reserved live and arms or skips its countdown.
        // type 1 fills the live panel's avatar, stats, leaderboard, goods badge, cover and
        // bulletin. Both types set liveId, and a barrage socket is opened afterwards if none
        // exists. When liveBean data is null the fill is skipped but the socket step still runs.
        liveBean?.data?.let { dataBean ->
            liveId = dataBean.id ?: -1

            when (type) {
                0 -> {
                    coverPath = dataBean.cover
                    // The cover is loaded only into the layout for the current orientation.
                    if (LiveHelper.isNotEmpty(coverPath)) {
                        Uri.parse(coverPath)
                        val isPortrait = resources != null && resources.configuration != null && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                        if (isPortrait) {
                            ImageLoader.loadImage(
                                binding.layoutBeforePort.ivCoverStartliveBeforePort,
                                coverPath ?: "",
                                ImageOptionsBuilder.newBuilder().placeholder(R.color.color_666666).error(R.color.color_666666).centerCrop().build()
                            )
                            binding.layoutBeforePort.ivCoverStartliveBeforePort.visibility = View.VISIBLE
                            binding.layoutBeforePort.ivAddCoverStartliveBeforePort.visibility = View.GONE
                        } else {
                            ImageLoader.loadImage(
                                binding.layoutBeforeLand.ivCoverStartliveBeforeLand,
                                coverPath ?: "",
                                ImageOptionsBuilder.newBuilder().placeholder(R.color.color_666666).error(R.color.color_666666).centerCrop().build()
                            )
                            binding.layoutBeforeLand.ivCoverStartliveBeforeLand.visibility = View.VISIBLE
                            binding.layoutBeforeLand.ivAddCoverStartliveBeforeLand.visibility = View.GONE
                        }
                    }
                    if (LiveHelper.isNotEmpty(dataBean.title)) {
                        binding.layoutBeforePort.etTitleStartliveBeforePort.setText(dataBean.title)
                        binding.layoutBeforeLand.etTitleStartliveBeforeLand.setText(dataBean.title)
                        binding.layoutBeforePort.ivTitleStartliveBeforePort.visibility = View.GONE
                        binding.layoutBeforeLand.ivTitleStartliveBeforeLand.visibility = View.GONE
                    }
                    if (LiveHelper.isNotEmpty(dataBean.introduce)) {
                        binding.layoutBeforePort.etBulletinStartliveBeforePort.setText(dataBean.introduce)
                        binding.layoutBeforeLand.etBulletinStartliveBeforeLand.setText(dataBean.introduce)
                        binding.layoutBeforePort.tvBulletinNumStartliveBeforePort.text = "${dataBean.introduce?.length ?: 0}/60"
                        binding.layoutBeforeLand.tvBulletinNumStartliveBeforeLand.text = "${dataBean.introduce?.length ?: 0}/60"
                    }
                    // An empty goods count or a count of "0" shows no badge.
                    if (LiveHelper.isNotEmpty(dataBean.product_num) && "0" != dataBean.product_num) {
                        if (resources != null && resources.configuration != null && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                            binding.layoutBeforePort.tvGoodsNumStartliveBeforePort.text = "" + dataBean.product_num
                            binding.layoutBeforePort.tvGoodsNumStartliveBeforePort.visibility = View.VISIBLE
                        } else {
                            binding.layoutBeforeLand.tvGoodsNumStartliveBeforeLand.text = "" + dataBean.product_num
                            binding.layoutBeforeLand.tvGoodsNumStartliveBeforeLand.visibility = View.VISIBLE
                        }
                    }
                    // start_time is read as epoch seconds, hence the factor of 1000 below.
                    reserveTime = dataBean.start_time

                    // Example: a start_time 90 seconds ahead gives 90000 ms and a visible
                    // countdown. A start_time already past gives a negative value, and the live
                    // starts now. A null start_time gives 0 minus now, so that live also starts at
                    // once. Exactly 0 falls into the countdown branch.
                    val countdownTime=(reserveTime?.toLong() ?: 0)*1000-System.currentTimeMillis()
                    // 倒计时逻辑
                    when{
                        countdownTime < 0 -> {
                            binding.layoutBeforeLand.tvReserveTimeStartliveBeforeLand.text = ""
                            binding.layoutBeforePort.tvReserveTimeStartliveBeforePort.text = ""
                            binding.layoutBeforePort.llReserveTimeStartliveBeforePort.visibility = View.GONE
                            binding.layoutBeforeLand.llReserveTimeStartliveBeforeLand.visibility = View.GONE
                            liveType = 0
                            startLive()
                            setInputsEnabled(true)
                        }
                        else -> {
                            binding.layoutBeforePort.llReserveTimeStartliveBeforePort.visibility = View.VISIBLE
                            binding.layoutBeforeLand.llReserveTimeStartliveBeforeLand.visibility = View.VISIBLE
                            countdownMillis = countdownTime

                            // 使用 TimeUtils 创建定时器（每秒触发一次）
                            countdownTimer = TimeUtils.schedule(1000L, object :
                                TickListener {
                                override fun onTick() {
                                    if (!isCountdownDone) {
                                        handler.sendEmptyMessage(101)
                                    }
                                }
                            })
                            // Inputs stay locked while the reserved time is awaited.
                            setInputsEnabled(false)
                        }
                    }
                }
                1 -> {
                    // The avatar falls back to a default image resource.
                    AvatarImageLoader.loadAvatar(
                        binding.layoutProcessing.layoutTopStartliveProcessing.ivAvatarTopStartliveProcessing,
                        Uri.parse(liveBean?.data?.user?.avatar),
                        R.mipmap.icon_default_avatar_female
                    )
                    binding.layoutProcessing.layoutTopStartliveProcessing.tvNameTopStartliveProcessing.text = dataBean.user?.username
                    // Each stat is written only when its value is non-empty, so a missing count
                    // keeps the previous text.
                    setTextIfValid(dataBean.online_num, binding.layoutProcessing.tvOnlineTopStartliveProcessing, "${dataBean.online_num ?: "0"}在线")
                    setTextIfValid(dataBean.like_num, binding.layoutProcessing.tvLikeTopStartliveProcessing, "${dataBean.like_num ?: "0"}点赞")
                    setTextIfValid(dataBean.view_num, binding.layoutProcessing.tvLookTopStartliveProcessing, "${dataBean.view_num ?: "0"}观看")
                    setTextIfValid(dataBean.hot, binding.layoutProcessing.layoutTopStartliveProcessing.tvHotBoardTopStartliveProcessing, dataBean.hot ?: "")
                    leaderboardAdapter?.setUsers(dataBean.gift?.users)

                    if (LiveHelper.isNotEmpty(dataBean.product_num) && "0" != dataBean.product_num) {
                        binding.layoutProcessing.tvGoodsNumBottomStartliveProcessing.visibility = View.VISIBLE
                        binding.layoutProcessing.tvGoodsNumBottomStartliveProcessing.text = dataBean.product_num
                    }
                    fillLocalCover(dataBean.cover)
                    binding.layoutProcessing.tvBulletinStartliveProcessing.text = if (LiveHelper.isNotEmpty(dataBean.introduce)) "公告：${dataBean.introduce}" else ""
                    binding.layoutProcessing.tvBulletinStartliveProcessing.visibility = if (LiveHelper.isNotEmpty(dataBean.introduce)) View.VISIBLE else View.GONE

                }
            }
        }
        // There is only one socket: it is opened here if none exists and reused otherwise, and
        // closeWebSocket(false) clears it.
        if (webSocket == null) {
            webSocket =
                BarrageHelper.connect(
                    liveBean?.data?.room_url ?: "",
                    mWebSocketListener
                )
        }

    }

    private fun fillLocalCover(picName: String?) {
        // Shows picName in the cover editor and makes it the current coverPath.
        coverPath = picName
        ImageLoader.loadImage(
                binding.layoutCoverProcessing.ivCoverStartliveProcessing,
                coverPath ?: "",
                ImageOptionsBuilder.newBuilder().placeholder(R.color.color_666666).error(R.color.color_666666).centerCrop().build()
        )
    }

    private fun onCoverPicked(result: List<FileEntity>) {
        // Uses the first picked file. The upload response name becomes coverUrl for the server,
        // and the crop path becomes coverPath for display in all three cover views. An empty
        // result only shows a failure toast.
        if (result.isNotEmpty()) {
            val file = result[0]
            coverUrl = file.getFileResponse().name
            coverPath = file.getCropPath()
            Toast.makeText(mContext, "封面上传成功", Toast.LENGTH_SHORT).show()
            binding.layoutBeforePort.ivAddCoverStartliveBeforePort.visibility = View.GONE
            binding.layoutBeforeLand.ivAddCoverStartliveBeforeLand.visibility = View.GONE
            binding.layoutCoverProcessing.ivAddCoverStartliveProcessing.visibility = View.GONE
            binding.layoutBeforeLand.ivCoverStartliveBeforeLand.visibility = View.VISIBLE
            binding.layoutBeforePort.ivCoverStartliveBeforePort.visibility = View.VISIBLE
            binding.layoutCoverProcessing.ivCoverStartliveProcessing.visibility = View.VISIBLE
            Uri.parse(file.getCropPath())
            ImageLoader.loadImage(binding.layoutBeforePort.ivCoverStartliveBeforePort, coverPath ?: "", ImageOptionsBuilder.newBuilder().placeholder(R.color.color_666666).error(R.color.color_666666).centerCrop().build())
            ImageLoader.loadImage(binding.layoutBeforeLand.ivCoverStartliveBeforeLand, coverPath ?: "", ImageOptionsBuilder.newBuilder().placeholder(R.color.color_666666).error(R.color.color_666666).centerCrop().build())
            ImageLoader.loadImage(binding.layoutCoverProcessing.ivCoverStartliveProcessing, coverPath ?: "", ImageOptionsBuilder.newBuilder().placeholder(R.color.color_666666).error(R.color.color_666666).centerCrop().build())
        } else {
            Toast.makeText(mContext, "获取图片失败", Toast.LENGTH_SHORT).show()
        }

    }

    fun handleLiveEntity(liveEntity: LiveEntity?, isUpdate: Boolean) {
        // Status 0 means success; statuses 1 to 3 go to handleLiveStatus with the server message,
        // and other values do nothing. requestLiveInfo calls this with isUpdate true, which
        // re-syncs startOffset and keeps the running session. With false it starts the preview
        // countdown and sends the stored goods.
        when (liveEntity?.status) {
            0 -> {
                expireTime = liveEntity?.push_stream_expire
                liveBean = liveEntity?.live
                if(isUpdate){
                    // Example: now 5000 s and start_time 4900 give a startOffset of 100, so the
                    // 100 tick measures expireTime from this moment.
                    val serverStartTime = System.currentTimeMillis() / 1000
                    val originalStartTime = (liveBean?.data?.start_time ?: "0").toLong()
                    startOffset = (serverStartTime - originalStartTime).toInt()
                }

                // A reservation only refreshes the setup layouts. An immediate live switches both
                // camera and screen pushing to the new URL.
                if (liveType == 1) {
                    fillLiveInfo(0)
                } else {
                    pushStreamUrl =
                        liveEntity?.push_stream
                    if (!isUpdate) delayShowPreview()
                    fillLiveInfo(1)
                    LiveStreamHelper.setCameraPushUrl(pushStreamUrl ?: "")
                    LiveStreamHelper.setScreenPushUrl(pushStreamUrl ?: "")
                    // The first start sends goods chosen before going live. A refresh instead
                    // restarts the screen push if screen live is on.
                    if (!isUpdate) {
                        sendGoodsToLive()
                    } else {
                        if (LiveStreamHelper.isScreenLive()) {
                            LiveStreamHelper.startScreenPush()
                        }
                    }
                }
            }
            1 -> {
                val msg = liveEntity?.message
                handleLiveStatus(1, msg, liveEntity)

            }
            2 -> {
                val msg = liveEntity?.message
                handleLiveStatus(2, msg, liveEntity)

            }
            3 -> {
                val msg = liveEntity?.message
                handleLiveStatus(3, msg, liveEntity)
            }
            else -> {

            }
        }
    }

    private fun sendGoodsToLive() {
        // Reads goods ids stored as a JSON array string under goods; "[3,7]" gives [3, 7]. They
        // are added to liveId, and nothing is sent when the key is missing. Malformed JSON or a
        // non-number entry makes org.json throw. On success both stored keys are cleared, and an
        // existing goods dialog is pointed at the live and refreshed.
        val goods = SpUtil.getInstance().getString("goods", null)
        if (goods != null) {
            val array = JSONArray(goods)
            val goodsIds = IntArray(array.length())
            for (index in 0 until array.length()) {
                goodsIds[index] = array.getInt(index)
            }
            HttpClient.getInstance().create(LiveApi::class.java).addGoods(LiveApiParams.addGoodsParams(), liveId, goodsIds)
                .enqueue(object : HttpCallback<BaseEntity<String>>() {
                    override fun onSuc(responseEntity: BaseEntity<String>?) {
                        SpUtil.getInstance().putString("goods", null)
                        SpUtil.getInstance().putString("goodsList", null)
                        goodsDialog?.let {
                            it.setLiveId(liveId)
                            it.refresh()
                        }
                    }

                    override fun onAfter() {

                    }

                    override fun onFail(
                        call: ResponseCall<BaseEntity<String>>?,
                        e: Throwable?,
                        tag: Int
                    ) {

                    }

                    override fun onOtherRet(responseEntity: BaseEntity<String>?, errorCode: Int) {

                    }
                })
        }
    }

    private fun showLocationDialog() {
        // Offers the location settings through a confirm dialog of type location, built on first
        // use.
        if (locationDialog == null) locationDialog = createConfirmDialog("location")
        locationDialog?.showInfo("请检查是否开启GPS或Wifi及地理位置权限", "去设置", "取消")
    }

    private fun chooseMusic(type: Int) {
        // Opens the music picker. On a chosen song the position resets to 0, and a switch (type 1)
        // stops both players first. The track details then fill both music bars and playback
        // starts. A null song is ignored.
        hasMusicPath = musicPath != null
        net.duohuo.magapp.rnw.newforum.activity.ChooseMusicActivity.Instance.navToActivity(
                mContext,
                hasMusicPath,
                music,
            Position.LIVE,
            object : MusicSelectListener<SongEntity> {
            override fun getData(data: SongEntity?) {
                if (data != null) {
                    musicPosition = 0
                    if (type == 1) {
                        LiveStreamHelper.stopMusic()
                        MusicPlayer.stop()
                    }
                    musicPath = data.filePath
                    music = MusicModel().also {
                        it.name = data.title
                        it.url = musicPath
                    }
                    binding.tvMusicNameTopStartliveProcessingPort.text = "" + data.title
                    binding.tvMusicNameTopStartliveProcessingLand.text = "" + data.title
                    binding.tvSingerTopStartliveProcessingPort.text = "歌手：" + data.singer
                    binding.tvSingerTopStartliveProcessingLand.text = "歌手：" + data.singer
                    playBackgroundMusic(type, data.filePath)
                }
            }
        })
    }

    /**
     * 权限检查并定位
     */
    private fun checkPermissionAndLocate() {
        // Granted permission goes straight to requestLocation. Denial clears the location and
        // offers the settings.
        PermissionHelper.checkLocationPermission(this, object : PermissionHelper.PermissionCallback {

            override fun hasPermission() {
                requestLocation()
            }

            override fun noPermission() {
                handler.sendEmptyMessage(msgLocationFail)
                showLocationDialog()
            }
        })
    }

    /*处理按钮点击事件*/
    fun onViewClick(view: View?) {
        // The single click handler for the layouts; the portrait and landscape copies of a control
        // share one branch.
        when (view?.id) {
            R.id.iv_address_startlive_before_port, R.id.iv_address_startlive_before_land, R.id.ll_location_success_startlive_before_port, R.id.ll_location_success_startlive_before_land -> {
                // A tap while a location is shown clears it through the fail message; otherwise
                // the code checks permission and locates.
                if(hasLocation){
                    handler.sendEmptyMessage(msgLocationFail)
                }else{
                    checkPermissionAndLocate()
                }
            }
            R.id.iv_screen_startlive_before_port, R.id.iv_screen_startlive_before_land -> {
                hideKeyboard()
                LiveStreamHelper.requestScreenCapture(this)
            }

            R.id.iv_switch_startlive_before_land, R.id.iv_switch_startlive_before_port -> {
                LiveStreamHelper.switchCamera()
            }
            R.id.iv_finish_startlive_before_port, R.id.iv_finish_startlive_before_land -> {
                finish()
            }
            // Any cover view opens a single-image picker with cropping, and the result goes to
            // onCoverPicked.
            R.id.iv_add_cover_startlive_before_port, R.id.iv_add_cover_startlive_before_land, R.id.iv_cover_startlive_before_port, R.id.iv_cover_startlive_before_land, R.id.iv_add_cover_startlive_processing, R.id.iv_cover_startlive_processing -> {
                PhotoPicker.getInstance()
                    .setType(0)
                    .setMaxCount(1)
                    .setCrop(true)
                    .setPosition(Position.LIVE)
                    .start { result ->
                        onCoverPicked(result)
                    }
            }
            R.id.iv_title_startlive_before_land -> {
                binding.layoutBeforeLand.etTitleStartliveBeforeLand.isFocusable = true
            }
            R.id.iv_title_startlive_before_port -> {
                binding.layoutBeforePort.etTitleStartliveBeforePort.isFocusable = true
            }
            R.id.ll_filter_startlive_before_port, R.id.ll_filter_startlive_before_land -> {
                // Toggles beauty. The labels and icons then show the action the next tap would
                // take, so with beauty on the label offers to turn it off.
                LiveStreamHelper.setBeautyOn(!LiveStreamHelper.isBeautyOn())
                binding.layoutBeforePort.tvFilterStartliveBeforePort.text = if (LiveStreamHelper.isBeautyOn()) "美颜关" else "美颜开"
                binding.layoutBeforeLand.tvFilterStartliveBeforeLand.text = if (!LiveStreamHelper.isBeautyOn()) "美颜开" else "美颜关"
                binding.layoutBeforePort.ivFilterStartliveBeforePort.setImageResource(if (LiveStreamHelper.isBeautyOn()) R.mipmap.ic_filter_off_white else R.mipmap.ic_filter)
                binding.layoutBeforeLand.ivFilterStartliveBeforeLand.setImageResource(if (!LiveStreamHelper.isBeautyOn()) R.mipmap.ic_filter else R.mipmap.ic_filter_off_white)

            }
            R.id.rl_start_startlive_before_land, R.id.rl_start_startlive_before_port -> {
                // Immediate start: liveType 0 and an empty reserveTime.
                liveType = 0
                reserveTime = ""
                startLive()
            }
            R.id.iv_start_startlive_before_land, R.id.iv_start_startlive_before_port -> {
                // Flips isPreviewHidden, which hides or shows the reserve row; INVISIBLE keeps the
                // row's space in the layout.
                isPreviewHidden = !isPreviewHidden
                binding.layoutBeforeLand.rlReserveStartliveBeforeLand.visibility = if (isPreviewHidden) View.INVISIBLE else View.VISIBLE
                binding.layoutBeforePort.rlReserveStartliveBeforePort.visibility = if (isPreviewHidden) View.INVISIBLE else View.VISIBLE
            }
            R.id.rl_reserve_startlive_before_port, R.id.rl_reserve_startlive_before_land -> {//预约
                // A reservation already exists when both reserve time labels are non-empty.
                // Otherwise the picker opens in reservation mode.
                if (LiveHelper.isNotEmpty(binding.layoutBeforePort.tvReserveTimeStartliveBeforePort.text.toString()) && LiveHelper.isNotEmpty(binding.layoutBeforeLand.tvReserveTimeStartliveBeforeLand.text.toString())) {
                    Toast.makeText(mContext, "您已经预约过了", Toast.LENGTH_LONG).show()
                } else {
                    liveType = 1
                    showReserveTimePicker()
                }
            }

            R.id.rl_goods_startlive_before_port, R.id.rl_goods_startlive_before_land -> {//添加商品
                showGoodsDialog()
            }
            R.id.tv_privacy_startlive_before_port, R.id.tv_privacy_startlive_before_land -> {//隐私协议
                PrivacyPageOpener.openPrivacyPolicy(mContext)
            }
            R.id.tv_admin_startlive_before_port, R.id.tv_admin_startlive_before_land -> {
                LiveHelper.openAdminPage(this)
            }

            R.id.iv_finish_top_startlive_processing -> {//直播中退出按钮
                showCloseLiveDialog()
            }
            R.id.tv_music_close_top_startlive_processing_port, R.id.tv_music_close_top_startlive_processing_land -> {//关闭音乐
                // Asks for confirmation before closing the music, using a dialog of type music.
                if (musicCloseDialog == null) musicCloseDialog = createConfirmDialog("music")
                musicCloseDialog?.showInfo("确认关闭音乐", "继续播放音乐", "关闭音乐")
            }
            R.id.iv_play_music_top_startlive_processing_port, R.id.iv_play_music_top_startlive_processing_land -> {
                // Headset is connected
                if (isHeadsetConnected) {
                    // With a headset, play/pause toggles stream-helper music and seeks it to
                    // musicPosition times 1000.
                    LiveStreamHelper.toggleMusic()
                    LiveStreamHelper.seekMusic(musicPosition * 1000, MusicPlayer.getDuration() * 1000)
                    updateMusicButtons(LiveStreamHelper.isMusicPlaying())
                } else { // Headset is not connected
                    // Play the local music
                    if (MusicPlayer.isPlaying()) {
                        // Without a headset, pause saves the local position. Play resumes from
                        // musicPosition and restarts the 102 progress loop.
                        musicPosition = MusicPlayer.getCurrentPosition()
                        MusicPlayer.pause()
                        updateMusicButtons(false)
                    } else {
                        MusicPlayer.start()
                        // If musicPosition was never recorded but the player already sits past 0,
                        // that position is kept so that seekTo does not rewind.
                        if (musicPosition == 0 && MusicPlayer.getCurrentPosition() != 0) {
                            musicPosition = MusicPlayer.getCurrentPosition()
                        }

                        MusicPlayer.seekTo(musicPosition)
                        handler.sendEmptyMessage(102)
                        updateMusicButtons(true)
                    }
                }
            }
            R.id.rl_sound_effects_top_startlive_processing_port, R.id.rl_sound_effects_top_startlive_processing_land -> {//音效管理
                // Opens the sound effects dialog, built only once. Its position and volume bars
                // control the stream helper with a headset and the local player without one.
                bottomMenuDialog?.dismiss()

                if (bottomMusicDialog == null) {
                    bottomMusicDialog =
                            BottomMusicDialog(mContext).also {
                                it.setOnSeekListener { type, p, m ->
                                    when (type) {
                                        R.id.seekBarM_dialog_live_bottom_music -> {
                                            if (isHeadsetConnected) {
                                                LiveStreamHelper.seekMusic(p, m)
                                            } else {
                                                // Example: p 45000 seeks the local player to 45.
                                                musicPosition = p / 1000
                                                MusicPlayer.seekTo(musicPosition)
                                            }
                                        }
                                        R.id.seekBarP_dialog_live_bottom_music -> {
                                            if (isHeadsetConnected) {
                                                LiveStreamHelper.setMusicVolume(p) // Adjust volume
                                            } else {
                                                // The local player gets p scaled by 0.01, so 50
                                                // becomes 0.5.
                                                MusicPlayer.setVolume(p * 0.01f)
                                            }
                                        }
                                        else -> {
                                        }
                                    }
                                }
                            }
                }
                // Without a headset, the dialog gets the local progress right away and the 102
                // loop keeps it moving.
                if (!isHeadsetConnected) {
                    bottomMusicDialog?.setProgress(MusicPlayer.getCurrentPosition() * 1000, MusicPlayer.getDuration() * 1000)
                    handler.sendEmptyMessage(102)
                }
                bottomMusicDialog?.show()
                if (isFirstMusicOpen) {
                    isFirstMusicOpen = false
                    bottomMusicDialog?.initVolume()
                }
            }
            R.id.rl_select_music_top_startlive_processing_port, R.id.rl_select_music_top_startlive_processing_land -> {//选择音乐
                chooseMusic(1)
            }
            R.id.iv_gift_bottom_startlive_processing -> {
                // The same popularity dialog, built on first use, that the leaderboard's more
                // button opens.
                if (popularityDialog == null) popularityDialog =
                        BottomPopularityDialog(
                                mContext,
                                0,
                                liveBean?.data?.id ?: -1
                        )
                popularityDialog?.refresh()
                popularityDialog?.show()
            }
            R.id.iv_share_bottom_startlive_processing -> {
                // Share fields default to empty strings when the live has no share data, and the
                // id falls back to 0.
                val shareBean: shareBean? = liveBean?.data?.share
                val shareDialog = ShareDialog.Builder(mContext, shareStyle).build()
                shareDialog.showDialog(
                        ShareEntity(
                            (liveBean?.data?.id ?: 0).toString(),
                            shareBean?.title ?: "",
                            shareBean?.url ?: "",
                            shareBean?.content ?: "",
                            shareBean?.image ?: "",
                                shareStyle,
                            1,
                            shareBean?.direct ?: "",
                            shareBean?.url,
                            null,
                            ""
                    ),
                            null
                )
            }
            R.id.iv_setting_bottom_startlive_processing -> {
                showBottomMenu()
                binding.layoutProcessing.viewSettingDotBottomStartliveProcessing.visibility = View.GONE
            }
            R.id.iv_music_bottom_startlive_processing -> {
                // This button only picks the first track (type 0); later changes go through the
                // select-music item, which uses type 1.
                if (!hasBackgroundMusic) chooseMusic(0) else Toast.makeText(
                        mContext,
                        "已添加背景音乐",
                        Toast.LENGTH_SHORT
                ).show()
            }
            R.id.iv_goods_bottom_startlive_processing -> {
                showGoodsDialog()
            }
            R.id.iv_back_cover_startlive_processing -> {
                // Leaving the cover editor returns to the live panel and shows the music bar for
                // the current orientation only when music is set.
                binding.layoutCoverProcessing.llCoverStartliveProcessing.visibility = View.GONE
                binding.layoutProcessing.rlStartliveProcessing.visibility = View.VISIBLE
                if (hasBackgroundMusic) {
                    val isPortrait =
                            resources != null && resources.configuration != null && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                    binding.layoutMusicTopStartliveProcessingPort.visibility = if (isPortrait) View.VISIBLE else View.GONE
                    binding.layoutMusicTopStartliveProcessingLand.visibility = if (isPortrait) View.GONE else View.VISIBLE
                } else {
                    binding.layoutMusicTopStartliveProcessingPort.visibility = View.GONE
                    binding.layoutMusicTopStartliveProcessingLand.visibility = View.GONE
                }
            }
            R.id.rl_reserve_startlive_processing -> {
                // Saves the cover editor through createLive.
                createLive()
            }
            else -> {
            }
        }
    }


    private fun requestLocation() {
        // Runs the location helper. A success stores the address and coordinates here and passes
        // the city to the handler in a bundle. An error or a null result clears the location and
        // offers the settings.
        LocationHelper.getInstance().startLocation(this, object : LocationListener {
            override fun locationError(msg: String?) {
                handler.sendEmptyMessage(msgLocationFail)
                showLocationDialog()
            }

            override fun locationSuccess(locationResultEntity: LocationResultEntity?) {
                if (locationResultEntity != null) {
                    address = locationResultEntity.address
                    longitude = locationResultEntity.longitude.toDouble()
                    latitude = locationResultEntity.latitude.toDouble()
                    val message = Message()
                    val bundle = Bundle()
                    bundle.putString("LOCATION_CITY", locationResultEntity.city)
                    message.data = bundle
                    message.what = msgLocationSuccess
                    handler.sendMessage(message)

                } else {
                    handler.sendEmptyMessage(msgLocationFail)
                    showLocationDialog()
                }
            }
        })
    }

    /*创建直播*/
    private fun createLive() {
        // Saves the title, bulletin and cover from the cover editor through updateLive while the
        // live runs. A blank title stops with a toast before any request is sent.
        if (!LiveHelper.isNotEmpty(binding.layoutCoverProcessing.etTitleStartliveProcessing.text.toString())) {
            Toast.makeText(mContext, "请输入标题", Toast.LENGTH_SHORT).show()
            return
        }
        val title = binding.layoutCoverProcessing.etTitleStartliveProcessing.text.toString()
        val introduce = if (LiveHelper.isNotEmpty(binding.layoutCoverProcessing.etBulletinStartliveProcessing.text.toString())) binding.layoutCoverProcessing.etBulletinStartliveProcessing.text.toString() else ""
        // Without an uploaded cover, the current coverPath is sent as the cover instead.
        if (!LiveHelper.isNotEmpty(coverUrl) && LiveHelper.isNotEmpty(coverPath)) coverUrl = coverPath

        showProgress("正在加载中...")
        HttpClient.getInstance().create(LiveApi::class.java).updateLive(LiveApiParams.updateLiveParams(), title, coverUrl ?: "", introduce).enqueue(object : HttpCallback<BaseEntity<LiveEntity>>() {
            override fun onSuc(responseEntity: BaseEntity<LiveEntity>?) {
                // On success liveBean is replaced by the returned live, and the panel shows again
                // with the new bulletin.
                liveBean = responseEntity?.data?.live
                binding.layoutCoverProcessing.llCoverStartliveProcessing.visibility = View.GONE
                binding.layoutProcessing.rlStartliveProcessing.visibility = View.VISIBLE
                val isIntro = LiveHelper.isNotEmpty(binding.layoutCoverProcessing.etBulletinStartliveProcessing.text.toString())
                binding.layoutProcessing.tvBulletinStartliveProcessing.visibility = if (isIntro) View.VISIBLE else View.GONE
                binding.layoutProcessing.tvBulletinStartliveProcessing.text = if (isIntro) "公告：${binding.layoutCoverProcessing.etBulletinStartliveProcessing.text}" else ""
            }

            override fun onAfter() {
                progressDialog?.dismiss()
            }

            override fun onFail(
                    call: ResponseCall<BaseEntity<LiveEntity>>?,
                    e: Throwable?,
                    tag: Int
            ) {

            }

            override fun onOtherRet(responseEntity: BaseEntity<LiveEntity>?, errorCode: Int) {

            }

        })
    }

    private fun showProgress(message: String) {
        // Creates one ProgressDialog on first use and reuses it. An exception from showing it is
        // printed rather than thrown.
        try {
            if (progressDialog == null) {
                progressDialog = ProgressDialog(this)
                progressDialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            }
            progressDialog?.let {
                it.setMessage(message)
                it.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startLive() {
        // Checks SDK authorization first, and only code 1 proceeds. Title and bulletin come from
        // the layout for the current orientation. A blank title, or a reservation without a time,
        // returns with a toast before anything is locked.
        LiveStreamHelper.checkAuth(object : MusicStateListener {
            override fun onResult(code: Int) {
                if (code == 1) {
                    val title: String
                    val content: String
                    if (resources != null && resources.configuration != null && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        if (!LiveHelper.isNotEmpty(binding.layoutBeforePort.etTitleStartliveBeforePort.text.toString())) {
                            Toast.makeText(mContext, "请输入标题", Toast.LENGTH_SHORT).show()
                            return
                        }
                        title = binding.layoutBeforePort.etTitleStartliveBeforePort.text.toString()
                        content = if (LiveHelper.isNotEmpty(binding.layoutBeforePort.etBulletinStartliveBeforePort.text.toString())) binding.layoutBeforePort.etBulletinStartliveBeforePort.text.toString() else ""
                    } else {
                        if (!LiveHelper.isNotEmpty(binding.layoutBeforeLand.etTitleStartliveBeforeLand.text.toString())) {
                            Toast.makeText(mContext, "请输入标题", Toast.LENGTH_SHORT).show()
                            return
                        }
                        title = binding.layoutBeforeLand.etTitleStartliveBeforeLand.text.toString()
                        content = if (LiveHelper.isNotEmpty(binding.layoutBeforeLand.etBulletinStartliveBeforeLand.text.toString())) binding.layoutBeforeLand.etBulletinStartliveBeforeLand.text.toString() else ""
                    }
                    if (!LiveHelper.isNotEmpty(coverUrl) && LiveHelper.isNotEmpty(coverPath)) coverUrl = coverPath
                    var liveTime = ""
                    if (liveType == 1) {
                        if (!LiveHelper.isNotEmpty(reserveTime)) {
                            Toast.makeText(mContext, "请选择预约时间", Toast.LENGTH_SHORT).show()
                            return
                        }
                        // reserveTime is in epoch milliseconds from the picker. An immediate live
                        // sends an empty liveTime.
                        liveTime = TimeFormatUtils.timestampToStringFormat(reserveTime?.toLong(), "yyyy-MM-dd HH:mm:ss")
                    }

                    // The start and reserve buttons are disabled before the request so that
                    // repeated taps cannot send another startLive; LiveStartCallback receives the
                    // response.
                    binding.layoutBeforePort.rlStartStartliveBeforePort.isEnabled = false
                    binding.layoutBeforeLand.rlStartStartliveBeforeLand.isEnabled = false
                    binding.layoutBeforePort.rlReserveStartliveBeforePort.isEnabled = false
                    binding.layoutBeforeLand.rlReserveStartliveBeforeLand.isEnabled = false
                    showProgress("正在加载中...")
                    val deviceId = DeviceIdUtils.getDeviceId()
                    HttpClient.getInstance().create(LiveApi::class.java).startLive(
                            LiveApiParams.startLiveParams(),
                            title,
                            coverUrl ?: "",
                            content,
                            city ?: "",
                            address,
                            longitude,
                            latitude,
                            liveType,
                            liveTime,
                            deviceId ?: ""
                    ).enqueue(LiveStartCallback(this@StartLiveActivity))
                } else {
                    Toast.makeText(mContext, "请申请鉴权sdk", Toast.LENGTH_SHORT).show()
                }
            }

        })
    }

    private fun setTextIfValid(text: String?, textView: TextView, str: String?) {
        // Writes str only when text is non-empty; null or empty text leaves the view as it was.
        if (LiveHelper.isNotEmpty(text)) {
            textView.text = str
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Request code 124 is handled as the location permission result: a grant in the first
        // entry starts locating, and anything else clears the location. Other codes go to the
        // superclass.
        if (requestCode == 124) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocation()
            } else {
                handler.sendEmptyMessage(msgLocationFail)
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    fun requestLiveStatus(isUpdate: Boolean) {
        // Calls getLiveStatus only while the live panel shows and no request is flagged, unless
        // isUpdate forces the call. LiveFinishCallback handles the result.
        if ((binding.layoutProcessing.rlStartliveProcessing.visibility == View.VISIBLE && !isStatusRequesting) || isUpdate) {
            HttpClient.getInstance().create(LiveApi::class.java).getLiveStatus(LiveApiParams.liveStatusParams())
                .enqueue(LiveFinishCallback(isUpdate, this))
        }
    }

    private fun showGiftBarrage(liveGiftEntity: LiveGiftEntity?) {
        // Drops a gift whose id is already in the barrage list. A new gift plays the animation
        // with a fixed word removed from the hint, updates giftCountMap and the leaderboard for
        // the sender, and appends a barrage row.
        if (!BarrageHelper.containsBarrage(liveGiftEntity?.id, barrageAdapter?.getBarrageList())) {
            LiveHelper.showGiftAnimation(
                    liveGiftEntity?.send_user?.avatar,
                    liveGiftEntity?.send_hint?.replace("送出", ""),
                    liveGiftEntity?.send_user?.username,
                    liveGiftEntity?.cover,
                    liveGiftEntity?.num?.toInt(),
                    supportFragmentManager
            )

            liveGiftEntity?.send_user?.run {
                LiveHelper.updateLeaderboard(this@StartLiveActivity, this, giftCountMap, leaderboardAdapter)
            }
            LiveHelper.addBarrage(
                    this,
                    LiveHelper.createBarrageList(
                            liveGiftEntity?.id,
                            liveGiftEntity?.room_id,
                            liveGiftEntity?.send_user?.username,
                            liveGiftEntity?.send_user?.tags?.groups?.get(0)?.text,
                            liveGiftEntity?.send_hint,
                            liveGiftEntity?.num,
                            liveGiftEntity?.cover
                    ), barrageAdapter,
                    binding.layoutProcessing.rvBarrageBottomStartliveProcessing, handler
            )
        }
    }

    //开始计时
    private fun delayShowPreview() {
        // Hides both setup layouts at once and shows the countdown one second later.
        binding.layoutBeforePort.llContentStartliveBeforePort.visibility = View.GONE
        binding.layoutBeforeLand.llContentStartliveBeforeLand.visibility = View.GONE
        handler.postDelayed({ showPreviewView(this) }, 1000)
    }

    private fun showPreviewView(activity: StartLiveActivity) {
        activity.binding.tvCountTimerStartliveBefore.visibility = View.VISIBLE
        activity.startPreviewCountdown()
    }

    private fun startPreviewCountdown() {
        // Shows countdownSeconds, asks LiveHelper.countDown to finish after 1000 ms, then calls
        // itself again. Example from 3: it shows 3, then 2, then 1. At 0 the countdown hides and
        // the live panel appears, and if the camera is streaming the push and the elapsed timer
        // start.
        binding.tvCountTimerStartliveBefore.text = countdownSeconds.toString()
        LiveHelper.countDown(binding.tvCountTimerStartliveBefore, 1000, object : CountdownListener {
            override fun onFinish() {
                countdownSeconds--
                if (countdownSeconds > 0) {
                    startPreviewCountdown()
                } else {
                    binding.tvCountTimerStartliveBefore.visibility = View.GONE
                    binding.layoutProcessing.rlStartliveProcessing.visibility = View.VISIBLE
                    if (isStreaming) {
                        Logger.debug("===push_stream", pushStreamUrl)
                        LiveStreamHelper.startCameraPush()
                        // startOffset is now minus start_time in seconds, and elapsedSeconds
                        // starts from it, so the clock shows time since start_time. Example: a
                        // start_time 40 s ago starts the clock at 40 while the expireTime check
                        // counts from 0.
                        startOffset = (System.currentTimeMillis() / 1000 - (liveBean?.data?.start_time ?: "0").toLong()).toInt()
                        elapsedSeconds = startOffset
                        // Fires every second and hands each tick to LiveCountdownCallback.
                        elapsedTimer = TimeUtils.schedule(1000) { LiveCountdownCallback(this@StartLiveActivity).onFinish() }
                    }
                }
            }
        })
    }

    private fun handleLiveStatus(status: Int, msg: String?, liveEntity: LiveEntity?) {
        // Status 1 shows a plain message; statuses 2 and 3 show a status dialog with the live's
        // permission.
        when (status) {
            1 -> {
                LiveHelper.showMessageDialog(mContext, msg ?: "")
            }
            2 -> {
                LiveHelper.showLiveStatusDialog(mContext, msg ?: "", 2, liveEntity?.permission)
            }
            3 -> {
                LiveHelper.showLiveStatusDialog(mContext, msg ?: "", 3, liveEntity?.permission)
            }
        }
    }

    private fun showCloseLiveDialog() {
        // Asks for confirmation before ending the live, using a dialog of type closelive.
        if (closeLiveDialog == null) closeLiveDialog = createConfirmDialog("closelive")
        closeLiveDialog?.showInfo("观众正在赶来的路上哦\n确认关闭直播吗", "结束直播", "继续直播")

    }

    private fun hideKeyboard() {
        // Hides the soft keyboard for the focused view unless the window's input mode is already
        // SOFT_INPUT_STATE_HIDDEN.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // 检查当前窗口的软键盘状态是否为SOFT_INPUT_STATE_HIDDEN, 如果是则忽略
        if (getWindow().attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            // 查找当前获得焦点的View
            currentFocus?.let {
                // 隐藏输入法
                imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    /**
     * OkHttp calls these methods on its own thread, not the main thread. Messages go to
     * BarrageHelper.handleMessage, and a failure closes the socket and tries to reconnect.
     */
    val mWebSocketListener: WebSocketListener = object : WebSocketListener() {

        override fun onMessage(webSocket: WebSocket, text: String) {
            super.onMessage(webSocket, text)
            BarrageHelper.handleMessage(text)
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            super.onOpen(webSocket, response)
            // A successful open restores the full five retries.
            if (this@StartLiveActivity.retryCount != 5) {
                this@StartLiveActivity.retryCount = 5
            }
        }

         override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            super.onFailure(webSocket, t, response)
            closeWebSocket(true)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosing(webSocket, code, reason)
            Logger.debug("=====", "$code\n$reason")
        }

    }


    fun closeWebSocket(isReCon: Boolean) {
        // Closes with code 1000, the normal WebSocket closure code. isReCon false drops the socket
        // reference; true opens a new socket to room_url while retries remain. Example: starting
        // from 5, five failures without an open use up all retries, and the sixth failure closes
        // without reconnecting.
        webSocket?.close(1000, "bye")
        if (!isReCon) webSocket = null else if (retryCount > 0) {
            webSocket = BarrageHelper.connect(
                    liveBean?.data?.room_url ?: "",
                    mWebSocketListener
            )
            retryCount--
        }
    }

    override fun setAppTheme() {
        setStatusBarIconDark(false)
    }

    private fun createConfirmDialog(type: String): Custom2btnDialog {
        // Builds a two-button dialog whose confirm and cancel clicks go to listeners that receive
        // the type string. The types music, closelive and living get black text and colored
        // buttons, and their cancel button is bold except for living.
        return Custom2btnDialog(this, R.style.DialogTheme).apply {
            if ("music" == type || "closelive" == type || "living" == type) {
                getContentTextView().setTextColor(ContextCompat.getColor(mContext, R.color.black))
                getConfirmButton().setTextColor(ContextCompat.getColor(mContext, R.color.color_account_dialog_confirm))
                if ("living"!=type) {
                    getCancelButton().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                }
                getCancelButton().setTextColor(ContextCompat.getColor(mContext, R.color.color_account_dialog_confirm))
            }
            getConfirmButton().setOnClickListener(DialogConfirmClickListener(this, type, this@StartLiveActivity))
            getCancelButton().setOnClickListener(DialogActionClickListener(this, type, this@StartLiveActivity))
        }
    }
    override fun finish() {
        // Clears stored goods, stops and releases the stream helper, and cancels both timers
        // before closing. Exceptions are printed so that super.finish still runs.
        try {
            SpUtil.getInstance().putString("goods", null)
            SpUtil.getInstance().putString("goodsList", null)
            LiveStreamHelper.stopStream()
            LiveStreamHelper.release()
            elapsedTimer?.cancel()
            elapsedTimer=null
            countdownTimer?.cancel()
            countdownTimer=null
            isFinishing = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.finish()
    }

    override fun onBackPressed() {
        // Back during a live asks for confirmation, back in the cover editor returns to the live
        // panel, and back anywhere else does the default.
        if (binding.layoutProcessing.rlStartliveProcessing.visibility == View.VISIBLE) {
            showCloseLiveDialog()
        } else if (binding.layoutCoverProcessing.llCoverStartliveProcessing.visibility == View.VISIBLE) {
            binding.layoutCoverProcessing.llCoverStartliveProcessing.visibility = View.GONE
            binding.layoutProcessing.rlStartliveProcessing.visibility = View.VISIBLE
        } else {
            super.onBackPressed()
        }
    }

    override fun onStop() {
        // Pauses the preview and drops the keep-screen-on flag. If the live panel is showing and
        // the app has left the foreground, a background notice is shown.
        super.onStop()
        isStreaming = false
        LiveStreamHelper.pausePreview()
        if (binding.layoutProcessing.rlStartliveProcessing.visibility == View.VISIBLE && !EasyUtils.isAppRunningForeground(this)) {
            LiveHelper.showBackgroundNotice(this)
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
    override fun onResume() {
        // Resumes the camera preview unless screen live is on, keeps the screen on, and refills
        // the reconnect retries.
        super.onResume()
        if (!LiveStreamHelper.isScreenLive()) {
            LiveStreamHelper.resumePreview()
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if(retryCount!=5){
            retryCount = 5
        }
    }

    override fun onDestroy() {
        // Unregisters the bus and the headset receiver, releases the local player, and closes the
        // socket without reconnecting. finish() is then called so that its cleanup also runs on
        // this path.
        super.onDestroy()
        MyApplication.getBus().unregister(this)
        unregisterReceiver(headsetReceiver)
        MusicPlayer.release()
        closeWebSocket(false)
        finish()
    }

    private fun showGoodsDialog() {
        // The goods dialog is built once with the live id or -1. Its listener writes the count
        // into all three badges; a count of 0 hides them and leaves the old text.
        if (goodsDialog == null) {
            goodsDialog = BottomAddGoodsDialog(mContext, 0, liveBean?.data?.id ?: -1)
            goodsDialog?.setOnGoodsChangeListener(object : BottomAddGoodsDialog.OnGoodsChangeListener {
                override fun onGoodsChanged(count: Int) {
                    if (count > 0) {
                        binding.layoutBeforePort.tvGoodsNumStartliveBeforePort.text = count.toString()
                        binding.layoutBeforeLand.tvGoodsNumStartliveBeforeLand.text = count.toString()
                        binding.layoutProcessing.tvGoodsNumBottomStartliveProcessing.text = count.toString()
                    }
                    binding.layoutBeforePort.tvGoodsNumStartliveBeforePort.visibility = if (count > 0) View.VISIBLE else View.GONE
                    binding.layoutBeforeLand.tvGoodsNumStartliveBeforeLand.visibility = if (count > 0) View.VISIBLE else View.GONE
                    binding.layoutProcessing.tvGoodsNumBottomStartliveProcessing.visibility = if (count > 0) View.VISIBLE else View.GONE

                }
            })
        }
        goodsDialog?.show()
    }

    private fun showBottomMenu() {
        // The menu dialog is built once. Each item dismisses it before acting, and each show
        // passes the current orientation.
        if (bottomMenuDialog == null) {
            bottomMenuDialog = BottomMenuDialog(mContext)
            bottomMenuDialog?.setOnItemClickListener {
                bottomMenuDialog?.dismiss()
                when (it) {

                    R.id.ll_screen_bottom_menu -> {
                        hideKeyboard()
                        LiveStreamHelper.requestScreenCapture(this)
                    }
                    R.id.ll_switch_camera_bottom_menu -> {
                        // Camera switching is refused during screen live. One second after a
                        // switch, mirroring is set from the liveCamera preference: value 1 with
                        // mirror on sets mirror true, every other case sets it false, and the
                        // menu's mirror state is set to the opposite.
                        if (LiveStreamHelper.isScreenLive()) {
                            Toast.makeText(mContext, "屏幕直播中暂不支持切换", Toast.LENGTH_SHORT).show()
                        } else {
                            LiveStreamHelper.switchCamera()
                            handler.postDelayed({
                                if (SpUtil.getInstance().getInt("liveCamera", 0) == 1 && LiveStreamHelper.isMirror()) {
                                    LiveStreamHelper.setMirror(true)
                                    bottomMenuDialog?.setMirrorState(false)
                                } else {
                                    LiveStreamHelper.setMirror(false)
                                    bottomMenuDialog?.setMirrorState(true)
                                }
                            }, 1000)
                        }
                    }
                    R.id.ll_filter_camera_bottom_menu -> {
                        LiveStreamHelper.setBeautyOn(!LiveStreamHelper.isBeautyOn())
                        // 美颜
                    }
                    R.id.ll_mirror_live_camera_bottom_menu -> {
                        LiveStreamHelper.setMirror(!LiveStreamHelper.isMirror())
                        // 镜像
                    }
                    R.id.ll_voice_camera_bottom_menu -> {
                        LiveStreamHelper.setVoiceOn(!LiveStreamHelper.isVoiceOn())
                        // 语音
                    }
                    R.id.ll_splash_bottom_menu -> {
                        if (LiveStreamHelper.isFlashOn()) {
                            LiveStreamHelper.setFlashOn(false)
                        } else {
                            LiveStreamHelper.setFlashOn(true)
                        }
                        // 闪光灯
                    }
                    R.id.ll_screen_live_camera_bottom_menu -> {
                        // Swaps between camera and screen capture only after the screen listener's
                        // ready state. The preview pauses while the screen is pushed and resumes
                        // for the camera.
                        if (isPreviewReady) {
                            if (LiveStreamHelper.isScreenLive()) { // 摄像头
                                binding.layoutProcessing.tvScreenLiveStartliveProcessing.visibility = View.GONE
                                LiveStreamHelper.resumePreview()
                                LiveStreamHelper.switchToCamera()
                                LiveStreamHelper.startCameraPush()
                            } else { // 屏幕录制
                                binding.layoutProcessing.tvScreenLiveStartliveProcessing.visibility = View.VISIBLE
                                LiveStreamHelper.pausePreview()
                                LiveStreamHelper.switchToScreen()
                                LiveStreamHelper.startScreenPush()
                            }
                            bottomMenuDialog?.refreshScreenState()
                        } else {
                            Toast.makeText(mContext, "需要在READY状态之后才能开始屏幕直播！！！", Toast.LENGTH_SHORT).show()
                        }
                    }
                    R.id.ll_fengmian_bottom_menu -> {
                        // Opens the cover editor over the live panel. It hides the panel and music
                        // bars, reuses the status-bar spacer params, and shows either the cover or
                        // the add button. It then fills the title and bulletin from liveBean with
                        // a matching counter.
                        binding.layoutProcessing.rlStartliveProcessing.visibility = View.GONE
                        binding.layoutMusicTopStartliveProcessingPort.visibility = View.GONE
                        binding.layoutMusicTopStartliveProcessingLand.visibility = View.GONE
                        binding.layoutCoverProcessing.llCoverStartliveProcessing.visibility = View.VISIBLE
                        binding.layoutCoverProcessing.llCoverStartliveProcessing.findViewById<View>(R.id.view_top_startlive_processing).layoutParams =
                            layoutParams

                        binding.layoutCoverProcessing.ivCoverStartliveProcessing.visibility = if (LiveHelper.isNotEmpty(coverPath)) View.VISIBLE else View.GONE
                        binding.layoutCoverProcessing.ivAddCoverStartliveProcessing.visibility = if (LiveHelper.isNotEmpty(coverPath)) View.GONE else View.VISIBLE
                        if (LiveHelper.isNotEmpty(liveBean?.data?.title)) {
                            binding.layoutCoverProcessing.etTitleStartliveProcessing.setText(liveBean?.data?.title)
                            binding.layoutCoverProcessing.ivTitleStartliveProcessing.visibility = View.GONE
                        }
                        binding.layoutCoverProcessing.etBulletinStartliveProcessing.setText(if (LiveHelper.isNotEmpty(liveBean?.data?.introduce)) liveBean?.data?.introduce else "")
                        binding.layoutCoverProcessing.tvBulletinNumStartliveProcessing.text = if (LiveHelper.isNotEmpty(liveBean?.data?.introduce)) "${binding.layoutCoverProcessing.etBulletinStartliveProcessing.text.length}/60" else "0/60"
                        val isPortrait = resources != null && resources.configuration != null && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                        binding.layoutCoverProcessing.psapceTitleStartliveProcessing.visibility = if (isPortrait) View.VISIBLE else View.GONE
                        binding.layoutCoverProcessing.psapceBulletinStartliveProcessing.visibility = if (isPortrait) View.VISIBLE else View.GONE
                        binding.layoutCoverProcessing.psapceReserveStartliveProcessing.visibility = if (isPortrait) View.VISIBLE else View.GONE
                        binding.layoutCoverProcessing.llCoverStartliveProcessing.findViewById<View>(R.id.view_top_startlive_processing).visibility = if (isPortrait) View.VISIBLE else View.GONE
                    }


                    else -> {
                    }
                }
            }
        }
        // The orientation falls back to portrait when resources or the configuration are null.
        bottomMenuDialog?.let { dialog ->
            dialog.setOrientation(if (resources != null && resources.configuration != null) resources.configuration.orientation else Configuration.ORIENTATION_PORTRAIT)
            dialog.show()
        }
    }

    fun onEvent(event: LiveOtherEntity?) {
        // Stats events for other rooms are ignored, and matching ones are applied on the UI
        // thread.
        event?.let {
            if (it.room_id == liveBean?.data?.room_id) {
                runOnUiThread {
                    updateLiveStats(it,this@StartLiveActivity)
                }
            }
        }
    }

    private fun updateLiveStats(liveOtherEntity: LiveOtherEntity?, thisOwner: StartLiveActivity) {
        // Status 1 refreshes the stats, bulletin and goods badge, and also saves a new bulletin
        // into liveBean. Status 2 marks the live as closed remotely and requests the status,
        // unless isLiveEndNotified is set or LiveFinishActivity is on top.
        when (liveOtherEntity?.status) {
            1 -> {
                thisOwner.setTextIfValid(liveOtherEntity.hot, thisOwner.binding.layoutProcessing.layoutTopStartliveProcessing.tvHotBoardTopStartliveProcessing, liveOtherEntity.hot ?: "")
                thisOwner.setTextIfValid(liveOtherEntity.online_num, thisOwner.binding.layoutProcessing.tvOnlineTopStartliveProcessing, "${liveOtherEntity.online_num ?: "0"}在线")
                thisOwner.setTextIfValid(liveOtherEntity.like_num, thisOwner.binding.layoutProcessing.tvLikeTopStartliveProcessing, "${liveOtherEntity.like_num ?: "0"}点赞")
                thisOwner.setTextIfValid(liveOtherEntity.view_num, thisOwner.binding.layoutProcessing.tvLookTopStartliveProcessing, "${liveOtherEntity.view_num ?: "0"}观看")
                if (LiveHelper.isNotEmpty(liveOtherEntity.introduce)) {
                    thisOwner.liveBean?.data?.introduce = liveOtherEntity.introduce
                    thisOwner.binding.layoutProcessing.tvBulletinStartliveProcessing.text = "公告：${liveOtherEntity.introduce}"
                    thisOwner.binding.layoutProcessing.tvBulletinStartliveProcessing.visibility = View.VISIBLE
                }
                if (LiveHelper.isNotEmpty(liveOtherEntity.product_num) && "0" != liveOtherEntity.product_num) {
                    thisOwner.binding.layoutProcessing.tvGoodsNumBottomStartliveProcessing.text = liveOtherEntity.product_num
                    thisOwner.binding.layoutProcessing.tvGoodsNumBottomStartliveProcessing.visibility = View.VISIBLE
                }
            }
            2 -> {
                if (!thisOwner.isLiveEndNotified&&ActivityStack.getTopActivity() !is LiveFinishActivity) {
                    Toast.makeText(thisOwner, "您的直播被后台管理员关闭了", Toast.LENGTH_LONG).show()
                    thisOwner.requestLiveStatus(false)
                }
            }
        }
    }

    /**
     * Gifts are shown only while the live panel is visible and only for this room.
     */
    @MainThread
    fun onEvent(liveGiftEntity: LiveGiftEntity?) {
        liveGiftEntity?.takeIf { binding.layoutProcessing.rlStartliveProcessing.visibility == View.VISIBLE }?.let {
            if (it.room_id == liveBean?.data?.room_id) {
                runOnUiThread {
                    showGiftBarrage(it)
                }
            }

        }
    }

    fun onEvent(liveBulletEntity: LiveBulletEntity?) {
        // Chat events for this room are shown only while the live panel is visible. Messages from
        // the current user's own uid are skipped, as are ids already in the list, and a chat row
        // has no count or cover.
        if ((liveBulletEntity != null) && (binding.layoutProcessing.rlStartliveProcessing.visibility == View.VISIBLE)) {
            if (liveBulletEntity.room_id == liveBean?.data?.room_id) {
                val sendUid = liveBulletEntity.user?.uid
                val isSelf = UserDataManager.getInstance().getUid() == sendUid
                if (!isSelf) {
                    if (!BarrageHelper.containsBarrage(liveBulletEntity.id, barrageAdapter?.getBarrageList())) {
                        LiveHelper.addBarrage(
                            this,
                            LiveHelper.createBarrageList(
                                liveBulletEntity.id,
                                liveBulletEntity.room_id,
                                liveBulletEntity.user?.username,
                                liveBulletEntity.user?.tags?.groups?.get(0)?.text,
                                liveBulletEntity.content,
                                null,
                                null
                            ), barrageAdapter,
                            binding.layoutProcessing.rvBarrageBottomStartliveProcessing, handler
                        )
                    }
                }
            }
        }
    }


}
