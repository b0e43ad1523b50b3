/*
 * Receives the reply to the request that ends a live session. With isClosing false, a success
 * stops the stream and any playing music, and gathers the avatar, duration, hot value, viewer
 * count and the reply's gift and live counts into a bundle. It opens the finish screen with that
 * bundle and closes this activity, while other return codes just stop the stream and close. With
 * isClosing true these callbacks do nothing, and failures are ignored in both cases.
 */
package net.duohuo.magapp.rnw.activity.live

import android.os.Bundle
import shared.business.app.module.util.live.LiveHelper
import app.base.main.module.live.helper.LiveStreamHelper
import app.base.main.module.live.helper.MusicPlayer
import com.qianfanyun.base.entity.BaseEntity
import common.base.core.http.HttpCallback
import net.duohuo.magapp.rnw.entity.live.LiveEntity
import network.ResponseCall

class LiveFinishCallback(private val isClosing: Boolean, private val activity: StartLiveActivity) : HttpCallback<BaseEntity<LiveEntity>>() {
    override fun onSuc(response: BaseEntity<LiveEntity>?) {
        if (!isClosing) {
            try {
                activity.isStatusRequesting = true
                LiveStreamHelper.stopStreaming()
                MusicPlayer.takeIf { it.isPlaying() }?.stop()
                val bundle = Bundle()
                bundle.putString("avatar", activity.liveBean?.data?.user?.avatar)
                bundle.putString("duration", activity.durationText)
                bundle.putString("hot", activity.binding.layoutProcessing.layoutTopStartliveProcessing.tvHotBoardTopStartliveProcessing.text.toString())
                // keep only the viewer count, without the "观看" label
                bundle.putString("look", activity.binding.layoutProcessing.tvLookTopStartliveProcessing.text.toString().replace("观看", ""))
                // A missing reply, data or gift count falls back to "0".
                bundle.putString("gift", response?.data?.gift_num ?: "0")
                bundle.putString("num", "${response?.data?.live_num}")
                LiveHelper.startActivity(activity, LiveFinishActivity::class.java, bundle)
                // Any exception thrown while building the bundle or opening the screen is only
                // printed, so if it happens before this line the activity stays open.
                activity.finish()
            } catch (e: Exception) { e.printStackTrace() }
        }
    }

    override fun onAfter() {}

    override fun onFail(call: ResponseCall<BaseEntity<LiveEntity>>?, throwable: Throwable?, code: Int) {}

    override fun onOtherRet(response: BaseEntity<LiveEntity>?, ret: Int) { if (!isClosing) { LiveStreamHelper.stopStreaming(); activity.finish() } }
}
