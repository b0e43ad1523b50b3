/*
 * Lets a host report its name as a non-null string.
 */
package bridge.host

interface NameProvider {

    public fun getName(): String
}
