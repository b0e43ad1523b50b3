/*
 * Mutable value under a fixed name. It starts null, with an empty label, and enabled.
 */
package app.state

public class NamedValue(public val name: String) {
    public var value: Any? = null
    public var label: String = ""
    public var enabled: Boolean = true
}
