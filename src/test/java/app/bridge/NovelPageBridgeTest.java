/*
 * Checks that a web page opened in NovelWebActivity reaches the bridge through the WebView's
 * "NovelBridge" JavaScript interface and gets answers back. The call helper invokes the interface
 * with "answer" as the callback name, idles the main looper, and parses the last script the
 * WebView evaluated. Tests that open a reader first, through NovelModuleImpl and the intent it
 * starts, let the page read and drive that reader. Without a reader, the reader methods answer
 * code 0.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bytedance.novel.channel.NovelWebActivity;
import com.bytedance.novel.data.NovelDataManager;
import com.bytedance.novel.reader.NovelReaderActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import novel.bridge.NovelModuleImpl;

@RunWith(RobolectricTestRunner.class)
public class NovelPageBridgeTest {

    private static JSONObject call(NovelWebActivity page, String name, String params) throws Exception {
        // The WebView is taken as the first child of the activity's content frame.
        ShadowWebView web = shadowOf((WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
        ((NovelWebActivity.Bridge) web.getJavascriptInterface("NovelBridge")).call(name, params, "answer");
        // Running the queued main-looper work lets the answer script be evaluated before it is
        // read.
        ShadowLooper.idleMainLooper();
        String js = web.getLastEvaluatedJavascript();
        // Strips the callback wrapper: "answer({\"code\":1})" becomes {"code":1}.
        return new JSONObject(js.substring("answer(".length(), js.length() - 1));
    }

    private static NovelWebActivity openPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NovelWebActivity.class)
                .putExtra(NovelWebActivity.a.a(), "http://127.0.0.1:8080/page.html");
        // setup() takes the activity through create, start and resume, so its WebView and bridge
        // exist on return.
        return Robolectric.buildActivity(NovelWebActivity.class, intent).setup().get();
    }

    private static ActivityController<NovelReaderActivity> openBook(String id) {
        ShadowLooper.idleMainLooper(); // the SDK start of MyApplication
        // openNovel only starts an activity; the started intent is taken back and used to build a
        // running reader.
        new NovelModuleImpl().openNovel(RuntimeEnvironment.getApplication(), id);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(NovelReaderActivity.class, intent).setup();
    }

    @Test
    public void aNovelPagesCallReachesTheBridgeAndIsAnswered() throws Exception {
        JSONObject answer = call(openPage(), "x.getAppInfo", "{}");
        assertEquals(1, answer.getInt("code"));
        assertEquals("RNW", answer.getJSONObject("data").getString("appName"));
        // An unknown method name answers code -2.
        assertEquals(-2, call(openPage(), "x.nothing", "{}").getInt("code"));
    }

    @Test
    public void aPageOpenedFromTheReaderReadsAndDrivesIt() throws Exception {
        ActivityController<NovelReaderActivity> reader = openBook("7001");
        NovelWebActivity page = openPage();
        // The reader opened on book 7001 is expected to be at chapter c1, whose title the page
        // reads back.
        JSONObject info = call(page, "getCurrentNovelInfo", "{}").getJSONObject("data");
        assertEquals("7001", info.getJSONObject("book_info").getString("book_id"));
        assertEquals("c1", info.getString("current_chapter_itemId"));
        assertEquals("第一章", info.getJSONObject("chapter_data").getString("title"));

        // Compared with a tolerance of 0.01.
        assertEquals(24.5, call(page, "novel.getCurrentReaderConfig", "{}").getJSONObject("data").getDouble("safeReaderBottom"), 0.01);
        assertEquals(1, call(page, "novel.updateReader", "{}").getInt("code"));
        // a tap on the right turns the page: the second one leaves chapter 1's two pages
        call(page, "novel.clickReaderAtPoint", "{scaleX: 0.9, scaleY: 0.5}");
        // The second tap must still answer code 1 after moving the reader on to chapter c2.
        assertEquals(1, call(page, "novel.clickReaderAtPoint", "{scaleX: 0.9, scaleY: 0.5}").getInt("code"));
        info = call(page, "getCurrentNovelInfo", "{}").getJSONObject("data");
        assertEquals("c2", info.getString("current_chapter_itemId"));
        assertEquals("c2", info.getJSONObject("chapter_data").getString("item_id"));
        // The reader opened by a test is destroyed at its end.
        reader.destroy();
    }

    @Test
    public void aBookTheReaderDoesNotHoldIsNotShownAsAnother() throws Exception {
        ActivityController<NovelReaderActivity> reader = openBook("9999");
        // The message view is the first child of the first child of the reader's content frame.
        TextView text = (TextView) ((ViewGroup) ((ViewGroup) reader.get().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals("没有这本书", text.getText().toString());
        assertNull(NovelDataManager.INSTANCE.getCurrentNovelInfo());
        // With no current novel info, the page's call answers code 0.
        assertEquals(0, call(openPage(), "getCurrentNovelInfo", "{}").getInt("code"));
        reader.destroy();
    }

    @Test
    public void withoutAReaderClientInfoAndConfigFail() throws Exception {
        // A Page without an activity or NovelWebActivity calls BridgeCallHandler directly; with no
        // reader open, both calls answer code 0.
        Page page = new Page("noreader");
        assertEquals(0, page.call("getCurrentNovelInfo", "{}").getInt("code"));
        assertEquals(0, page.call("novel.getCurrentReaderConfig", "{}").getInt("code"));
    }
}
