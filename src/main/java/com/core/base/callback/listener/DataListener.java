package com.core.base.callback.listener;

/**
 * Hands a value back to the screen that asked for it.
 */
public interface DataListener<T> {
    /**
     * A callback rather than a getter: the implementer receives t.
     */
    void getData(T t);
}
