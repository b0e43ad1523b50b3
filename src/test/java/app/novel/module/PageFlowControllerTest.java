/*
 * Dispatches page changes through a PageFlowController to FlowListeners and checks what reaches
 * them and their side effects. Once attached to the client, the controller is registered there, so
 * client.a(PageFlowController.class) returns the same object as getManager. Dispatching a first
 * position sends a chapter change from an empty old chapter before the page change. A position
 * with a -1 second field stops ReadingDurationTimer, and onDestroy ends all dispatch. Further
 * tests cover ReaderPreloadHandler asking ChapterPreloader for the next chapter, and the express
 * plugin's listener adding its processor and registering fc on the client.
 */
package app.novel.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bytedance.novel.data.timer.ReadingDurationTimer;
import com.bytedance.novel.proguard.ChapterPreloader;
import com.bytedance.novel.proguard.NovelReaderClient;
import com.bytedance.novel.proguard.ReaderConfig;
import com.bytedance.novel.proguard.fc;
import com.bytedance.novel.proguard.fd;
import com.bytedance.novel.proguard.gt;
import com.bytedance.novel.proguard.qf;
import com.bytedance.novel.proguard.qx;
import com.bytedance.novel.reader.view.NovelReaderView;
import com.dragon.reader.lib.c_2.a_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.reader.ad.dislike.ExpressPlugin;
import i.f.i.l.b.reader.ReaderPreloadHandler;

@RunWith(RobolectricTestRunner.class)
public class PageFlowControllerTest {

    /**
     * A client built around a reader view; tests that attach to it share this one instance.
     */
    private final gt client = new gt(new NovelReaderView(RuntimeEnvironment.getApplication()));
    private final List<String> events = new ArrayList<>();

    @Test
    public void pageChangesReachListenersAfterAChapterChange() {
        PageFlowController flow = new PageFlowController();
        flow.attachClient(client);
        // Attaching registers the controller with the client, so the client and the controller
        // return the same object.
        assertSame(client.a(PageFlowController.class), flow.getManager(PageFlowController.class));
        flow.addListener(new FlowListener() {
            @Override
            public void onPageChange(qf current, a_2 c) {
                events.add("page " + current.i() + ":" + current.j());
            }

            @Override
            public void onChapterChange(qf current, String old, a_2 c) {
                events.add("chapter " + old + ">" + current.i());
            }
        });
        // A null position produces no event.
        flow.dispatchPageChange(null, null);
        // The first position has no earlier chapter, so "chapter >c1" comes before "page c1:0",
        // and the reading timer starts.
        flow.dispatchPageChange(new qf("c1", 0, -1, -1), null);
        assertTrue(ReadingDurationTimer.isRecording());
        flow.dispatchPageChange(new qf("c1", 1, -1, -1), null);
        flow.dispatchPageChange(new qf("c1", -1, 0, -1), null); // an ad page
        // The ad page stops the reading timer but is still passed on as "page c1:-1".
        assertFalse(ReadingDurationTimer.isRecording());
        assertEquals("[chapter >c1, page c1:0, page c1:1, page c1:-1]", events.toString());
        flow.onDestroy();
        flow.dispatchPageChange(new qf("c2", 0, -1, -1), null);
        // After onDestroy the dispatch reaches no listener, so the count stays at 4.
        assertEquals(4, events.size());
    }

    @Test
    public void theLastPageOfAChapterPreloadsTheNextOnce() {
        PageFlowController flow = new PageFlowController();
        flow.addListener(new ReaderPreloadHandler(new NovelReaderClient(RuntimeEnvironment.getApplication(),
                new ReaderConfig(), "7001", new NovelReaderClient.SdkConfig(""))));
        flow.dispatchPageChange(new qf("c1", 0, -1, -1), null);
        // Index 0 of c1 triggers no preload.
        assertEquals(null, ChapterPreloader.INSTANCE.getPreloadedChapterId());
        flow.dispatchPageChange(new qf("c1", 1, -1, -1), null);
        // Index 1, the last page of c1, preloads c2.
        assertEquals("c2", ChapterPreloader.INSTANCE.getPreloadedChapterId());
    }

    @Test
    public void theExpressPluginRunsItsFeatureAndAddsItsPagingProcessor() {
        FlowListener session = new ExpressPlugin().getListener();
        // onAttach comes before onReady, the order in which the plugin sets itself up.
        session.onAttach(client);
        session.onReady();
        ArrayList<qx> processors = new ArrayList<>();
        session.onPagingProcessors(processors);
        // The plugin's processor is appended at the end of the list it is given.
        assertTrue(processors.get(processors.size() - 1) instanceof fd);
        assertTrue(client.a(fc.class) != null);
    }
}
