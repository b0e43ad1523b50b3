/*
 * Handles one gift event, and only if the gift's id is not already in the barrage list. It shows a
 * gift animation, updates the leaderboard and scrolls it, then adds a barrage entry built from the
 * gift to the chat list.
 */
package net.duohuo.magapp.rnw.activity.live

import lib.tools.data.user.UserDataManager
import net.duohuo.magapp.rnw.entity.live.LiveGiftEntity
import app.module.main.core.util.live.BarrageHelper
import shared.business.app.module.util.live.LiveHelper

class GiftEventCoroutine(
    private val gift: LiveGiftEntity,
    private val activity: LookLiveActivity
) {

    fun run() {
        if (!BarrageHelper.containsBarrage(gift.id, activity.barrageAdapter?.getBarrageList())) {
            val uid = UserDataManager.getInstance().getUid()
            // No popup for gifts sent by the current user
            val isUid = gift.send_user?.uid?.let { uid == it } ?: false
            if (!isUid) {
                LiveHelper.showGiftAnimation(
                    gift.send_user?.avatar,
                    gift.send_hint,
                    gift.send_user?.username,
                    gift.cover,
                    gift.num?.toInt(),
                    activity.supportFragmentManager
                )
            }

            // The leaderboard and scroll are updated only when the sender is known.
            gift.send_user?.let {
                LiveHelper.updateLeaderboard(activity, it, activity.rankMap, activity.leaderboardAdapter)
                activity.scrollToLeft()
            }

            val barrageList = LiveHelper.createBarrageList(
                gift.id,
                gift.room_id,
                gift.send_user?.username,
                gift.send_user?.tags?.groups?.firstOrNull()?.text,
                gift.send_hint,
                gift.num,
                gift.cover
            )
            LiveHelper.addBarrage(
                activity,
                barrageList,
                activity.barrageAdapter,
                activity.binding.rvChatLooklive,
                activity.mHandler
            )
        }
    }
}
