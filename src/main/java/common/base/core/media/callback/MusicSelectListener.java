package common.base.core.media.callback;

/**
 * Hands the chosen music track to the screen that asked for it.
 */
public interface MusicSelectListener<T> {
    /**
     * Called with the chosen track. T is whatever type the asking screen uses.
     */
    void getData(T data);
}
