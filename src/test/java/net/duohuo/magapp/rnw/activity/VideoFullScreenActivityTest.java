/*
 * Plays a four-second video in VideoFullScreenActivity through Robolectric's ShadowMediaPlayer,
 * which is given the duration for a URL on the Backend rule's server. The test first taps the
 * video to pause, drives the seek bar's listener to seek, and taps again to resume. It then lets
 * playback run to the end. Finally it tears the activity down while this test object is registered
 * on the application's bus, and onEvent fills posted with the String events sent during teardown.
 */
package net.duohuo.magapp.rnw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.qianfanyun.base.wedgit.playvideo.AliyunRenderView;

import net.duohuo.magapp.rnw.Backend;
import net.duohuo.magapp.rnw.MyApplication;
import net.duohuo.magapp.rnw.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSeekBar;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoFullScreenActivityTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Filled by onEvent only while the test is registered on the bus.
     */
    public final List<String> posted = new ArrayList<>();

    /**
     * Receives String events from the application's bus.
     */
    public void onEvent(String event) {
        posted.add(event);
    }

    private static void tap(View view) {
        // Down and up 50 ms apart at one point form a tap. The 400 ms idle then lets delayed click
        // handling run before the caller asserts.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    @Test
    public void playsPausesSeeksAndCompletesTheVideo() {
        String url = backend.server.baseUrl() + "video/file/sample.mp4";
        // MediaInfo(4000, 0) gives a 4000 ms duration and no preparation delay, so the shadow
        // player prepares at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(4000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoFullScreenActivity.class)
                .putExtra(VideoFullScreenActivity.VIDEO_PATH, url).putExtra(VideoFullScreenActivity.LOOP, false)
                .putExtra("isBackInit", true);
        ActivityController<VideoFullScreenActivity> controller = Robolectric.buildActivity(VideoFullScreenActivity.class, intent).setup();
        VideoFullScreenActivity activity = controller.get();
        AliyunRenderView video = activity.findViewById(R.id.videoview_video_fullscreen);
        SeekBar seekBar = activity.findViewById(R.id.seekbar_video_fullscreen);
        View play = activity.findViewById(R.id.play_video_fullscreen);
        // One second of looper time lets playback start and the progress updates move the bar past
        // 500 ms.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertTrue(video.isPlaying());
        // The seek bar's maximum is the duration in milliseconds.
        assertEquals(4000, seekBar.getMax());
        assertTrue(seekBar.getProgress() >= 500);

        tap(video);
        assertFalse(video.isPlaying());
        assertEquals(View.VISIBLE, play.getVisibility());

        // The listener is called directly in the order a real drag produces: start, a change with
        // fromUser true, then stop.
        SeekBar.OnSeekBarChangeListener drag = ((ShadowSeekBar) Shadow.extract(seekBar)).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seekBar);
        drag.onProgressChanged(seekBar, 3000, true); // the user drags the thumb to 3 s
        drag.onStopTrackingTouch(seekBar);
        ShadowLooper.idleMainLooper();
        assertEquals(3000, video.getCurrentPosition());
        // The label shows position over duration as mm:ss, so 3000 ms reads 00:03 and 4000 ms
        // reads 00:04.
        assertEquals("00:03 / 00:04", ((TextView) activity.findViewById(R.id.time_video_fullscreen)).getText().toString());

        tap(video);
        assertTrue(video.isPlaying());
        assertEquals(View.GONE, play.getVisibility());
        // From 3 s, 1.5 s of looper time passes the 4 s end, so playback completes and the play
        // control shows again.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertFalse(video.isPlaying());
        assertEquals(View.VISIBLE, play.getVisibility());

        // Registering only around teardown means posted holds just the events sent while pausing,
        // stopping and destroying. Exactly one video_init is expected.
        MyApplication.getBus().register(this);
        controller.pause().stop().destroy();
        MyApplication.getBus().unregister(this);
        assertEquals(List.of("video_init"), posted);
    }
}
