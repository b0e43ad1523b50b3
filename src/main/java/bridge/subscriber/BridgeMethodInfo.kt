package bridge.subscriber

/**
 * A registered bridge method: its name and the class that answers it.
 */
class BridgeMethodInfo(val name: String, val owner: Class<*>)
