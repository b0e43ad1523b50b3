package net.duohuo.magapp.rnw.entity.live

/** A bullet (a viewer's message) of a live room. */
class LiveBulletEntity {
    /**
     * Every field is nullable; a bullet without a user or content is not ruled out here.
     */
    var id: Int? = null
    var room_id: Int? = null
    var user: LiveUserEntity? = null
    var content: String? = null
    var play_time: Long? = null
}
