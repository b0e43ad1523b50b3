package common.base.core.live.listener;

/** Told the result code of a streaming check (1: passed). */
public interface MusicStateListener {
    /**
     * Any code other than 1 means the check did not pass.
     */
    void onResult(int code);
}
