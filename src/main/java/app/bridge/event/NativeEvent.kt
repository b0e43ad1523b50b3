/*
 * Pairs an event name with optional params; toString labels it Js2NativeEvent.
 */
package app.bridge.event

import app.bridge.ParamMap

data class NativeEvent(val eventName: String, val params: ParamMap?) {
    override fun toString(): String {
        return "Js2NativeEvent(eventName=$eventName, params=$params)"
    }
}
