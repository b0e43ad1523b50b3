package shared.business.app.module.util.live

/** Asked each second while a live room waits for its show to start: sends the next countdown tick. */
interface IdleCallback {
    /**
     * Each call schedules only the next tick, not the whole countdown.
     */
    fun sendDelayedMessage()
}
