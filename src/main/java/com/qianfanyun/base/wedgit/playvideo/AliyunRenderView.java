/*
 * Plays video with a platform MediaPlayer drawn onto a TextureView, while also accepting the
 * player SDK's listener types. setDataSource builds a fresh player and prepares it asynchronously,
 * and a start asked before preparation is only recorded, then carried out by the prepared
 * callback. The texture's surface and the player can each arrive first; whichever comes second
 * connects them. The IPlayer setters wrap MediaPlayer listeners, and once a video is prepared a
 * tick posted on the view every 250 ms reports position, loop restarts, first rendering and
 * started or paused state.
 */
package com.qianfanyun.base.wedgit.playvideo;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;

import java.io.IOException;

/**
 * The video player's view (the player SDK's render view), handing on to android.media.MediaPlayer:
 * it plays the source set on a TextureView it holds, starting once the player is prepared if
 * start was asked before.
 */
public class AliyunRenderView extends FrameLayout implements TextureView.SurfaceTextureListener {
    private final TextureView textureView;
    private MediaPlayer player;
    private Surface surface;
    /**
     * True only between the player's prepared callback and release; every control and query checks
     * it, since MediaPlayer throws IllegalStateException when used before preparation.
     */
    private boolean prepared;
    /**
     * Set by start, cleared by pause and release, and read by the prepared callback.
     */
    private boolean startWhenPrepared;
    /**
     * Kept so that a player built later by setDataSource gets the same looping.
     */
    private boolean loop;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private MediaPlayer.OnErrorListener onErrorListener;

    public AliyunRenderView(Context context) {
        this(context, null);
    }

