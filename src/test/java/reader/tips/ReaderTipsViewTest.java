package reader.tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.novel.proguard.ReaderConfig;
import com.bytedance.novel.reader.NovelReaderActivity;
import com.bytedance.novel.reader.view.NovelReaderView;

import net.duohuo.magapp.rnw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.reader.core.ReaderClient;

@RunWith(RobolectricTestRunner.class)
public class ReaderTipsViewTest {

    @Test
    public void reachingTheFirstChapterShowsATipThatHidesItself() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        FrameLayout background = new FrameLayout(activity);
        background.setId(R.id.novel_tips_bg);
        background.setBackground(new GradientDrawable());
        background.setVisibility(View.GONE);
        TextView tip = new TextView(activity);
        tip.setId(R.id.novel_tips_first_chapter);
        tip.setVisibility(View.GONE);
        FrameLayout shelf = new FrameLayout(activity);
        shelf.setId(R.id.novel_tip_shelf_container);
        background.addView(tip);
        background.addView(shelf);
        container.addView(background);
        NovelReaderView readerView = new NovelReaderView(activity);

        ReaderTipsView tips = new ReaderTipsView(activity, new ReaderClient(activity, new ReaderConfig(), "7001"), container, readerView);
        assertSame(tips, readerView.getPager().getFirstFinalListener());
        readerView.getPager().getFirstFinalListener().c();
        assertEquals(View.VISIBLE, background.getVisibility());
        assertEquals("已经是第一章了", tip.getText().toString());
        tips.showTip(7, "ignored");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.GONE, background.getVisibility());
        assertEquals(View.GONE, tip.getVisibility());
    }

    @Test
    public void theReaderTipsTheFirstAndTheLastChapterAtTheBooksEnds() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NovelReaderActivity.class).putExtra(NovelReaderActivity.BOOK_ID, "7001");
        NovelReaderActivity reader = Robolectric.buildActivity(NovelReaderActivity.class, intent).setup().get();
        TextView tip = reader.findViewById(R.id.novel_tips_first_chapter);
        NovelReaderView page = (NovelReaderView) reader.findViewById(R.id.novel_reader_text).getParent();
        page.getPager().a(new PointF(1, 1)); // back on the first page
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("已经是第一章了", tip.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        while (reader.nextPage()) {
        }
        assertEquals("已经是最后一章了", tip.getText().toString());
    }
}
