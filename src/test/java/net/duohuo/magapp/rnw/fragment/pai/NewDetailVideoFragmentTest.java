package net.duohuo.magapp.rnw.fragment.pai;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.wangjing.dbhelper.model.UserDataEntity;

import net.duohuo.magapp.rnw.Backend;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.LoginActivity;
import net.duohuo.magapp.rnw.activity.Forum.SystemPostActivity;
import net.duohuo.magapp.rnw.fragment.pai.adapter.NewDetailVideoAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import app.utils.common.ClickUtils;
import vendor.toolkit.database.UserDatabase;

@RunWith(RobolectricTestRunner.class)
public class NewDetailVideoFragmentTest {

    @Rule
    public Backend backend = new Backend();

    private RecyclerView feed;
    private SystemPostActivity activity;

    @Before
    public void openFeed() {
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", -1000L);
        UserDatabase.getInstance().saveUser(new Gson().fromJson("{\"user_id\":1,\"username\":\"小林\",\"token\":\"t-8f2c1a\"}", UserDataEntity.class));
        activity = Robolectric.buildActivity(SystemPostActivity.class).setup().get();
        feed = activity.findViewById(R.id.rv_video_detail);
        Backend.waitFor(() -> feed.getAdapter().getItemCount() > 0 && feed.findViewHolderForAdapterPosition(0) != null);
    }

    @Test
    public void showsVideoRowsWhoseFollowAndLikeFlip() {
        NewDetailVideoAdapter.VideoViewHolder row = (NewDetailVideoAdapter.VideoViewHolder) feed.findViewHolderForAdapterPosition(0);
        assertEquals("@阿梅", row.usernameText.getText().toString());
        assertEquals("关注", row.followButton.getText().toString());
        row.followButton.performClick();
        Backend.waitFor(() -> "已关注".equals(row.followButton.getText().toString()));

        row.likeButton.performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Backend.waitFor(() -> backend.server.video.postLikes("9001") == 1);
        assertEquals("1", row.likeNumText.getText().toString());
    }

    @Test
    public void aVisitorsLikeGoesToLogin() {
        UserDatabase.getInstance().logout();
        ((NewDetailVideoAdapter.VideoViewHolder) feed.findViewHolderForAdapterPosition(0)).likeButton.performClick();
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, backend.server.video.postLikes("9001"));
    }

    @Test
    public void anAdRowWithoutAnAdLeavesTheFeed() {
        assertEquals(3, feed.getAdapter().getItemCount());
        feed.scrollToPosition(1);
        Backend.waitFor(() -> feed.getAdapter().getItemCount() == 2);
        assertEquals(127, feed.getAdapter().getItemViewType(1));
    }
}
