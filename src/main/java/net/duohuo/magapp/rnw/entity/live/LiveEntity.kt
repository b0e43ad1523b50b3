package net.duohuo.magapp.rnw.entity.live

/** The server's answer about the user's live show: status 0 ready (with its push address), else a message. */
class LiveEntity {
    /**
     * Null when unset, which is neither 0 nor any other status.
     */
    var status: Int? = null
    var message: String? = null
    var permission: String? = null
    var live: LiveBean? = null
    var push_stream: String? = null
    var push_stream_expire: String? = null
    var gift_num: String? = null
    var live_num: String? = null
}
