package net.duohuo.magapp.rnw.activity.live

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.module.main.core.api.LiveApi
import app.module.main.core.util.live.LiveApiParams
import com.qianfanyun.base.entity.BaseEntity
import common.base.core.http.HttpCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import lib.common.http.HttpClient
import net.duohuo.magapp.rnw.MyApplication
import net.duohuo.magapp.rnw.R
import net.duohuo.magapp.rnw.activity.adapter.LeaderboardAdapter
import net.duohuo.magapp.rnw.activity.adapter.LiveBarrageAdapter
import net.duohuo.magapp.rnw.base.BaseActivity
import net.duohuo.magapp.rnw.databinding.ActivityLookliveBinding
import net.duohuo.magapp.rnw.entity.live.LiveBarrageEntity
import net.duohuo.magapp.rnw.entity.live.LiveBulletEntity
import net.duohuo.magapp.rnw.entity.live.LiveEntity
import net.duohuo.magapp.rnw.entity.live.LiveGiftEntity
import net.duohuo.magapp.rnw.entity.live.LiveOtherEntity
import net.duohuo.magapp.rnw.wedgit.dialog.live.BottomPopularityDialog
import network.ResponseCall
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import app.module.main.core.util.live.BarrageHelper

/**
 * A viewer's screen of the live show: its title, a countdown to a reserved show's start, then the
 * room: bullets polled every 10 s (BulletBatchCoroutine), gifts from the room's WebSocket
 * (GiftEventCoroutine), the gift senders' row (its "more" opens the popularity list) and the end of
 * the show.
 */
class LookLiveActivity : BaseActivity() {
    val binding by lazy { LiveBindingInitializer(this).invoke() as ActivityLookliveBinding }
    var barrageAdapter: LiveBarrageAdapter? = null
    var leaderboardAdapter: LeaderboardAdapter? = null
    /** Gifts by sender uid. */
    val rankMap: MutableMap<Int?, Int?> = mutableMapOf()
    /** The bullets of each second of the show, in arrival order. */
    val barrageMap: MutableMap<Long, MutableList<LiveBarrageEntity>> = linkedMapOf()
    /**
     * liveId is null until the show's data has arrived. Calls made before that send -1.
     */
    var liveId: Int? = null
    private var roomId: Int? = null
    /** 0 before the show's start, 1 streaming, 2 ended. */
    var liveStatus = 0
    var playUrl: String? = null
    /** The play time of the last bullet polled (ms into the show): the next poll asks for later ones. */
    var playTime = 0L
    var lastBulletSecond = 0L
    var countdownFinished = false
    private var countdownSeconds = 0L
    private var webSocket: WebSocket? = null
    private var popularityDialog: BottomPopularityDialog? = null
    /**
     * The scope runs on the main thread and is cancelled in onDestroy.
     */
    private val scope = MainScope()
    private val idleMessageSender = IdleMessageSender(this)

