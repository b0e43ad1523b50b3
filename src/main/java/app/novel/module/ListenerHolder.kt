/*
 * Base that can supply a FlowListener; it returns null unless a subclass overrides it.
 */
package app.novel.module

abstract class ListenerHolder {

    open fun getListener(): FlowListener? {
        return null
    }

}
