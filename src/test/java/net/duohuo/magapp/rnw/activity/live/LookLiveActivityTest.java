/*
 * Tests the live viewer LookLiveActivity against the Backend rule's live server, with the test
 * playing the streamer. post sends form requests to live paths, and an OkHttp WebSocket to the
 * show's room_url sends bullets and gifts as JSON. The tests follow a show from start to finish, a
 * reserved show's countdown, and the state with no show. They wait with Backend.waitFor on server
 * or screen state because answers arrive asynchronously.
 */
package net.duohuo.magapp.rnw.activity.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.duohuo.magapp.rnw.Backend;
import net.duohuo.magapp.rnw.MainTabActivity;
import net.duohuo.magapp.rnw.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

@RunWith(RobolectricTestRunner.class)
public class LookLiveActivityTest {

    @Rule
    public Backend backend = new Backend();

    /** A request of the streamer's app to the server. */
    private void post(String path, String form) throws Exception {
        // The call runs synchronously and its response is closed at once, since only its effect on
        // server state matters. A failed call throws and fails the test.
        new OkHttpClient().newCall(new Request.Builder().url(backend.server.baseUrl() + path)
                .post(RequestBody.create(form, MediaType.get("application/x-www-form-urlencoded"))).build()).execute().close();
    }

    /**
     * From the main screen's 看直播: another viewer's bullet (polled) and gift (from the room) show in the
     * barrage, the gift's sender tops the popularity list, and the streamer's finish ends the show here.
     */
    @Test
    public void bulletAndGiftShowUntilTheShowEnds() throws Exception {
        post("live/start", "title=" + URLEncoder.encode("夜读", StandardCharsets.UTF_8));
        // The empty listener ignores what the room sends back; the socket is used only to send.
        WebSocket room = new OkHttpClient().newWebSocket(new Request.Builder()
                .url(backend.server.live.show.get("room_url").getAsString()).build(), new WebSocketListener() {});
        room.send("{\"type\":\"bullet\",\"data\":{\"content\":\"好听\",\"user\":{\"uid\":7,\"username\":\"阿木\"}}}");
        // The server keeps the bullet in the show's bullets array, so it is there before the
        // viewer opens.
        Backend.waitFor(() -> backend.server.live.show.getAsJsonArray("bullets").size() == 1);

        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        LinearLayout entries = main.findViewById(R.id.ll_entries);
        // Clicks every entry whose text is the look-live string. Each child is cast to Button.
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (main.getString(R.string.look_live).contentEquals(((Button) entries.getChildAt(i)).getText())) {
                entries.getChildAt(i).performClick();
            }
        }
        // The viewer is built from the intent the main screen started.
        LookLiveActivity activity = Robolectric.buildActivity(LookLiveActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The one barrage item is the earlier bullet, and an online count of 2 covers the test's
        // socket and the viewer.
        Backend.waitFor(() -> activity.getBarrageAdapter().getItemCount() == 1 && backend.server.live.online() == 2);
        assertEquals("夜读", activity.getBinding().tvNameLooklive.getText().toString());

        room.send("{\"type\":\"gift\",\"data\":{\"send_user\":{\"uid\":7,\"username\":\"阿木\"},\"send_hint\":\"送出玫瑰\",\"num\":\"2\"}}");
        Backend.waitFor(() -> activity.getBarrageAdapter().getItemCount() == 2);
        // 100 ms of looper time lets the barrage list lay out both rows before its children are
        // read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("阿木：好听", ((TextView) activity.getBinding().rvChatLooklive.getChildAt(0)).getText().toString());
        // A gift reads as sender, hint, then x and its num, and the same text is toasted.
        assertEquals("阿木 送出玫瑰 x2", ((TextView) activity.getBinding().rvChatLooklive.getChildAt(1)).getText().toString());
        assertEquals("阿木 送出玫瑰 x2", ShadowToast.getTextOfLatestToast());

        activity.getBinding().rvLeaderboardLooklive.getChildAt(1).performClick(); // 更多
        LinearLayout list = ShadowDialog.getLatestDialog().findViewById(R.id.ll_list_dialog_live_bottom);
        // The popularity list loads into the dialog, and one row means the gift's sender alone.
        Backend.waitFor(() -> list.getChildCount() == 1);
        // The row reads rank, name and gift count, the count being the 2 sent.
        assertEquals("1  阿木  2礼物", ((TextView) list.getChildAt(0)).getText().toString());

        post("live/finish", "");
        // Status 2 is the state the finish request leads to.
        Backend.waitFor(() -> activity.getLiveStatus() == 2);
        assertEquals("直播已结束", activity.getBinding().tvStateLooklive.getText().toString());
        room.close(1000, "bye");
    }

    /** A reserved show counts down on the viewer's screen, then streams. */
    @Test
    public void reservedShowCountsDownToStreaming() throws Exception {
        // A start time ten minutes (600 000 ms) ahead in the server's date format.
        String start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 600_000));
        post("live/start", "title=t&type=1&start_time=" + URLEncoder.encode(start, StandardCharsets.UTF_8));
        LookLiveActivity activity = Robolectric.buildActivity(LookLiveActivity.class).setup().get();
        // The optional space in the pattern accepts the countdown text with or without it.
        Backend.waitFor(() -> activity.getBinding().tvStateLooklive.getText().toString().matches("距开播 ?\\d\\d:\\d\\d:\\d\\d"));
        // Status 0 is the waiting state before the start time.
        assertEquals(0, activity.getLiveStatus());
        // a tick a second of the looper's clock, whose start may lag the wall clock the test read
        for (int minute = 0; minute < 300 && activity.getLiveStatus() == 0; minute++) {
            // Each pass moves the looper clock one minute and stops once the status leaves 0. Up
            // to 300 passes leave room for the lag between the looper clock and the wall clock.
            ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        }
        // Status 1 means streaming, and the state text is then hidden.
        assertEquals(1, activity.getLiveStatus());
        assertEquals(View.GONE, activity.getBinding().tvStateLooklive.getVisibility());
    }

    /** Without a show the screen says so and asks for no room. */
    @Test
    public void noShowIsSaid() {
        LookLiveActivity activity = Robolectric.buildActivity(LookLiveActivity.class).setup().get();
        Backend.waitFor(() -> "没有直播".contentEquals(activity.getBinding().tvStateLooklive.getText()));
        // A null live id means the viewer asked for no room.
        assertEquals(null, activity.getLiveId());
    }
}
