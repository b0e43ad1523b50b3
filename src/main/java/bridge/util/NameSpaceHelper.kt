package bridge.util

/**
 * Bridge names with a namespace, such as "novel.updateReader".
 */
object NameSpaceHelper {
    fun getLastSegment(name: String): String = BridgeUtils.getLastSegment(name)
}
