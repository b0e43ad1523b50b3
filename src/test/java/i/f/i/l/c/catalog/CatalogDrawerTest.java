/*
 * Runs the novel reader's catalog in two ways. First, a CatalogDrawer is built by hand over a
 * hand-made title view and list, and a CatalogAdapter is filled with chapters. The test checks
 * lock icons, jumpTo bounds and the URL the title area opens. Second, a full NovelReaderActivity
 * is started for book 7001. The test opens the catalog from the menu, checks that the current
 * chapter is marked, and opens a tapped chapter.
 */
package i.f.i.l.c.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.novel.channel.NovelWebActivity;
import com.bytedance.novel.data.NeedPlay;
import com.bytedance.novel.data.NovelDataManager;
import com.bytedance.novel.data.PurchaseStatus;
import com.bytedance.novel.data.item.NovelChapterInfo;
import com.bytedance.novel.proguard.CatalogItem;
import com.bytedance.novel.proguard.ReaderConfig;
import com.bytedance.novel.reader.Book;
import com.bytedance.novel.reader.NovelReaderActivity;
import com.bytedance.novel.reader.view.NovelReaderView;
import com.bytedance.novel.reader.view.catalog.CatalogPresenter;

import net.duohuo.magapp.rnw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.host.ui.NovelWebRouteKt;
import app.reader.core.ReaderClient;

@RunWith(RobolectricTestRunner.class)
public class CatalogDrawerTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Builds the five views that the drawer looks up by id, each of the type it expects. They are
     * held in one LinearLayout so findViewById on it reaches them.
     */
    private ViewGroup titleView() {
        LinearLayout title = new LinearLayout(activity);
        int[] ids = {R.id.drawer_content_top, R.id.book_name, R.id.book_author, R.id.drawer_title_container, R.id.drawer_click_area};
        View[] views = {new LinearLayout(activity), new TextView(activity), new TextView(activity), new RelativeLayout(activity), new RelativeLayout(activity)};
        for (int i = 0; i < ids.length; i++) {
            views[i].setId(ids[i]);
            title.addView(views[i]);
        }
        return title;
    }

    @Test
    public void theCatalogListsTheChaptersLocksUnpaidOnesAndJumpsWithinTheBook() {
        shadowOf(Looper.getMainLooper()).idle(); // the SDK start of MyApplication
        // Points the novel web pages at the local server; the detail URL checked at the end must
        // start with this base.
        System.setProperty(NovelWebRouteKt.NOVEL_URL_PROPERTY, "http://127.0.0.1:18080/");
        ReaderClient client = new ReaderClient(activity, new ReaderConfig(), Book.get().bookId);
        ListView list = new ListView(activity);
        ViewGroup title = titleView();
        CatalogDrawer drawer = new CatalogDrawer(activity, title, list, client);
        // An empty anonymous IndexProvider is enough because the test sets items directly.
        CatalogAdapter adapter = new CatalogAdapter(new com.bytedance.novel.proguard.IndexProvider<Object>() {
        }, client.getReaderConfig());
        adapter.bindCatalogView(drawer);
        List<CatalogItem> items = new ArrayList<>();
        for (Book.Chapter c : Book.get().chapters) {
            // Only the first chapter is free; every later one is paid and none is bought, which is
            // why only the first item has no lock.
            int pay = items.isEmpty() ? NeedPlay.FREE.getValue() : NeedPlay.PAY.getValue();
            items.add(new CatalogItem(c.id, new NovelChapterInfo(c.title, pay, PurchaseStatus.NOT_PAID.getValue())));
        }
        adapter.setItems(items, true);
        View first = adapter.getView(0, null, list);
        View second = adapter.getView(1, null, list);
        assertEquals("第一章", ((TextView) first.findViewById(R.id.novel_reader_catalog_item_title)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.novel_reader_catalog_item_lock).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.novel_reader_catalog_item_lock).getVisibility());

        CatalogPresenter presenter = (CatalogPresenter) drawer.getPresenter();
        // Both -1 and the list size are out of range and rejected; only the last valid index moves
        // the book.
        assertFalse(presenter.jumpTo(-1));
        assertFalse(presenter.jumpTo(items.size()));
        assertTrue(presenter.jumpTo(items.size() - 1));
        // A successful jump updates the data manager's current chapter, here to the last chapter's
        // id c3.
        assertEquals("c3", NovelDataManager.INSTANCE.getCurrentChapterItemId());

        title.findViewById(R.id.drawer_click_area).performClick(); // the book's detail page
        String url = shadowOf(activity).getNextStartedActivity().getStringExtra(NovelWebActivity.a.a());
        // The prefix checks the base, the path, novel and book ids of 7001 and enter_from; the SDK
        // version value is not checked.
        assertTrue(url, url.startsWith("http://127.0.0.1:18080/feoffline/novel/book/page/v1/index.html?novel_id=7001&book_id=7001&enter_from=novel_reader&sdk_version="));
    }

    @Test
    public void theReadersCatalogListsTheChaptersMarksTheCurrentOneAndOpensATappedOne() {
        // The book id 7001 in the extra is the same book the first test reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NovelReaderActivity.class).putExtra(NovelReaderActivity.BOOK_ID, "7001");
        NovelReaderActivity reader = Robolectric.buildActivity(NovelReaderActivity.class, intent).setup().get();
        TextView text = reader.findViewById(R.id.novel_reader_text);
        // The text view sits directly in the NovelReaderView, so its parent gives the page.
        NovelReaderView page = (NovelReaderView) text.getParent();
        // The tap goes to the middle of the page.
        page.getPager().a(new PointF(page.getWidth() / 2f, page.getHeight() / 2f)); // the menu
        reader.findViewById(R.id.novel_reader_menu_catalog).performClick();
        // The catalog fills its list on the main looper, so the rows exist only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = reader.findViewById(R.id.novel_reader_catalog_list);
        TextView first = list.getChildAt(0).findViewById(R.id.novel_reader_catalog_item_title);
        TextView third = list.getChildAt(2).findViewById(R.id.novel_reader_catalog_item_title);
        assertEquals("第一章 第三章", first.getText() + " " + third.getText());
        assertNotEquals(first.getCurrentTextColor(), third.getCurrentTextColor()); // the current chapter
        // Position and id 2 select the third chapter.
        list.performItemClick(list.getChildAt(2), 2, 2);
        // Choosing a chapter closes the drawer, so its top content is hidden.
        assertEquals(View.GONE, reader.findViewById(R.id.drawer_content_top).getVisibility());
        // The page then shows the chapter title, a blank line, and its first page of text.
        assertEquals("第三章\n\n" + Book.get().chapters.get(2).page(0), text.getText().toString());
    }
}
