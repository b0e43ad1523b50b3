package net.duohuo.magapp.rnw.entity.live

/** One line of a room's barrage: a bullet, or a gift (with its number and cover). */
class LiveBarrageEntity(
    var id: Int?,
    var liveId: Int?,
    var room_id: Int?,
    var tag: String?,
    var username: String?,
    var content: String?,
    var num: String?,
    var cover: String?,
    var type: Int
)
