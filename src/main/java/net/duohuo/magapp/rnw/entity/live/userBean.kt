package net.duohuo.magapp.rnw.entity.live

/** A user of a reward or gift leaderboard row; a bean with every field null is the row's "more" item. */
class userBean(
    val uid: Int?,
    val user_id: Int?,
    val avatar: String?,
    val username: String?,
    val gender: Int?,
    val level: Int?,
    val tag: String?,
    val gift_num: Int?,
    val reward_num: Int?,
    val direct: String?,
    val extra: String?
)
