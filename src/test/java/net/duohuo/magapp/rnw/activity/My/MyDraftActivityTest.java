/*
 * Checks that a draft saved through DraftManager shows in MyDraftActivity's waiting-to-publish
 * fragment. It also checks that the row's delete control removes the draft from both the list and
 * the store. waitingPage finds that fragment among the activity's fragments. The test idles the
 * main looper after setup and after the click so posted list updates run before the assertions.
 */
package net.duohuo.magapp.rnw.activity.My;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import common.base.core.draft.DraftManager;

import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.My.fragment.WaitForPublishDraftFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyDraftActivityTest {

    /**
     * Throws AssertionError instead of returning null, so a missing fragment fails the test with a
     * clear message.
     */
    private static WaitForPublishDraftFragment waitingPage(MyDraftActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WaitForPublishDraftFragment) {
                return (WaitForPublishDraftFragment) fragment;
            }
        }
        throw new AssertionError("no waiting page");
    }

    @Test
    public void aSavedDraftIsListedAndItsDeleteRemovesIt() {
        // The draft is saved before the activity is built, so the first load finds it.
        DraftManager.insertDraft(-1L, 0, "7", "周末去哪", "城西的公园开了", 0, "12", "本地生活", 0, "", "{}", 2);
        MyDraftActivity activity = Robolectric.buildActivity(MyDraftActivity.class).setup().get();
        // Runs the work the fragment posted while loading drafts, so the list is filled and laid
        // out.
        shadowOf(Looper.getMainLooper()).idle();

        WaitForPublishDraftFragment page = waitingPage(activity);
        RecyclerView list = page.pullRecyclerView.getRecycleView();
        assertEquals(1, list.getAdapter().getItemCount());
        // Child 0 is the only row, since the adapter holds one item.
        View row = list.getChildAt(0);
        assertEquals("周末去哪", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("本地生活", ((TextView) row.findViewById(R.id.tv_forum_name)).getText().toString());

        row.findViewById(R.id.tv_delete).performClick();
        // Lets the deletion's posted updates run before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(DraftManager.getDrafts(0).isEmpty());
        // Child 1 of the fragment's root view is taken as the loading view. It shows the empty
        // message once no draft is left.
        View loading = ((ViewGroup) page.getView()).getChildAt(1);
        assertEquals(View.VISIBLE, loading.getVisibility()); // the empty message
    }
}
