/*
 * Checks the ItemTouchHelper callbacks of the publish screen and the cover picker: which rows may
 * be dragged and in which directions, and which moves are accepted and reorder the backing lists.
 * In the post list, the header at position 0 neither moves nor accepts drops. In each block's
 * picture grid, the last cell stays fixed while the grid has fewer than nine pictures. In the
 * cover row, images move only sideways and the last cell stays fixed. Each view holder is fetched
 * through at(), which lays the list out first.
 */
package net.duohuo.magapp.rnw.newforum.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.newforum.activity.SetCoverActivity;
import net.duohuo.magapp.rnw.newforum.adapter.ForumPublishAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TouchCallbacksTest {
    /**
     * Each constant holds drag directions with no swipe directions, so a callback that returns it
     * allows dragging only.
     */
    private static final int VERTICAL = ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    private static final int ALL = ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    private static final int HORIZONTAL = ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);

    /**
     * Measures and lays out the list at 1080x2400 on every call, because
     * findViewHolderForAdapterPosition returns null for a position that has not been laid out.
     */
    private static RecyclerView.ViewHolder at(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static List<CommonAttachEntity> images(String... urls) {
        List<CommonAttachEntity> images = new ArrayList<>();
        for (String url : urls) {
            CommonAttachEntity image = new CommonAttachEntity();
            image.setUrl(url);
            images.add(image);
        }
        return images;
    }

    /**
     * Builds a type 7 block with text and pictures; the tests read reorders back from
     * block.content and block.attaches.
     */
    private static ForumItemEntity block(String content, List<CommonAttachEntity> images) {
        ForumItemEntity block = new ForumItemEntity();
        block.setType(7);
        block.content = content;
        block.attaches = images;
        return block;
    }

    @Test
    public void postBlocksMoveBelowTheFixedHeader() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ForumItemEntity> blocks = new ArrayList<>();
        blocks.add(block("一", images("a", "b")));
        blocks.add(block("二", images("1", "2", "3", "4", "5", "6", "7", "8", "9")));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ForumPublishAdapter adapter = new ForumPublishAdapter(blocks, list);
        // The header is added before setAdapter, so adapter position 0 is the header and the two
        // blocks sit at positions 1 and 2, one above their list indexes.
        adapter.addHeaderView(new View(activity));
        list.setAdapter(adapter);

        PostItemTouchCallback posts = new PostItemTouchCallback(adapter, blocks);
        assertEquals(0, posts.getMovementFlags(list, at(list, 0)));
        assertEquals(VERTICAL, posts.getMovementFlags(list, at(list, 1)));
        assertFalse(posts.onMove(list, at(list, 1), at(list, 0)));
        // Row 2 holds blocks[1] ("二") and row 1 holds blocks[0]; after an accepted move the list
        // order is swapped, so blocks.get(0) is "二".
        assertTrue(posts.onMove(list, at(list, 2), at(list, 1)));
        assertEquals("二", blocks.get(0).content);

        // a block's picture grid: the add cell (fewer than 9 pictures) stays last; with 9 there is none
        RecyclerView grid = at(list, 2).itemView.findViewById(R.id.rv_images);
        // After the swap, list row 2 shows block "一" with pictures a and b, so its grid has a at
        // 0, b at 1 and the add cell at 2.
        ChooseImageTouchCallback images = new ChooseImageTouchCallback((ChooseImageTouchCallback.ItemTouchAdapter) grid.getAdapter());
        assertEquals(0, images.getMovementFlags(grid, at(grid, 2)));
        assertEquals(ALL, images.getMovementFlags(grid, at(grid, 1)));
        // A drop onto the add cell is refused; moving position 1 onto 0 puts b first in
        // blocks.get(1), which is now block "一".
        assertFalse(images.onMove(grid, at(grid, 0), at(grid, 2)));
        assertTrue(images.onMove(grid, at(grid, 1), at(grid, 0)));
        assertEquals("b", blocks.get(1).attaches.get(0).getUrl());
        // List row 1 now shows block "二" with nine pictures, so position 8 is a picture and may be
        // dragged in all four directions.
        RecyclerView full = at(list, 1).itemView.findViewById(R.id.rv_images);
        assertEquals(ALL, images.getMovementFlags(full, at(full, 8)));
    }

    @Test
    public void coverImagesMoveSidewaysBeforeTheFixedAddCell() {
        List<List<CommonAttachEntity>> chosen = new ArrayList<>();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The callback collects each confirmed attach list; the cover row then holds a, b and the
        // add cell at position 2.
        SetCoverActivity.navToActivity(host, images("a", "b"), "标题", (attaches, showType) -> chosen.add(attaches));
        Intent intent = shadowOf(host).getNextStartedActivity();
        SetCoverActivity cover = Robolectric.buildActivity(SetCoverActivity.class, intent).setup().get();
        RecyclerView row = cover.findViewById(R.id.rv_cover);
        ChooseImageTouchCallbackForPublish callback = new ChooseImageTouchCallbackForPublish((ChooseImageTouchCallbackForPublish.ItemTouchAdapter) row.getAdapter());
        // The add cell at position 2 cannot be dragged, and a picture may move left or right only;
        // a drop onto the add cell is refused.
        assertEquals(0, callback.getMovementFlags(row, at(row, 2)));
        assertEquals(HORIZONTAL, callback.getMovementFlags(row, at(row, 0)));
        assertFalse(callback.onMove(row, at(row, 1), at(row, 2)));
        assertTrue(callback.onMove(row, at(row, 1), at(row, 0)));

        ViewGroup styles = cover.findViewById(R.id.ll_styles);
        styles.getChildAt(1).performClick(); // one image
        cover.findViewById(R.id.tv_confirm).performClick();
        // After the move b comes first, and with the one-image style only that first picture is
        // handed to the callback.
        assertEquals("b", chosen.get(0).get(0).getUrl());
        assertEquals(1, chosen.get(0).size());
    }
}
