package common.base.core.live.listener;

/** Told the background music's progress on the stream (milliseconds) and its play/pause changes. */
public interface MusicProgressListener {
    /**
     * pro and max are both in milliseconds, so pro / max is the share played.
     */
    void onProgress(long pro, long max);

    void onStateChanged();
}
