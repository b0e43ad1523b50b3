package shared.business.app.module.util.live

/**
 * The live room's player: prepared for the show's play address. Preparing the address it already
 * holds keeps it; an empty address prepares nothing.
 */
object LiveRoomManager {
    /** The address the player is prepared for, null before the first show. */
    var playUrl: String? = null
        /**
         * Only prepare changes it.
         */
        private set

    fun prepare(url: String?) {
        // A null or empty address, or the one already held, leaves playUrl as it is.
        if (!url.isNullOrEmpty() && url != playUrl) {
            playUrl = url
        }
    }
}
