package app.novel.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.novel.data.NovelBaseProcessInfo;
import com.bytedance.novel.pangolin.data.INovelActionCallback;
import com.bytedance.novel.pangolin.data.NovelProcessInfo;
import com.bytedance.novel.reader.NovelReaderActivity;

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

    private final List<String> events = new ArrayList<>();

    @Before
    public void listen() {
        shadowOf(Looper.getMainLooper()).idle(); // the SDK start of MyApplication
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
        NovelManager.INSTANCE.clearCallback();
    }

    @Test
    public void readingABookForwardsEnterPageAndChapterChanges() {
        new NovelModuleImpl().openNovel(RuntimeEnvironment.getApplication(), "7001");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NovelReaderActivity reader = Robolectric.buildActivity(NovelReaderActivity.class, intent).setup().get();
        ((ViewGroup) reader.findViewById(android.R.id.content)).getChildAt(0).performClick(); // a tap turns the page
        reader.nextPage();
        assertEquals("[enter 7001 0 0/2, page 7001 0 1/2, chapter 7001 1 0/2, page 7001 1 0/2]", events.toString());
    }

    @Test
    public void anUnknownPageCountIsSentTwoSecondsLaterWithTheCachedOne() {
        NovelReaderSdk.INSTANCE.getReaderCallbackStatic()
                .onReaderPageChange(new NovelBaseProcessInfo("7001", "c9", 2, 3, 1, -1, 0.5f));
        NovelManager.INSTANCE.putChapterPageCount("c9", 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertEquals(0, events.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("[page 7001 2 1/4]", events.toString());
    }
}
