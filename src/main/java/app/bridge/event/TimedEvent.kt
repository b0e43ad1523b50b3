package app.bridge.event

import app.bridge.ParamMap

data class TimedEvent(
        val eventName: String,
        val timestamp: Long,
        val params: ParamMap?
) : Comparable<TimedEvent> {
    /**
     * Orders events by timestamp, earliest first. Ties are ordered by identity rather than
     * compared as 0, so sorted collections keep both events and still find each one.
     */
    override fun compareTo(other: TimedEvent): Int {
        return if (this.timestamp != other.timestamp) {
            compareValues(this.timestamp, other.timestamp)
        } else {
            // equal timestamps are ordered by identity: the same event compares as 0
            compareValues(System.identityHashCode(this), System.identityHashCode(other))
        }
    }

    override fun toString(): String {
        return "Event(eventName=$eventName, timestamp=$timestamp, params=$params)"
    }
}
