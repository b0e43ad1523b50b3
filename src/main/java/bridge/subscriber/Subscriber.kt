/*
 * Holds a subscriber object, its reflective Method (settable only within the module) and a mutable
 * active flag.
 */
package bridge.subscriber

import java.lang.reflect.Method

class Subscriber internal constructor(
    subscriber: Any,
    method: Method? = null,
    active: Boolean = false
) {
    val subscriber: Any = subscriber
    var method: Method? = method
        internal set
    var active: Boolean = active

}
