/*
 * These tests drive the video-detail feed inside `SystemPostActivity` against the `Backend` rule's
 * server. `openFeed` clears the click throttle, logs in user 1, opens the activity and waits until
 * row 0 is bound. The tests then follow, like, comment and reward through the row's buttons, and
 * check both the row's texts and what the server recorded. They also cover the visitor path and
 * the removal of an ad row that has no ad. `ClickUtils.lastClickTime` is set by reflection to
 * decide whether a tap counts as too soon after another.
 */
package net.duohuo.magapp.rnw.fragment.pai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.wangjing.dbhelper.model.UserDataEntity;

import net.duohuo.magapp.rnw.Backend;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.LoginActivity;
import net.duohuo.magapp.rnw.activity.Forum.SystemPostActivity;
import net.duohuo.magapp.rnw.activity.Pai.RewardActivity;
import net.duohuo.magapp.rnw.fragment.pai.adapter.NewDetailVideoAdapter;
import net.duohuo.magapp.rnw.wedgit.video.VideoCommentListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import app.utils.common.ClickUtils;
import billing.PayService;
import vendor.toolkit.database.UserDatabase;

@RunWith(RobolectricTestRunner.class)
public class NewDetailVideoFragmentTest {

    @Rule
    public Backend backend = new Backend();

    private RecyclerView feed;
    private SystemPostActivity activity;

    @Before
    public void openFeed() {
        // Puts the last tap far in the past so the tests' first taps are not throttled.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", -1000L);
        UserDatabase.getInstance().saveUser(new Gson().fromJson("{\"user_id\":1,\"username\":\"小林\",\"token\":\"t-8f2c1a\"}", UserDataEntity.class));
        activity = Robolectric.buildActivity(SystemPostActivity.class).setup().get();
        feed = activity.findViewById(R.id.rv_video_detail);
        // The feed loads from the server, so both the item count and a bound holder for row 0 are
        // awaited.
        Backend.waitFor(() -> feed.getAdapter().getItemCount() > 0 && feed.findViewHolderForAdapterPosition(0) != null);
    }

    @Test
    public void showsVideoRowsWhoseFollowAndLikeFlip() {
        NewDetailVideoAdapter.VideoViewHolder row = (NewDetailVideoAdapter.VideoViewHolder) feed.findViewHolderForAdapterPosition(0);
        assertEquals("@阿梅", row.usernameText.getText().toString());
        assertEquals("关注", row.followButton.getText().toString());
        row.followButton.performClick();
        // The label changes only after the server answers the follow request.
        Backend.waitFor(() -> "已关注".equals(row.followButton.getText().toString()));

        // A last tap set to now makes the next tap too soon.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", SystemClock.elapsedRealtime());
        row.likeButton.performClick(); // too soon after another tap: ignored, and the button still takes taps
        assertTrue(row.likeButton.isClickable());
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", -1000L);
        row.likeButton.performClick();
        // Lets the delayed work posted by the like run, up to 300 ms of main-looper time.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // The server counts likes for post "9001". Exactly one proves the throttled tap sent
        // nothing.
        Backend.waitFor(() -> backend.server.video.postLikes("9001") == 1);
        assertEquals("1", row.likeNumText.getText().toString());
    }

    @Test
    public void aVisitorsLikeGoesToLogin() {
        UserDatabase.getInstance().logout();
        ((NewDetailVideoAdapter.VideoViewHolder) feed.findViewHolderForAdapterPosition(0)).likeButton.performClick();
        // Without a logged-in user, a like opens login and records nothing on the server.
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, backend.server.video.postLikes("9001"));
    }

    @Test
    public void anAdRowWithoutAnAdLeavesTheFeed() {
        assertEquals(3, feed.getAdapter().getItemCount());
        // Scrolling binds position 1, the ad row. With no ad to show, it removes itself, which
        // leaves 2 items.
        feed.scrollToPosition(1);
        Backend.waitFor(() -> feed.getAdapter().getItemCount() == 2);
        // The row that moves up into position 1 has view type 127.
        assertEquals(127, feed.getAdapter().getItemViewType(1));
    }

    private ListView openComments(NewDetailVideoAdapter.VideoViewHolder row) {
        row.replyButton.performClick();
        ShadowLooper.idleMainLooper();
        // The comment sheet is held in a private field of the row holder and read by reflection.
        VideoCommentListView sheet = ReflectionHelpers.getField(row, "commentListView");
        return sheet.getView().findViewById(R.id.lv_video_comment);
    }

    @Test
    public void aPostsCommentsListOverTheBoxAndASentOneJoins() {
        NewDetailVideoAdapter.VideoViewHolder row = (NewDetailVideoAdapter.VideoViewHolder) feed.findViewHolderForAdapterPosition(0);
        ListView list = openComments(row);
        View sheet = list.getRootView();
        // The post starts with no comments, so the empty notice shows once loading ends.
        Backend.waitFor(() -> sheet.findViewById(R.id.tv_video_comment_empty).getVisibility() == View.VISIBLE);
        ((EditText) sheet.findViewById(R.id.et_reply_content)).setText("真美");
        sheet.findViewById(R.id.btn_reply_send).performClick();
        Backend.waitFor(() -> list.getCount() == 1);
        // Each list entry is the author's name and the comment, joined by a full-width colon.
        assertEquals("小林：真美", list.getItemAtPosition(0));
        assertEquals(View.GONE, sheet.findViewById(R.id.tv_video_comment_empty).getVisibility());
        assertEquals("1", row.replyNumText.getText().toString());

        // Reopening loads the comments again. The sent one comes back from the server.
        ListView again = openComments(row);
        Backend.waitFor(() -> again.getCount() == 1);
        assertEquals("小林：真美", again.getItemAtPosition(0));
    }

    @Test
    public void aTappedRewardAmountIsPaidForTheAuthor() {
        // Logs in as user 2 instead of the default user.
        UserDatabase.getInstance().saveUser(new Gson().fromJson("{\"user_id\":2,\"username\":\"阿梅\",\"token\":\"t-3d94be\"}", UserDataEntity.class));
        // The first scroll triggers the ad row's removal. The second makes the row that moves into
        // position 1 bound.
        feed.scrollToPosition(1);
        Backend.waitFor(() -> feed.getAdapter().getItemCount() == 2);
        feed.scrollToPosition(1);
        Backend.waitFor(() -> feed.findViewHolderForAdapterPosition(1) != null);
        ((NewDetailVideoAdapter.VideoViewHolder) feed.findViewHolderForAdapterPosition(1)).giftButton.performClick();
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        RewardActivity reward = Robolectric.buildActivity(RewardActivity.class, intent).setup().get();
        ListView amounts = reward.findViewById(R.id.lv_simple_list);
        Backend.waitFor(() -> amounts.getAdapter() != null);

        // Taps the second amount. With no answer set on `PayService`, the payment comes back
        // unpaid and the screen stays open.
        amounts.performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        assertEquals("未支付", ShadowToast.getTextOfLatestToast());
        assertFalse(reward.isFinishing());
        // Answered as paid, the same tap closes the reward screen.
        PayService.answerNextWith(PayService.PAID);
        amounts.performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        assertTrue(reward.isFinishing());
    }
}