    /** Message 100 is a tick of the countdown to the show's start, one a second. */
    val mHandler: Handler? = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Only message 100 is handled here.
            if (msg.what != 100) return
            // A start time already past, or missing, gives zero or less, so the show counts as
            // started at once and polling begins.
            if (countdownSeconds <= 0) {
                countdownFinished = true
                liveStatus = 1
                binding.tvStateLooklive.visibility = View.GONE
                getBulletData()
            } else {
                binding.tvStateLooklive.text = getString(R.string.live_reserve_countdown) +
                        String.format("%02d:%02d:%02d", countdownSeconds / 3600, countdownSeconds / 60 % 60, countdownSeconds % 60)
                // The value is shown before it is counted down, so the last tick shows "00:00:00"
                // and the next one starts the show.
                countdownSeconds--
                postDelayed({ idleMessageSender.sendDelayedMessage() }, 1000)
            }
        }
    }

    private val webSocketListener = object : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            // OkHttp calls this on its own thread, not the main thread.
            BarrageHelper.handleMessage(text)
        }
    }

    /** The barrage and the gift senders' row, made before the binding's views are shown. */
    override fun initExtraViews() {
        barrageAdapter = LiveBarrageAdapter(this)
        leaderboardAdapter = LeaderboardAdapter(this, rankMap, false).apply {
            setOnMoreClickListener {
                // The dialog is made once and reused. liveId is read only when it is made, and -1
                // stands in if it isn't known yet.
                if (popularityDialog == null) popularityDialog = BottomPopularityDialog(mContext, 1, liveId ?: -1)
                // The list is loaded again each time the dialog opens.
                popularityDialog?.refresh()
                popularityDialog?.show()
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // The bus delivers the gift and show-end events handled below until onDestroy unregisters
        // this screen.
        MyApplication.getBus().register(this)
        binding.rvChatLooklive.layoutManager = LinearLayoutManager(this)
        binding.rvChatLooklive.adapter = barrageAdapter
        binding.rvLeaderboardLooklive.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvLeaderboardLooklive.adapter = leaderboardAdapter
        binding.tvCloseLooklive.setOnClickListener { finish() }
        HttpClient.getInstance().create(LiveApi::class.java).getLiveInfo(LiveApiParams.liveInfoParams())
            .enqueue(object : HttpCallback<BaseEntity<LiveEntity>>() {
                override fun onSuc(response: BaseEntity<LiveEntity>?) {
                    showLive(response?.data)
                }

                override fun onOtherRet(response: BaseEntity<LiveEntity>?, ret: Int) {
                    // A reply that isn't a success shows the server's text in the state line.
                    binding.tvStateLooklive.text = response?.text
                }

                // A failed request leaves the screen as it is.
                override fun onFail(call: ResponseCall<BaseEntity<LiveEntity>>?, t: Throwable?, httpCode: Int) {}
                override fun onAfter() {}
            })
    }

    private fun showLive(live: LiveEntity?) {
        // Without the show's data nothing is set up: no socket, no countdown and no polling.
        val show = live?.live?.data ?: return
        liveId = show.id
        roomId = show.room_id
        // The show is played at the address it is pushed to.
        playUrl = live.push_stream
        binding.tvNameLooklive.text = show.title
        leaderboardAdapter?.setUsers(show.gift?.users)
        // A missing room address is passed on as an empty string.
        webSocket = BarrageHelper.connect(show.room_url ?: "", webSocketListener)
        // start_time is in seconds, so the countdown is start minus now in seconds, e.g. a start
        // 90 s away gives 90. A missing or non-numeric start time counts as 0.
        countdownSeconds = (show.start_time?.toLongOrNull() ?: 0L) - System.currentTimeMillis() / 1000
        // The first tick runs at once, and each later tick follows a second after the one before.
        mHandler?.sendEmptyMessage(100)
    }

    /** Asks for the bullets after the last one shown; BulletDisplayCoroutine asks again in 10 s. */
    fun getBulletData() {
        // playTime works as the cursor, so each poll asks only for bullets newer than the last
        // ones seen.
        HttpClient.getInstance().create(LiveApi::class.java).getBullets(liveId ?: -1, playTime)
            .enqueue(object : HttpCallback<BaseEntity<List<LiveBulletEntity>>>() {
                override fun onSuc(response: BaseEntity<List<LiveBulletEntity>>?) {
                    // The batch is worked off the main thread. Cancelling the scope in onDestroy
                    // stops it.
                    scope.launch(Dispatchers.Default) {
                        BulletBatchCoroutine(response?.data.orEmpty(), this@LookLiveActivity, mutableListOf()).run()
                    }
                }

                override fun onOtherRet(response: BaseEntity<List<LiveBulletEntity>>?, ret: Int) {}
                override fun onFail(call: ResponseCall<BaseEntity<List<LiveBulletEntity>>>?, t: Throwable?, httpCode: Int) {}
                override fun onAfter() {}
            })
    }

    /** The gift senders' row shows its first. */
    fun scrollToLeft() {
        binding.rvLeaderboardLooklive.scrollToPosition(0)
    }

    fun onEventMainThread(gift: LiveGiftEntity) {
        // Gifts meant for another room are ignored.
        if (gift.room_id == roomId) {
            GiftEventCoroutine(gift, this).run()
        }
    }

    /** Status 2: the show has ended; the room says no more. */
    fun onEventMainThread(event: LiveOtherEntity) {
        // Any other status, and events from other rooms, are ignored here.
        if (event.room_id == roomId && event.status == 2) {
            liveStatus = 2
            binding.tvStateLooklive.setText(R.string.live_finished)
            binding.tvStateLooklive.visibility = View.VISIBLE
            // 1000 is the WebSocket code for a normal closure.
            webSocket?.close(1000, "bye")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication.getBus().unregister(this)
        // Removing the pending ticks and posted runnables keeps the countdown from touching the
        // views after destroy.
        mHandler?.removeCallbacksAndMessages(null)
        scope.cancel()
        webSocket?.close(1000, "bye")
    }

    override fun setAppTheme() {
        setStatusBarIconDark(false)
    }
}
