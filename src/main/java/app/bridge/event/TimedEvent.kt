package app.bridge.event

import app.bridge.ParamMap

data class TimedEvent(
        val eventName: String,
        val timestamp: Long,
        val params: ParamMap?
) : Comparable<TimedEvent> {
    /**
     * Orders events by timestamp, earliest first. Ties return -1 rather than 0, so sorted
     * collections keep both events.
     */
    override fun compareTo(other: TimedEvent): Int {
        return if (this.timestamp != other.timestamp) {
            compareValues(this.timestamp, other.timestamp)
        } else {
            // equal timestamps never compare as equal
            -1
        }
    }

    override fun toString(): String {
        return "Event(eventName=$eventName, timestamp=$timestamp, params=$params)"
    }
}
