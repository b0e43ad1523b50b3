/*
 * Tests CashDetailActivity, which lists the logged-in user's records from the Backend server with
 * paging and a footer row. logIn saves a user parsed from JSON into UserDatabase before the
 * activity opens. open builds the activity with a cash_type extra, and footer lays out the list so
 * its last row can be read. The tests cover paging to the end, the empty state with no user, type
 * 0 against type 1, and a user without records.
 */
package net.duohuo.magapp.rnw.activity.My.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.wangjing.dbhelper.model.UserDataEntity;

import net.duohuo.magapp.rnw.Backend;
import net.duohuo.magapp.rnw.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import vendor.toolkit.database.UserDatabase;

@RunWith(RobolectricTestRunner.class)
public class CashDetailActivityTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * A cash_type of 1 shows amounts in 元 and 0 shows them in 金币, as the tests below assert.
     */
    private static CashDetailActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CashDetailActivity.class).putExtra("cash_type", type);
        return Robolectric.buildActivity(CashDetailActivity.class, intent).setup().get();
    }

    private static void logIn(String answer) {
        // Must run before open, because the activity loads records for whichever user is saved.
        UserDatabase.getInstance().saveUser(new Gson().fromJson(answer, UserDataEntity.class));
    }

    private static String footer(CashDetailActivity activity) {
        // The footer is the adapter's last item, after all records.
        int last = activity.rv_content.getAdapter().getItemCount() - 1;
        activity.rv_content.scrollToPosition(last);
        // Measuring and laying out at a fixed 480 by 800 makes the RecyclerView bind the
        // scrolled-to row, so findViewHolderForAdapterPosition has a holder to return.
        activity.rv_content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        activity.rv_content.layout(0, 0, 480, 800);
        return ((TextView) activity.rv_content.findViewHolderForAdapterPosition(last).itemView).getText().toString();
    }

    @Test
    public void pagesThroughTheLoggedInUsersRecords() {
        logIn("{\"user_id\":1,\"username\":\"小林\",\"token\":\"t-8f2c1a\"}");
        CashDetailActivity activity = open(1);
        // More than one item means records arrived besides the footer.
        Backend.waitFor(() -> activity.rv_content.getAdapter().getItemCount() > 1);
        assertEquals(11, activity.rv_content.getAdapter().getItemCount()); // ten records and the footer
        assertEquals("128.50", activity.tv_total_num.getText().toString());
        assertEquals("元", activity.tv_unit.getText().toString());
        assertEquals("红包收入  2026-11-01 10:00  +5.00",
                ((TextView) activity.rv_content.findViewHolderForAdapterPosition(0).itemView).getText().toString());

        activity.rv_content.smoothScrollToPosition(10); // to the end: the next page comes
        // 100 steps of 16 ms, about 1.6 s of looper time, let the smooth scroll run frame by
        // frame. This reaches the list's end, which requests the next page.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        // 14 items are 10 records from the first page, 3 from the second, and the footer.
        Backend.waitFor(() -> activity.rv_content.getAdapter().getItemCount() == 14);
        // The footer now says there is no more, because the server has no further page.
        assertEquals("没有更多了", footer(activity));
    }

    @Test
    public void backClosesTheEmptyScreen() {
        UserDatabase.getInstance().logout();
        CashDetailActivity activity = open(1); // no one logged in: the empty state shows
        View decor = activity.getWindow().getDecorView();
        ArrayList<View> empty = new ArrayList<>();
        // findViewsWithText appends matches into empty, so the list fills on the first poll that
        // finds the no-data text. isShown then also requires the view and its parents to be
        // visible.
        Backend.waitFor(() -> {
            decor.findViewsWithText(empty, activity.getString(R.string.cash_detail_no_data), View.FIND_VIEWS_WITH_TEXT);
            return !empty.isEmpty() && empty.get(0).isShown();
        });
        int[] at = new int[2];
        // The touch is dispatched through the window 10 px inside the back control's top-left
        // corner. It hits whatever view lies there, which must be the back control for the
        // activity to finish.
        activity.rl_finish.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 10, at[1] + 10, 0));
        }
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherTypesAndUsers() {
        logIn("{\"user_id\":1,\"token\":\"t-8f2c1a\"}");
        CashDetailActivity gold = open(0);
        Backend.waitFor(() -> gold.rv_content.getAdapter().getItemCount() > 1);
        // Four items are three gold records and the footer.
        assertEquals(4, gold.rv_content.getAdapter().getItemCount());
        assertEquals("金币", gold.tv_unit.getText().toString());

        logIn("{\"user_id\":2,\"token\":\"t-3d94be\"}"); // a user without records
        CashDetailActivity empty = open(1);
        // A total of 0 marks the load as done for user 2, after which only the footer is listed.
        Backend.waitFor(() -> "0".contentEquals(empty.tv_total_num.getText()));
        assertEquals(1, empty.rv_content.getAdapter().getItemCount());
    }
}
