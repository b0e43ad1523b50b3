package net.duohuo.magapp.rnw.webviewlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.wangjing.dbhelper.model.UserDataEntity;

import net.duohuo.magapp.rnw.Backend;
import net.duohuo.magapp.rnw.MainTabActivity;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.LoginActivity;
import net.duohuo.magapp.rnw.js.WebAppInterface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import s.b.a.a.e0.dialog.ShareDialog;
import vendor.toolkit.database.UserDatabase;

@RunWith(RobolectricTestRunner.class)
public class SystemWebviewActivityTest {

    @Rule
    public Backend backend = new Backend();

    private SystemWebviewActivity activity;
    private WebView webView;
    private WebAppInterface page;

    /** Opens the backend's page as MainTabActivity's entry does and waits until the web view loads it. */
    private void openPage(String... extras) {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        LinearLayout entries = main.findViewById(R.id.ll_entries);
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (main.getString(R.string.web_page).contentEquals(((Button) entries.getChildAt(i)).getText())) {
                entries.getChildAt(i).performClick();
            }
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        activity = Robolectric.buildActivity(SystemWebviewActivity.class, intent).setup().get();
        Backend.waitFor(() -> activity.webLayout.getChildCount() > 0
                && shadowOf((WebView) activity.webLayout.getChildAt(0)).getLastLoadedUrl() != null);
        webView = (WebView) activity.webLayout.getChildAt(0);
        page = (WebAppInterface) shadowOf(webView).getJavascriptInterface("QFH5");
    }

    /** The engine finished loading the page. */
    private void finishLoading() {
        web().getWebViewClient().onPageFinished(webView, web().getLastLoadedUrl());
        web().getWebChromeClient().onProgressChanged(webView, 100);
    }

    private ShadowWebView web() {
        return shadowOf(webView);
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void opensTheBackendsPageFromTheMainScreen() throws Exception {
        openPage();
        String url = web().getLastLoadedUrl();
        assertEquals(backend.server.baseUrl() + "web/activity.html", url);
        String html = fetch(url);
        String title = html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));

        web().getWebChromeClient().onReceivedTitle(webView, title); // the engine read the page
        finishLoading();
        assertEquals("社区活动", activity.title_classify.getText().toString());
        web().getLastEvaluatedJavascriptCallback().onReceiveValue("false"); // the page has no QF yet
        web().getLastEvaluatedJavascriptCallback().onReceiveValue(null); // the video script ran
        assertTrue(web().getLastEvaluatedJavascript().contains("window.QF"));
        assertEquals(View.GONE, activity.progressbar.getVisibility());
    }

    @Test
    public void pageSetsTitleAndShareInfoAndOpensTheShareDialog() {
        openPage();
        finishLoading();
        page.setTitle("活动报名");
        page.setShareInfo("{\"title\":\"社区活动\",\"url\":\"http://127.0.0.1/a\",\"description\":\"周六\",\"shareType\":1}", "shared");
        page.openShareDialog();
        ShadowLooper.idleMainLooper();
        assertEquals("活动报名", activity.title_classify.getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog && dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_share_refresh).getVisibility());

        page.setShareWord("", "worded");
        ShadowLooper.idleMainLooper();
        assertEquals("worded(2,{\"error\":\"口令不能为空哦\"})", web().getLastEvaluatedJavascript());
    }

    @Test
    public void pageAsksForLoginAndGetsTheResultAfterIt() {
        openPage();
        finishLoading();
        page.login("logged");
        ShadowLooper.idleMainLooper();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        Robolectric.buildActivity(LoginActivity.class, login).setup().destroy(); // left without logging in
        assertEquals("logged(0,{\"error\":\"登录失败\"})", web().getLastEvaluatedJavascript());

        page.login("logged");
        ShadowLooper.idleMainLooper();
        UserDatabase.getInstance().saveUser(new Gson().fromJson("{\"user_id\":1,\"token\":\"t-8f2c1a\"}", UserDataEntity.class));
        Robolectric.buildActivity(LoginActivity.class, shadowOf(activity).getNextStartedActivity()).setup().destroy();
        Backend.waitFor(() -> web().getReloadInvocations() + (web().getLastAdditionalHttpHeaders().containsKey("Referer")
                && !"null".equals(web().getLastAdditionalHttpHeaders().get("Referer")) ? 1 : 0) > 0);

        page.login("logged"); // a logged-in user is answered at once
        ShadowLooper.idleMainLooper();
        assertEquals("logged(1,{\"uid\":1})", web().getLastEvaluatedJavascript());
    }

    @Test
    public void pageRefreshesHidesTheMenuOpensANewWebViewAndCloses() {
        openPage();
        finishLoading();
        page.hideMenu(1);
        page.showRefresh(1);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.shareIv_classify.getVisibility());
        assertEquals(View.GONE, activity.refleshIv_classify.getVisibility());

        page.jumpNewWebview("http://127.0.0.1/next", "opened");
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SystemWebviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/next", next.getStringExtra("url"));
        assertEquals("opened(1,{})", web().getLastEvaluatedJavascript());

        page.close();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bottomReplyComponentCallsThePage() {
        openPage();
        page.setBottomReply("[{\"title\":\"写评论\",\"callback\":\"comment\"},{\"title\":\"点赞\",\"callback\":\"like\"}]");
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.bottom_replay_component.getVisibility());
        Button like = (Button) activity.bottom_replay_component.getChildAt(1);
        assertEquals("点赞", like.getText().toString());
        like.performClick();
        assertEquals("like(1,{})", web().getLastEvaluatedJavascript());
    }

    @Test
    public void aPaymentIsAnsweredUnpaid() {
        openPage();
        page.pay("order=1001", 1001, "paid");
        Backend.waitFor(() -> String.valueOf(web().getLastEvaluatedJavascript()).startsWith("paid("));
        assertEquals("paid(6001,{\"error\":\"支付未完成\"})", web().getLastEvaluatedJavascript());
    }

    @Test
    public void aLinkOfAnotherAppOutsideTheSitesListIsRefused() {
        openPage();
        assertTrue(web().getWebViewClient().shouldOverrideUrlLoading(webView, "tbopen9://item?id=1"));
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(android.R.id.message));
        assertTrue(((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("tbopen9://item?id=1"));
        assertEquals(backend.server.baseUrl() + "web/activity.html", web().getLastLoadedUrl());
    }
}
