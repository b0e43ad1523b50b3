package lib.common.base.media.live;

/** Told the streaming session's troubles: a restart it handled, audio it could not record. */
public interface StreamingSessionCallback {
    /**
     * Both receive the integer code the session passes with the event.
     */
    void onRestartStreamingHandled(int code);

    void onRecordAudioFailedHandled(int code);
}
