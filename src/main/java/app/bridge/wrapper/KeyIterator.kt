/*
 * Wraps a String iterator as ParamKeyIterator; check hasNextKey before each nextKey.
 */
package app.bridge.wrapper

import app.bridge.ParamKeyIterator

internal class KeyIterator(
    private val origin: Iterator<String>
) : ParamKeyIterator {
    override fun nextKey(): String = origin.next()

    override fun hasNextKey(): Boolean = origin.hasNext()
}
