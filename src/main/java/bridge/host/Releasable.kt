/*
 * Declares one release() call that takes no arguments and returns nothing.
 */
package bridge.host

interface Releasable {

    fun release()
}
