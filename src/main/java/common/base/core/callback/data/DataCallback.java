package common.base.core.callback.data;

/**
 * Hands a piece of data back to the one who asked for it (a picked item, a chosen place, ...).
 */
public interface DataCallback<T> {
    /**
     * The implementer is the one that asked for the data.
     */
    void getData(T data);
}
