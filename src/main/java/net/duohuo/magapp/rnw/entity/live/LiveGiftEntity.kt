package net.duohuo.magapp.rnw.entity.live

/** A gift sent in a live room. */
class LiveGiftEntity {
    /**
     * num is text, as in LiveBarrageEntity, not an int.
     */
    var id: Int? = null
    var room_id: Int? = null
    var send_user: LiveUserEntity? = null
    var send_hint: String? = null
    var cover: String? = null
    var num: String? = null
}
