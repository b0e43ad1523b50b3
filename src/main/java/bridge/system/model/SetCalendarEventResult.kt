package bridge.system.model

/**
 * x.setCalendarEvent result: the event's identifier in the calendar provider.
 */
class SetCalendarEventResult(val identifier: String) {
    /**
     * The identifier is the provider's row id as text.
     */
    companion object {
        @JvmStatic
        fun toMap(result: SetCalendarEventResult): Map<String, Any> = mapOf("identifier" to result.identifier)
    }
}
