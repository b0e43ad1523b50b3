/*
 * Records what NovelManager forwards to its INovelActionCallback while book 7001 is read, as
 * "event novelId chapterIndex page/pages" strings. Each test first idles the main looper,
 * registers the reader listener and sets the callback; the callback is cleared afterwards. The
 * book is opened through NovelModuleImpl, and the started intent is used to build a running
 * NovelReaderActivity. Touches at fractions of the page width and nextPage calls then turn pages.
 * One test calls the SDK's static reader callback directly to show that a page change with an
 * unknown page count is held for two seconds and then sent with the cached count.
 */
package app.novel.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.novel.data.NovelBaseProcessInfo;
import com.bytedance.novel.pangolin.data.INovelActionCallback;
import com.bytedance.novel.pangolin.data.NovelProcessInfo;
import com.bytedance.novel.reader.NovelReaderActivity;

import net.duohuo.magapp.rnw.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import novel.bridge.NovelModuleImpl;
import novel.reader.NovelReaderSdk;

@RunWith(RobolectricTestRunner.class)
public class NovelManagerTest {

    /**
     * Filled by the callback in the order NovelManager forwards events; the tests compare it as
     * one string.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void listen() {
        shadowOf(Looper.getMainLooper()).idle(); // the SDK start of MyApplication
        // The listener is registered before the callback is set, and both before any book opens,
        // so the enter event is caught.
        NovelManager.INSTANCE.registerReaderListener();
        NovelManager.INSTANCE.setCallback(new INovelActionCallback() {
            private void add(String what, NovelProcessInfo info) {
                events.add(what + " " + info.novelId + " " + info.currentChapterIndex + " "
                        + info.currentPageIndexinCurrentChapter + "/" + info.allPageNumberinCurrentChapter);
            }

            public void onReaderChapterChange(NovelProcessInfo info) {
                add("chapter", info);
            }

            public void onReaderEnter(NovelProcessInfo info) {
                add("enter", info);
            }

            public void onReaderPageChange(NovelProcessInfo info) {
                add("page", info);
            }

            public void onExpressAdClick(String requestId, int chapterIndex) {
            }
        });
    }

    @After
    public void clear() {
        // Clearing the callback keeps one test's recorder from getting another test's events.
        NovelManager.INSTANCE.clearCallback();
    }

    private static NovelReaderActivity openBook() {
        new NovelModuleImpl().openNovel(RuntimeEnvironment.getApplication(), "7001");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(NovelReaderActivity.class, intent).setup().get();
    }

    /** A touch on the page from fromX to toX (fractions of its width), halfway down. */
    private static void touch(NovelReaderActivity reader, float fromX, float toX) {
        View page = ((ViewGroup) reader.findViewById(android.R.id.content)).getChildAt(0);
        // A down and an up halfway down the page; equal from and to fractions make a tap,
        // different ones a swipe.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX * page.getWidth(), page.getHeight() / 2f, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX * page.getWidth(), page.getHeight() / 2f, 0));
    }

    @Test
    public void readingABookForwardsEnterPageAndChapterChanges() {
        NovelReaderActivity reader = openBook();
        touch(reader, 0.9f, 0.9f); // a tap on the right turns the page
        reader.nextPage();
        // Chapter 0 has two pages. Entering shows 0/2, the tap moves to 1/2, and nextPage crosses
        // into chapter 1 at 0/2, with the chapter event sent before the page event.
        assertEquals("[enter 7001 0 0/2, page 7001 0 1/2, chapter 7001 1 0/2, page 7001 1 0/2]", events.toString());
    }

    @Test
    public void aSwipeToTheRightOrATapOnTheLeftTurnsBackAndATapInTheMiddleShowsTheMenu() {
        NovelReaderActivity reader = openBook();
        reader.nextPage();
        reader.nextPage();
        // Two nextPage calls leave the reader at chapter 1, page 0; earlier events are dropped.
        events.clear();
        touch(reader, 0.2f, 0.8f);
        touch(reader, 0.1f, 0.1f);
        // The swipe back crosses to chapter 0's last page (a chapter then a page event), and the
        // tap on the left goes back to 0/2.
        assertEquals("[chapter 7001 0 1/2, page 7001 0 1/2, page 7001 0 0/2]", events.toString());
        touch(reader, 0.5f, 0.5f);
        assertEquals(View.VISIBLE, reader.findViewById(R.id.novel_reader_menu).getVisibility());
    }

    @Test
    public void anUnknownPageCountIsSentTwoSecondsLaterWithTheCachedOne() {
        NovelReaderSdk.INSTANCE.getReaderCallbackStatic()
                .onReaderPageChange(new NovelBaseProcessInfo("7001", "c9", 2, 3, 1, -1, 0.5f));
        // The count is cached after the change and before the delay ends, and it is still used.
        NovelManager.INSTANCE.putChapterPageCount("c9", 4);
        // At 1999 ms nothing has been sent; one more millisecond reaches the 2000 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertEquals(0, events.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("[page 7001 2 1/4]", events.toString());
    }
}
