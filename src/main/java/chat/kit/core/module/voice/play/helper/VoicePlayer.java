package chat.kit.core.module.voice.play.helper;

import android.media.MediaPlayer;

import java.io.IOException;

/** Plays one voice message at a time (android.media.MediaPlayer); a listener hears when it ends. */
public class VoicePlayer {
    public interface OnStopListener {
        void onStop();
    }

    private MediaPlayer player;
    private OnStopListener listener;

    /** Plays the file or address, stopping what played before. False when it can't be played. */
    public boolean play(String path, OnStopListener listener) {
        // Stopping first releases the old player and notifies its listener before the new one
        // starts.
        stop();
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            // On completion the player releases itself, and the listener hears once.
            player.setOnCompletionListener(mp -> stop());
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            player.release();
            player = null;
            return false;
        }
        this.listener = listener;
        return true;
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
            if (listener != null) {
                OnStopListener stopped = listener;
                // Cleared before the call, so a listener that starts new playback from onStop
                // keeps the new listener in place.
                listener = null;
                stopped.onStop();
            }
        }
    }
}
