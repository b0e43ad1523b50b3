package s.b.a.a.e0.scroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScrollHelperTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private RecyclerView recyclerWithRows(RecyclerView.LayoutManager layoutManager) {
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return 50;
            }
        });
        activity.setContentView(recycler, new FrameLayout.LayoutParams(400, 400));
        recycler.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 400, 400);
        return recycler;
    }

    private static ScrollHelper helperOn(View view) {
        ScrollHelper helper = new ScrollHelper();
        helper.setProvider(() -> view);
        return helper;
    }

    @Test
    public void recyclerViewIsAtTopUntilScrolled() {
        RecyclerView recycler = recyclerWithRows(new LinearLayoutManager(activity));
        ScrollHelper helper = helperOn(recycler);
        assertTrue(helper.isAtTop());
        recycler.scrollBy(0, 150);
        assertFalse(helper.isAtTop());
        recycler.scrollBy(0, -150);
        assertTrue(helper.isAtTop());
        // a grid is a LinearLayoutManager too; a staggered grid can't tell and counts as scrolled
        assertTrue(helperOn(recyclerWithRows(new GridLayoutManager(activity, 2))).isAtTop());
        assertFalse(helperOn(recyclerWithRows(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL))).isAtTop());
    }

    @Test
    public void scrollViewAndMissingViews() {
        ScrollView scrollView = new ScrollView(activity);
        View tall = new View(activity);
        tall.setMinimumHeight(1000);
        scrollView.addView(tall);
        scrollView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        scrollView.layout(0, 0, 400, 400);
        ScrollHelper helper = helperOn(scrollView);
        assertTrue(helper.isAtTop());
        scrollView.setScrollY(20);
        assertFalse(helper.isAtTop());
        assertTrue(new ScrollHelper().isAtTop());
        assertTrue(helperOn(null).isAtTop());
        try {
            helperOn(new TextView(activity)).isAtTop();
            throw new AssertionError("expected an IllegalStateException");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void fling2MovesARecyclerViewVertically() {
        RecyclerView recycler = recyclerWithRows(new LinearLayoutManager(activity));
        helperOn(recycler).fling2(4000, 0, 0);
        assertEquals(RecyclerView.SCROLL_STATE_SETTLING, recycler.getScrollState());
        helperOn(new TextView(activity)).fling2(4000, 0, 0); // any other view is ignored
    }
}
