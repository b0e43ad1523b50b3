/*
 * Drives PayContentVideoDetailActivity under Robolectric against the Backend rule's server,
 * checking four behaviours: locking of a paid video, a single like per user, the comment count,
 * and the retry message for a video the server lacks. Each test opens the activity with an Intent
 * carrying a videoId. Most tests open it through open(), which waits until the activity holds its
 * loaded video before any view is touched. Before each test a user is signed in and the sample
 * video is registered with ShadowMediaPlayer, so a bought video can actually start playing.
 */
package net.duohuo.magapp.rnw.fragment.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qianfanyun.base.wedgit.LoadingView;

import lib.common.http.HttpClient;
import net.duohuo.magapp.rnw.Backend;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.wedgit.playvideo.ContentPayVideoPlayView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import app.utils.common.ClickUtils;

import com.wangjing.dbhelper.model.UserDataEntity;
import vendor.toolkit.database.UserDatabase;

@RunWith(RobolectricTestRunner.class)
public class PayContentVideoDetailActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void signIn() {
        // lastClickTime is a static field, and static fields keep their value between tests run in
        // the same JVM, so it is reset to -1000 before each test.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", -1000L);
        // The user id 1 is the same id that markBought(1, "7") uses later, so the server's bought
        // record matches the signed-in user.
        UserDatabase.getInstance().saveUser(new Gson().fromJson("{\"user_id\":1,\"username\":\"小林\",\"token\":\"t-8f2c1a\"}", UserDataEntity.class));
        // ShadowMediaPlayer plays only data sources registered with addMediaInfo; this gives the
        // sample file a 2000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend.server.baseUrl() + "video/file/sample.mp4"), new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    /**
     * setup() runs create, start and resume; the wait returns once currentVideo is set, which
     * happens after the detail request has been answered.
     */
    private PayContentVideoDetailActivity open(String videoId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayContentVideoDetailActivity.class).putExtra("videoId", videoId);
        PayContentVideoDetailActivity activity = Robolectric.buildActivity(PayContentVideoDetailActivity.class, intent).setup().get();
        Backend.waitFor(() -> activity.currentVideo != null);
        return activity;
    }

    @Test
    public void aPaidVideoStaysLockedUntilTheServerCountsItBought() {
        // Video 7 is paid and not yet bought, so it opens locked, and a tap on the buy button
        // alone must not unlock it.
        PayContentVideoDetailActivity activity = open("7");
        ContentPayVideoPlayView player = activity.contentPlayView;
        assertTrue(player.isLocked());
        activity.findViewById(R.id.btn_pay_buy).performClick();
        // Runs what the buy tap posted to the main thread, so the checks below see the state after
        // the tap.
        ShadowLooper.idleMainLooper();
        assertTrue(player.isLocked());
        assertFalse(player.isPlaying());

        // A fresh activity is opened after markBought, so the unlocked state must come from a new
        // load of the video rather than from the first screen.
        backend.server.video.markBought(1, "7");
        ContentPayVideoPlayView bought = open("7").contentPlayView;
        Backend.waitFor(bought::isPlaying);
        assertFalse(bought.isLocked());
    }

    @Test
    public void aPraiseLikesOnceOnTheServer() {
        PayContentVideoDetailActivity activity = open("8");
        TextView praise = activity.findViewById(R.id.tv_praise_number);
        assertEquals("点赞", praise.getText().toString());
        activity.findViewById(R.id.ll_praise).performClick();
        Backend.waitFor(() -> praise.getText().toString().equals("1"));
        assertEquals(1, backend.server.video.likes("8"));
        // Advances the main looper's clock by 600 ms, so anything the first tap delayed up to that
        // point has run before the second praise view is tapped.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        activity.findViewById(R.id.rl_bottom_praise).performClick();
        // Waits one real second so that any answer to the second tap would have arrived; the label
        // and the server count must both still be 1.
        long answered = System.currentTimeMillis() + 1000;
        Backend.waitFor(() -> System.currentTimeMillis() > answered);
        assertEquals("1", praise.getText().toString());
        assertEquals(1, backend.server.video.likes("8"));
    }

    @Test
    public void aSentCommentIsListedAndCounted() {
        PayContentVideoDetailActivity activity = open("8");
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_comment_number)).getText().toString());
        activity.findViewById(R.id.rl_comment).performClick();
        ShadowLooper.idleMainLooper();
        // The reply field and the send button live in commentView's dialog, not in the activity
        // layout, so they are looked up through getDialog().
        EditText input = activity.commentView.getDialog().findViewById(R.id.et_reply_content);
        input.setText("拍得真好");
        activity.commentView.getDialog().findViewById(R.id.btn_reply_send).performClick();
        Backend.waitFor(() -> "3".equals(((TextView) activity.findViewById(R.id.tv_comment_number)).getText().toString()));
        assertEquals(4, activity.adapter.getItemCount() - 1);
    }

    @Test
    public void aVideoTheServerLacksShowsTheFailureAndATapAsksAgain() {
        // The activity is built directly rather than through open(), because open() waits for a
        // loaded video and this video fails to load.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayContentVideoDetailActivity.class).putExtra("videoId", "404");
        PayContentVideoDetailActivity activity = Robolectric.buildActivity(PayContentVideoDetailActivity.class, intent).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The LoadingView is taken as the last child of the content frame, and its message as the
        // second child of its first child.
        LoadingView loading = (LoadingView) content.getChildAt(content.getChildCount() - 1);
        TextView message = (TextView) ((ViewGroup) loading.getChildAt(0)).getChildAt(1);
        Backend.waitFor(() -> message.getText().toString().equals("加载失败，点击重试（1）"));

        // Requests made after this point go to a port with no listener, so the retry started by
        // the tap fails without any server answer.
        System.setProperty(HttpClient.BASE_URL_PROPERTY, "http://127.0.0.1:1/"); // nothing listens there
        loading.performClick();
        Backend.waitFor(() -> message.getText().toString().contains("（0）")); // asked again: no answer at all
    }
}
