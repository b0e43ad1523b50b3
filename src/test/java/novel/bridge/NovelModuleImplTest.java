/*
 * Tests NovelModuleImpl, which starts the novel reader SDK and opens its pages. Initialisation is
 * checked twice: once from the application's own start, and once through explicit initSdk calls
 * that differ in one argument. The open methods must start the web or reader activity with the
 * expected extras. Finally, the main screen's novel entry must lead to a channel page whose read
 * link opens the reader. Before each test the novel base URL property is set to a local address,
 * and the main looper is idled.
 */
package novel.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.bytedance.novel.channel.NovelWebActivity;
import com.bytedance.novel.proguard.io_2;
import com.bytedance.novel.reader.NovelReaderActivity;

import net.duohuo.magapp.rnw.MainTabActivity;
import net.duohuo.magapp.rnw.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.host.ui.HostBridge;
import app.host.ui.NovelChannelModule;
import app.host.ui.NovelWebRouteKt;
import backend.ApiServer;
import novel.reader.NovelReaderSdk;

@RunWith(RobolectricTestRunner.class)
public class NovelModuleImplTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startSdk() {
        // A fixed local base makes the URLs built from it predictable; the detail test checks that
        // they start with this address.
        System.setProperty(NovelWebRouteKt.NOVEL_URL_PROPERTY, "http://127.0.0.1:18080/");
        shadowOf(Looper.getMainLooper()).idle(); // the ad SDK answers MyApplication's init
    }

    @Test
    public void theAppStartsTheNovelSdkWithTheChannelModule() {
        // No init call happens in this test; the state comes from the application's start and the
        // idle in startSdk.
        assertTrue(NovelReaderSdk.INSTANCE.isInitialized());
        assertTrue(HostBridge.getInstance().getPlatform() != null);
        // The value that io_2.a.a() returns for the key novel_webview must be a
        // NovelChannelModule.WebPageOpener.
        assertTrue(io_2.a.a().get("novel_webview") instanceof NovelChannelModule.WebPageOpener);
    }

    @Test
    public void aFailedAdSdkInitSkipsTheNovelSdk() throws Exception {
        // The application's start has already set the static flag, so it is reset through
        // reflection; set(null, ...) works because the field is static.
        Field initialized = NovelReaderSdk.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
        // The two initSdk calls differ only in the fourth argument: with "" the SDK stays
        // uninitialised, with "site" it initialises. Idling runs the callbacks that each call
        // posts.
        new NovelModuleImpl().initSdk(app, "rnw", false, "", "rnw", false, "s.json", "1.0", 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(NovelReaderSdk.INSTANCE.isInitialized());

        new NovelModuleImpl().initSdk(app, "rnw", false, "site", "rnw", false, "s.json", "1.0", 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NovelReaderSdk.INSTANCE.isInitialized());
    }

    @Test
    public void opensTheChannelABookAndANovelsDetail() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        NovelModuleImpl module = new NovelModuleImpl();
        // The URL, query included, must reach NovelWebActivity unchanged; openBook puts the id
        // under BOOK_ID, and openNovelDetail builds a page URL under the base.
        module.openUrl(main, "http://127.0.0.1:18080/a.html?x=1&y=2");
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(NovelWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/a.html?x=1&y=2", web.getStringExtra(NovelWebActivity.a.a()));

        module.openBook("7001");
        Intent book = shadowOf(app).getNextStartedActivity();
        assertEquals(NovelReaderActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("7001", book.getStringExtra(NovelReaderActivity.BOOK_ID));

        module.openNovelDetail("7001");
        String detail = shadowOf(app).getNextStartedActivity().getStringExtra(NovelWebActivity.a.a());
        // The URL itself is the assertion message, so a failure shows what was built.
        assertTrue(detail, detail.startsWith("http://127.0.0.1:18080/feoffline/novel/book/") && detail.contains("novel_id=7001"));
    }

    @Test
    public void theMainScreensNovelEntryOpensTheChannelPageWhoseReadLinkOpensTheReader() throws Exception {
        // Port 0 lets the server take any free port; its baseUrl then replaces the fixed base, so
        // the channel page is served by this server.
        ApiServer server = ApiServer.start(0);
        System.setProperty(NovelWebRouteKt.NOVEL_URL_PROPERTY, server.baseUrl());
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        LinearLayout entries = main.findViewById(R.id.ll_entries);
        for (int i = 0; i < entries.getChildCount(); i++) {
            if ("小说".contentEquals(((android.widget.TextView) entries.getChildAt(i)).getText())) {
                entries.getChildAt(i).performClick();
            }
        }
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NovelWebActivity.class.getName(), next.getComponent().getClassName());
        // Fetches the channel page over HTTP; in the HTML the read link's & appears as &amp;,
        // while the link given to shouldOverrideUrlLoading uses a plain &.
        HttpURLConnection page = (HttpURLConnection) new URL(next.getStringExtra(NovelWebActivity.a.a())).openConnection();
        assertEquals(200, page.getResponseCode());
        String html = new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("山中草") && html.contains("novel://novel_business?book_id=7001&amp;novel_page_type=reader"));
        NovelWebActivity channel = Robolectric.buildActivity(NovelWebActivity.class, next).setup().get();
        WebView web = (WebView) ((ViewGroup) channel.findViewById(android.R.id.content)).getChildAt(0);
        // a tap on the book's 开始阅读 link
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "novel://novel_business?book_id=7001&novel_page_type=reader"));
        Intent reader = shadowOf(channel).getNextStartedActivity();
        assertEquals(NovelReaderActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("7001", reader.getStringExtra(NovelReaderActivity.BOOK_ID));
        server.stop();
    }
}
