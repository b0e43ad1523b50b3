package net.duohuo.magapp.rnw.entity.live

import java.io.Serializable

/** A user of a live room: the streamer, a viewer who sends a bullet or a gift. */
class LiveUserEntity : Serializable {
    /**
     * Serializable so it can travel inside LiveBean; Tags and Group are too.
     */
    var uid: Int? = null
    var username: String? = null
    var avatar: String? = null
    var tags: Tags? = null
    /** The gifts the user sent in the room (the popularity list). */
    var gift_num: Int? = null

    class Tags : Serializable {
        var groups: List<Group>? = null
    }

    class Group : Serializable {
        var text: String? = null
    }
}