    public AliyunRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** Sets the video's address (a web address or a file path) and prepares it. */
    public void setDataSource(String source) {
        // Releasing also clears startWhenPrepared, so a start called before setDataSource is
        // forgotten; call start after setting the source.
        release();
        player = new MediaPlayer();
        player.setLooping(loop);
        // The surface may not exist yet, in which case onSurfaceTextureAvailable attaches it
        // later.
        if (surface != null) {
            player.setSurface(surface);
        }
        // The outer listener runs before the deferred start, so the IPlayer wrapper's volume and
        // tick are set up before playback begins.
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mp);
            }
            if (startWhenPrepared) {
                mp.start();
            }
        });
        player.setOnCompletionListener(mp -> {
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mp);
            }
        });
        // With no listener this returns false, and MediaPlayer then goes on to call its completion
        // listener.
        player.setOnErrorListener((mp, what, extra) -> onErrorListener != null && onErrorListener.onError(mp, what, extra));
        try {
            player.setDataSource(source);
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            if (onErrorListener != null) {
                onErrorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            }
        }
    }

    public void start() {
        // The wish is recorded first, so a call before preparation starts playback from the
        // prepared callback.
        startWhenPrepared = true;
        if (player != null && prepared) {
            player.start();
        }
    }

    public void pause() {
        // Clearing the wish also cancels a start still waiting for preparation.
        startWhenPrepared = false;
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public void seekTo(long millis) {
        if (player != null && prepared) {
            // MediaPlayer.seekTo takes an int of milliseconds, hence the cast.
            player.seekTo((int) millis);
        }
    }

    /** The video's length in milliseconds, 0 before it is prepared. */
    public long getDuration() {
        return player != null && prepared ? player.getDuration() : 0;
    }

    public long getCurrentPosition() {
        // Like getDuration, this gives 0 until the video is prepared.
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        if (player != null) {
            player.setLooping(loop);
        }
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    /** Stops and lets go of the player. */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        // Both flags are reset even when there was no player.
        prepared = false;
        startWhenPrepared = false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // A new Surface wraps the texture and goes to any existing player; setDataSource attaches
        // it when the surface comes first.
        surface = new Surface(texture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (player != null) {
            // The player is detached before the surface is released, so it never draws into a
            // released surface; returning true lets the TextureView release its SurfaceTexture.
            player.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window frees the player, so a view attached again needs setDataSource again.
        release();
    }

    // The player SDK's forms (IPlayer's listeners), answered from the MediaPlayer's events; while a
    // prepared video is held, a tick each positionInterval ms reports its position and its state.
    private static final long positionInterval = 250;
    private IPlayer.OnInfoListener onInfoListener;
    private IPlayer.OnRenderingStartListener onRenderingStartListener;
    private IPlayer.OnStateChangedListener onStateChangedListener;
    private boolean mute;
    private boolean rendered;
    /**
     * The last state sent through changeState, starting from the int default.
     */
    private int state;
    /**
     * The previous tick's position, compared with the next one to spot a jump back to the start.
     */
    private long lastPosition;
    private final Runnable positionTick = new Runnable() {
        @Override
        public void run() {
            // The tick stops rescheduling once the player is gone or unprepared; only the IPlayer
            // prepared wrapper posts it again.
            if (player == null || !prepared) {
                return;
            }
            if (isPlaying()) {
                // The first tick that finds the video playing reports the rendering start, once
                // per preparation because the prepared wrapper clears rendered.
                if (!rendered) {
                    rendered = true;
                    if (onRenderingStartListener != null) {
                        onRenderingStartListener.onRenderingStart();
                    }
                }
                long position = getCurrentPosition();
                // A position that went backwards while playing is taken as a loop restart, e.g.
                // 9800 followed by 120 reports LoopingStart.
                if (position < lastPosition && onInfoListener != null) {
                    onInfoListener.onInfo(new InfoBean(InfoCode.LoopingStart, 0));
                }
                lastPosition = position;
                if (onInfoListener != null) {
                    onInfoListener.onInfo(new InfoBean(InfoCode.CurrentPosition, position));
                }
                // changeState reports only changes, so a run of playing ticks sends started once.
                changeState(IPlayer.started);
            } else if (state == IPlayer.started) {
                changeState(IPlayer.paused);
            }
            postDelayed(this, positionInterval);
        }
    };

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        // The cast picks the MediaPlayer overload; both forms share one field, so this replaces
        // any MediaPlayer prepared listener set before.
        setOnPreparedListener((MediaPlayer.OnPreparedListener) mp -> {
            // The mute flag may have been set before this player existed, so it is applied on each
            // preparation.
            mp.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
            rendered = false;
            lastPosition = 0;
            changeState(IPlayer.prepared);
            listener.onPrepared();
            // Removing first keeps a single tick running per view when a new video is prepared.
            removeCallbacks(positionTick);
            post(positionTick);
        });
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        setOnCompletionListener((MediaPlayer.OnCompletionListener) mp -> {
            changeState(IPlayer.completion);
            listener.onCompletion();
        });
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        // Returning true stops MediaPlayer from also calling the completion listener after an
        // error; the what code becomes the ErrorInfo.
        setOnErrorListener((MediaPlayer.OnErrorListener) (mp, what, extra) -> {
            changeState(IPlayer.error);
            listener.onError(new ErrorInfo(what));
            return true;
        });
    }

    public void setOnInfoListener(IPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnRenderingStartListener(IPlayer.OnRenderingStartListener listener) {
        onRenderingStartListener = listener;
    }

    public void setOnStateChangedListener(IPlayer.OnStateChangedListener listener) {
        onStateChangedListener = listener;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        if (player != null) {
            // The flag is kept so a player built later is muted too, through the IPlayer prepared
            // wrapper.
            player.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
        }
    }

    public void seekTo(long millis, IPlayer.SeekMode mode) {
        // Setting the target in advance keeps a backward seek from being reported as a loop
        // restart on the next tick; the seek mode is not used.
        lastPosition = millis;
        seekTo(millis);
    }

    private void changeState(int newState) {
        if (state != newState) {
            state = newState;
            if (onStateChangedListener != null) {
                onStateChangedListener.onStateChanged(newState);
            }
        }
    }
}
