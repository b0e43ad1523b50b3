/*
 * Shows a processed bullet batch: it always prepares the play URL, and only when the live status
 * is 1 does it add the queued entries to the chat list.
 */
package net.duohuo.magapp.rnw.activity.live

import net.duohuo.magapp.rnw.entity.live.LiveBarrageEntity
import shared.business.app.module.util.live.LiveHelper
import shared.business.app.module.util.live.LiveRoomManager

class BulletDisplayCoroutine(
    private val activity: LookLiveActivity,
    private val liveData: MutableList<LiveBarrageEntity>
) {

    fun run() {
        LiveRoomManager.prepare(activity.playUrl)
        if (activity.liveStatus == 1) {
            LiveHelper.addBarrage(
                activity,
                liveData,
                activity.barrageAdapter,
                activity.binding.rvChatLooklive,
                activity.mHandler
            )
            // Poll for the next batch of bullets
            activity.mHandler?.postDelayed({ activity.getBulletData() }, 10_000)
        }
    }
}
