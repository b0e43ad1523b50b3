/*
 * Exercises the auto-read views of the reader. AutoReadSpeedView broadcasts a speed gear that
 * differs from the config's, and its exit button broadcasts the auto-read state 0.
 * AutoReadSettingView is added at the bottom centre of a given layout and removed after dismissal.
 * A full NovelReaderActivity turns one page every AUTO_PAGE_MILLIS divided by the gear, keeps the
 * page after exit, and stops at the book's end. Page text is compared after its first five
 * characters, with the pages held by Book.get().
 */
package app.reader.setting.autoread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.novel.proguard.ReaderConfig;
import com.bytedance.novel.proguard.rx_2;
import com.bytedance.novel.reader.Book;
import com.bytedance.novel.reader.NovelReaderActivity;
import com.bytedance.novel.reader.lib.widget.SectionSeekBar;
import com.bytedance.novel.reader.view.NovelReaderView;

import net.duohuo.magapp.rnw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.List;

import app.reader.core.ReaderClient;

@RunWith(RobolectricTestRunner.class)
public class AutoReadViewsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Book 7001 with a default ReaderConfig; both speed and setting views read the gear from it.
     */
    private final ReaderClient client = new ReaderClient(activity, new ReaderConfig(), "7001");

    @Test
    public void aNewSpeedIsBroadcastAndExitEndsAutoReading() {
        AutoReadSpeedView speed = new AutoReadSpeedView(activity, client);
        speed.c(client.getReaderConfig().getAutoPageSpeedGear()); // the same gear: nothing
        // A different gear broadcasts the speed change with the new gear as an extra.
        speed.c(6);
        // Exit broadcasts the auto-read state 0.
        speed.findViewById(R.id.tv_exit_auto_read).performClick();
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        // Only two broadcasts: the unchanged gear sent none.
        assertEquals(2, sent.size());
        assertEquals("reader_lib_action_auto_page_speed_changed", sent.get(0).getAction());
        assertEquals(6, sent.get(0).getIntExtra("key_auto_page_speed_gear", 0));
        assertEquals(rx_2.ACTION_AUTO_READ_STATE, sent.get(1).getAction());
        assertEquals(0, sent.get(1).getIntExtra("key_auto_read_state", -1));
    }

    @Test
    public void theSettingPillShowsAtTheBottomAndGoesOnDismiss() {
        FrameLayout reader = new FrameLayout(activity);
        activity.setContentView(reader);
        AutoReadSettingView pill = new AutoReadSettingView(activity, client);
        pill.showIn(reader);
        assertSame(reader, pill.getParent());
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, ((FrameLayout.LayoutParams) pill.getLayoutParams()).gravity);
        pill.dismiss();
        // Removal waits on the main looper; after 300 ms the pill has left the layout.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertEquals(0, reader.getChildCount());
    }

    @Test
    public void theReaderTurnsAPageEachTickOfTheGearUntilExitOrTheBooksEnd() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NovelReaderActivity.class).putExtra(NovelReaderActivity.BOOK_ID, "7001");
        NovelReaderActivity reader = Robolectric.buildActivity(NovelReaderActivity.class, intent).setup().get();
        TextView text = reader.findViewById(R.id.novel_reader_text);
        NovelReaderView page = (NovelReaderView) text.getParent();
        // The centre of the page view, in its own pixels.
        PointF middle = new PointF(page.getWidth() / 2f, page.getHeight() / 2f);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        page.getPager().a(middle);
        reader.findViewById(R.id.novel_reader_menu_auto_read).performClick();
        // At gear 3 one tick is AUTO_PAGE_MILLIS / 3, enough to turn from chapter 0 page 0 to page
        // 1.
        looper.idleFor(Duration.ofMillis(NovelReaderActivity.AUTO_PAGE_MILLIS / 3)); // gear 3
        // The shown text has five characters before the page text, cut off by substring(5).
        assertEquals(Book.get().chapters.get(0).page(1), text.getText().toString().substring(5));

        ((View) reader.findViewById(R.id.tv_setting_auto_read).getParent()).performClick(); // the speed panel
        looper.idle();
        SectionSeekBar bar = reader.findViewById(R.id.speed_seek_bar);
        // An ACTION_UP five section widths along the bar sets gear 6, as checked below.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.getSectionWidth() * 5, 0, 0));
        // At gear 6 one tick is AUTO_PAGE_MILLIS / 6; from chapter 0's second page it turns into
        // chapter 1, page 0.
        looper.idleFor(Duration.ofMillis(NovelReaderActivity.AUTO_PAGE_MILLIS / 6));
        assertEquals(6, NovelReaderActivity.client().getReaderConfig().getAutoPageSpeedGear());
        assertEquals(Book.get().chapters.get(1).page(0), text.getText().toString().substring(5));

        reader.findViewById(R.id.tv_exit_auto_read).performClick();
        // After exit, a full minute passes without a turn.
        looper.idleFor(Duration.ofMinutes(1));
        assertEquals(Book.get().chapters.get(1).page(0), text.getText().toString().substring(5));

        page.getPager().a(middle);
        reader.findViewById(R.id.novel_reader_menu_auto_read).performClick();
        // Restarted, auto reading runs to the last page, chapter 2 page 1, and then stops.
        looper.idleFor(Duration.ofMinutes(1));
        assertEquals(Book.get().chapters.get(2).page(1), text.getText().toString().substring(5));
        assertNull(reader.findViewById(R.id.tv_setting_auto_read)); // stopped at the end
    }
}
