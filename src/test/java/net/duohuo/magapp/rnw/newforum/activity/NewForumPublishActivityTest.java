/*
 * Exercises the forum publish screen: opening it the way the main tab's entry does, filling the
 * title row and a text block with pictures, previewing and publishing to the Backend server,
 * refusing an empty title, and saving and reopening drafts. The screen is a RecyclerView whose row
 * 0 holds the title and row 1 the first content block. Before any view holder is looked up, the
 * list is measured and laid out at 480x1600, because holders exist only for positions that have
 * been laid out. Pictures are added through PhotoSelectManager's selectedFiles and finishSelect,
 * after the add cell has started the picker.
 */
package net.duohuo.magapp.rnw.newforum.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

import common.base.core.draft.DraftManager;
import lib.base.common.photo.select.PhotoSelectManager;
import net.duohuo.magapp.rnw.Backend;
import net.duohuo.magapp.rnw.MainTabActivity;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.My.MyDraftActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewForumPublishActivityTest {

    @Rule
    public Backend backend = new Backend();

    /** The publish screen as MainTabActivity's 发帖 entry opens it, once its forum's config came. */
    static NewForumPublishActivity openFromMainTab() {
        // Scans the entries row and clicks each child whose text equals 发帖; every child is read as
        // a TextView.
        ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class).setup();
        MainTabActivity main = controller.get();
        LinearLayout entries = main.findViewById(R.id.ll_entries);
        for (int i = 0; i < entries.getChildCount(); i++) {
            if ("发帖".contentEquals(((TextView) entries.getChildAt(i)).getText())) {
                entries.getChildAt(i).performClick();
            }
        }
        controller.destroy(); // off the activity stack: other tests look for the main screen there
        // The started Intent is read from the main activity's shadow after it has been destroyed,
        // and the publish screen is then built from that Intent.
        return open(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Also used for the Intent that the drafts list starts, so a reopened draft goes through the
     * same wait and layout.
     */
    static NewForumPublishActivity open(Intent intent) {
        NewForumPublishActivity activity = Robolectric.buildActivity(NewForumPublishActivity.class, intent).setup().get();
        // The adapter is set only after the screen's data has arrived, so row lookups made before
        // it would find nothing.
        Backend.waitFor(() -> activity.recyclerView.getAdapter() != null);
        layOut(activity.recyclerView);
        return activity;
    }

    static void layOut(View view) {
        // EXACTLY specs give the list a fixed 480x1600 size, so layout binds the rows that fit in
        // that area.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
    }

    static View row(NewForumPublishActivity activity, int position) {
        // Lays the list out again before each lookup, so rows changed by earlier edits are bound;
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // .itemView would then throw.
        layOut(activity.recyclerView);
        return activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Only the path is set; the publish test expects these paths to come back as the attach urls
     * of the post.
     */
    private static FileEntity picked(String path) {
        FileEntity file = new FileEntity();
        file.setPath(path);
        return file;
    }

    @Test
    public void publishesTitleTextAndTwoImagesInOrder() {
        NewForumPublishActivity activity = openFromMainTab();
        assertEquals("本地生活", activity.publishForumTitle.getText().toString());
        ((EditText) row(activity, 0).findViewById(R.id.et_title)).setText("周末去哪");
        View block = row(activity, 1);
        ((EditText) block.findViewById(R.id.et_content)).setText("城西的公园开了");
        RecyclerView images = block.findViewById(R.id.rv_images);
        layOut(images);
        // Before any picture is chosen, position 0 of the grid is the add cell.
        images.findViewHolderForAdapterPosition(0).itemView.performClick(); // the add cell opens the picker
        // The regex deletes everything up to the last dot, so a short name such as
        // .photo.NewPhotoActivity becomes NewPhotoActivity.
        assertEquals("NewPhotoActivity", shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));
        PhotoSelectManager.getInstance().selectedFiles.add(picked("/sdcard/a.jpg"));
        PhotoSelectManager.getInstance().selectedFiles.add(picked("/sdcard/b.jpg"));
        PhotoSelectManager.getInstance().finishSelect();
        assertEquals(3, images.getAdapter().getItemCount()); // two pictures and the add cell

        activity.tv_forum_preview.performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        // Robolectric records started activities but does not launch them, so the preview screen
        // is built from the recorded Intent.
        ForumPreviewActivity previewActivity = Robolectric.buildActivity(ForumPreviewActivity.class, preview).setup().get();
        previewActivity.findViewById(R.id.tv_publish).performClick();
        // The preview finishes once the publish request has gone through, and only then is the
        // server's post list read.
        Backend.waitFor(() -> previewActivity.isFinishing());

        // The first post the server received carries the title, target forum id 1, and one text
        // item whose attaches keep the order in which the pictures were picked.
        JsonObject post = backend.server.forum.posts().get(0);
        assertEquals("周末去哪", post.get("title").getAsString());
        assertEquals(1, post.get("target_fid").getAsInt());
        JsonObject text = post.getAsJsonArray("items_data").get(0).getAsJsonObject();
        assertEquals("城西的公园开了", text.get("content").getAsString());
        JsonArray attaches = text.getAsJsonArray("attaches");
        assertEquals("/sdcard/a.jpg", attaches.get(0).getAsJsonObject().get("url").getAsString());
        assertEquals("/sdcard/b.jpg", attaches.get(1).getAsJsonObject().get("url").getAsString());
        // After publishing, the preview screen starts MainTabActivity.
        assertEquals(MainTabActivity.class.getName(), shadowOf(previewActivity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyTitleIsRefused() {
        NewForumPublishActivity activity = openFromMainTab();
        ((EditText) row(activity, 1).findViewById(R.id.et_content)).setText("只有正文");
        // Only the content is filled in, so the preview tap must show the title prompt and start
        // no activity.
        activity.tv_forum_preview.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce ends
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aSavedDraftReopensFromMyDrafts() {
        NewForumPublishActivity activity = openFromMainTab();
        ((EditText) row(activity, 0).findViewById(R.id.et_title)).setText("草稿标题");
        ((EditText) row(activity, 1).findViewById(R.id.et_content)).setText("草稿正文");
        // Back on a screen with text opens a confirm dialog, and confirming it stores the draft;
        // DraftManager.getDrafts(0) then holds exactly one.
        activity.onBackPressed();
        ((Custom2btnDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        assertEquals(1, DraftManager.getDrafts(0).size());

        MyDraftActivity drafts = Robolectric.buildActivity(MyDraftActivity.class).setup().get();
        // Lets the drafts screen finish loading its list before the RecyclerView is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = findRecycler(drafts.getWindow().getDecorView());
        layOut(list);
        // Tapping the first draft starts the publish screen again, and its title and content rows
        // must show the saved text.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        NewForumPublishActivity reopened = open(shadowOf(drafts).getNextStartedActivity());
        assertEquals("草稿标题", ((EditText) row(reopened, 0).findViewById(R.id.et_title)).getText().toString());
        assertEquals("草稿正文", ((EditText) row(reopened, 1).findViewById(R.id.et_content)).getText().toString());
    }

    @Test
    public void backWithOnlyAPictureOffersToSaveADraft() {
        NewForumPublishActivity activity = openFromMainTab();
        RecyclerView images = row(activity, 1).findViewById(R.id.rv_images);
        layOut(images);
        images.findViewHolderForAdapterPosition(0).itemView.performClick();
        PhotoSelectManager.getInstance().selectedFiles.add(picked("/sdcard/a.jpg"));
        PhotoSelectManager.getInstance().finishSelect();
        activity.onBackPressed();
        // The back press did not finish the screen, because a single picture is enough to raise
        // the save-draft dialog.
        assertFalse(activity.isFinishing());
        ((Custom2btnDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        assertEquals(1, DraftManager.getDrafts(0).size());
    }

    /**
     * Depth-first search that returns the first RecyclerView in child order, counting the view
     * itself, or null when the tree holds none.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
