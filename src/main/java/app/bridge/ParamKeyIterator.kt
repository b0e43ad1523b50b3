/*
 * Walks a ParamMap's key names; call hasNextKey before each nextKey.
 */
package app.bridge

interface ParamKeyIterator {
    fun hasNextKey(): Boolean
    fun nextKey(): String
}
