/*
 * Turns a fetched batch of bullets into barrage entries for LookLiveActivity, then shows them on
 * the main thread. Each bullet whose id the barrage adapter already lists is skipped. The others
 * are mapped to LiveBarrageEntity, queued in liveData only while liveStatus is 1, and grouped by
 * play second in activity.barrageMap. The activity's playTime and lastBulletSecond are then
 * updated, and BulletDisplayCoroutine takes over with the same liveData list.
 */
package net.duohuo.magapp.rnw.activity.live

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.duohuo.magapp.rnw.entity.live.LiveBarrageEntity
import net.duohuo.magapp.rnw.entity.live.LiveBulletEntity

class BulletBatchCoroutine(
    private val bullets: List<LiveBulletEntity>,
    private val activity: LookLiveActivity,
    private val liveData: MutableList<LiveBarrageEntity>
) {

    suspend fun run() {
        bullets.forEachIndexed { index, bullet ->
            val inBulletId = bullet.id in activity.barrageAdapter?.getBarrageList().orEmpty().map { it.id }
            if (!inBulletId) {
                // Only the first group tag is shown, and only when it is a level tag
                val userTag = try {
                    // A first group text of "LV5" is kept and "VIP" becomes an empty string; a
                    // missing user, tags or group list also gives an empty string.
                    bullet.user?.tags?.groups?.takeIf { it.isNotEmpty() }?.get(0)?.text.orEmpty()
                        .takeIf { it.contains("LV") || it.contains("lv") }.orEmpty()
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                val barrage = LiveBarrageEntity(
                    bullet.id,
                    activity.liveId,
                    bullet.room_id,
                    userTag,
                    bullet.user?.username,
                    bullet.content,
                    "",
                    "",
                    0
                )
                // Only live status 1 sends entries to the chat list, but every new bullet still
                // goes into barrageMap below.
                if (activity.liveStatus == 1) {
                    liveData.add(barrage)
                }

                // Bullets are grouped by play time in seconds
                val second = (bullet.play_time ?: 0L) / 1_000
                if (activity.barrageMap.containsKey(second)) {
                    activity.barrageMap[second]?.apply {
                        add(barrage)
                        activity.barrageMap[second] = this
                    }
                } else {
                    activity.barrageMap[second] = mutableListOf(barrage)
                }
            }

            // playTime takes the last bullet's time even when that bullet was skipped as a
            // duplicate.
            if (index == bullets.size - 1) {
                activity.playTime = bullet.play_time ?: 0L
            }
        }

        val keys = activity.barrageMap.keys.toList()
        // lastBulletSecond is the second-to-last key in the map's iteration order; with fewer than
        // two keys it keeps its old value.
        if (keys.size > 1) {
            activity.lastBulletSecond = keys[keys.size - 2]
        }

        // The display step touches views, so it runs on the main dispatcher after the batch is
        // processed.
        withContext(Dispatchers.Main) {
            BulletDisplayCoroutine(activity, liveData).run()
        }
    }
}
