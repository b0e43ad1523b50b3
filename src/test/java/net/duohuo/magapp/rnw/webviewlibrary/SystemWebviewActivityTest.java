/*
 * Exercises SystemWebviewActivity and its QFH5 JavaScript bridge under Robolectric. openPage
 * starts the activity with the intent the main screen's web entry produces, waits until the
 * created web view has been given a URL, and stores the controller, activity, web view and bridge
 * in fields. Tests call bridge methods directly as page script would, play the engine's callbacks
 * by hand through the shadow's WebViewClient and WebChromeClient, and read each answer from the
 * last evaluated JavaScript, which has the form callback(status,json). Screens the bridge starts
 * are built from the recorded intents, and closePage destroys the activity and empties the user
 * table after each test.
 */
package net.duohuo.magapp.rnw.webviewlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.core.base.util.setting.LoginManager;
import com.google.gson.Gson;
import com.qianfanyun.base.entity.InitIndexEntity;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.base.wedgit.dialog.gift.GiftDialog;
import com.wangjing.qfwebview.customx5.CustomWebviewX5;
import com.wangjing.dbhelper.model.UserDataEntity;

import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

import net.duohuo.magapp.rnw.Backend;
import net.duohuo.magapp.rnw.MainTabActivity;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.LoginActivity;
import net.duohuo.magapp.rnw.activity.My.address.ChooseAddressActivity;
import net.duohuo.magapp.rnw.activity.Pai.PaiPublishChoosePoiActivity;
import net.duohuo.magapp.rnw.activity.login.ThirdLoginBindPhoneActivity;
import net.duohuo.magapp.rnw.activity.photo.refactor.NewPhotoActivity;
import net.duohuo.magapp.rnw.activity.redpacket.RewardRedPackDetailActivity;
import net.duohuo.magapp.rnw.activity.redpacket.SendRedPacketActivity;
import net.duohuo.magapp.rnw.js.WebAppInterface;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

import lib.base.common.photo.select.PhotoSelectManager;
import s.b.a.a.e0.dialog.ShareDialog;
import vendor.toolkit.database.UserDatabase;

@RunWith(RobolectricTestRunner.class)
public class SystemWebviewActivityTest {

    /**
     * Provides the test server: its base URL serves web/activity.html, and backend.server.login
     * exposes the captcha, SMS codes and users for the phone binding test.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Set by openPage; closePage destroys it, so every test calls openPage first.
     */
    private ActivityController<SystemWebviewActivity> controller;
    private SystemWebviewActivity activity;
    private WebView webView;
    /**
     * The object registered under the name QFH5, which is the name page script uses to reach the
     * bridge.
     */
    private WebAppInterface page;

    /** Opens the backend's page as MainTabActivity's entry does and waits until the web view loads it. */
    private void openPage() {
        openPage(intent -> {
        });
    }

    private void openPage(Consumer<Intent> extras) {
        ActivityController<MainTabActivity> mainController = Robolectric.buildActivity(MainTabActivity.class).setup();
        MainTabActivity main = mainController.get();
        // Clicks every entry whose text equals the web_page string; each child of ll_entries is
        // cast to Button.
        LinearLayout entries = main.findViewById(R.id.ll_entries);
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (main.getString(R.string.web_page).contentEquals(((Button) entries.getChildAt(i)).getText())) {
                entries.getChildAt(i).performClick();
            }
        }
        // The caller's consumer may add extras, an action or data to this intent before the web
        // activity is built from it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        mainController.destroy();
        extras.accept(intent);
        controller = Robolectric.buildActivity(SystemWebviewActivity.class, intent).setup();
        activity = controller.get();
        // Waits until webLayout holds a child and that child has been given a URL; the X5 test
        // relies on the child being whichever web view type the activity chose.
        Backend.waitFor(() -> activity.webLayout.getChildCount() > 0
                && shadowOf((WebView) activity.webLayout.getChildAt(0)).getLastLoadedUrl() != null);
        webView = (WebView) activity.webLayout.getChildAt(0);
        page = (WebAppInterface) shadowOf(webView).getJavascriptInterface("QFH5");
    }

    @After
    public void closePage() {
        controller.destroy();
        UserDatabase.getInstance().getWritableDatabase().delete("user", null, null); // logged out
    }

    /** The engine finished loading the page. */
    private void finishLoading() {
        // Plays the engine's end of a load: onPageFinished with the loaded URL, then progress 100,
        // after which the first test finds the progress bar GONE.
        web().getWebViewClient().onPageFinished(webView, web().getLastLoadedUrl());
        web().getWebChromeClient().onProgressChanged(webView, 100);
    }

    private ShadowWebView web() {
        return shadowOf(webView);
    }

    private static void login() {
        UserDatabase.getInstance().saveUser(new Gson().fromJson("{\"user_id\":1,\"token\":\"t-8f2c1a\"}", UserDataEntity.class));
    }

    /** The page's function name's answer, once it came. */
    private String answer(String function) {
        // String.valueOf turns a null script into "null", so the prefix check simply fails until
        // the bridge answers with function(.
        Backend.waitFor(() -> String.valueOf(web().getLastEvaluatedJavascript()).startsWith(function + "("));
        return web().getLastEvaluatedJavascript();
    }

    private static String fetch(String url) throws Exception {
        // Reads the page straight from the server, independently of the web view.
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
        // Takes the text between the tags; 7 is the length of "<title>".
        String title = html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));

        web().getWebChromeClient().onReceivedTitle(webView, title); // the engine read the page
        finishLoading();
        // The title bar shows the title the engine reported.
        assertEquals("社区活动", activity.title_classify.getText().toString());
        web().getLastEvaluatedJavascriptCallback().onReceiveValue("false"); // the page has no QF yet
        web().getLastEvaluatedJavascriptCallback().onReceiveValue(null); // the video script ran
        // Once told that window.QF is absent, the activity evaluates a script defining it.
        assertTrue(web().getLastEvaluatedJavascript().contains("window.QF"));
        assertEquals(View.GONE, activity.progressbar.getVisibility());
    }

    @Test
    public void pageSetsTitleAndShareInfoAndOpensTheShareDialog() {
        openPage();
        finishLoading();
        // Bridge calls post their work to the main thread, so these three only take effect when
        // the looper is idled below.
        page.setTitle("活动报名");
        page.setShareInfo("{\"title\":\"社区活动\",\"url\":\"http://127.0.0.1/a\",\"description\":\"周六\",\"shareType\":1}", "shared");
        page.openShareDialog();
        ShadowLooper.idleMainLooper();
        assertEquals("活动报名", activity.title_classify.getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog && dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_share_refresh).getVisibility());
        dialog.findViewById(R.id.btn_share_wechat).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        // The share target's intent names its package, and its text starts with the share title, a
        // newline and the description given to setShareInfo.
        assertEquals("com.tencent.mm", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("社区活动\n周六"));

        page.setShareWord("", "worded");
        ShadowLooper.idleMainLooper();
        // An empty share word is refused: the named callback gets status 2 with the error text.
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
        // Destroying LoginActivity with no user saved makes the bridge answer status 0 with the
        // login-failed error.
        Robolectric.buildActivity(LoginActivity.class, login).setup().destroy(); // left without logging in
        assertEquals("logged(0,{\"error\":\"登录失败\"})", web().getLastEvaluatedJavascript());

        page.login("logged");
        ShadowLooper.idleMainLooper();
        // This time a user is saved before LoginActivity closes; the page is then reloaded either
        // by reload() or by a new load with a non-null Referer header, and the condition accepts
        // either.
        UserDatabase.getInstance().saveUser(new Gson().fromJson("{\"user_id\":1,\"token\":\"t-8f2c1a\"}", UserDataEntity.class));
        Robolectric.buildActivity(LoginActivity.class, shadowOf(activity).getNextStartedActivity()).setup().destroy();
        Backend.waitFor(() -> web().getReloadInvocations() + (web().getLastAdditionalHttpHeaders().containsKey("Referer")
                && !"null".equals(web().getLastAdditionalHttpHeaders().get("Referer")) ? 1 : 0) > 0);

        page.login("logged"); // a logged-in user is answered at once
        ShadowLooper.idleMainLooper();
        // A logged-in user gets status 1 with the uid and no LoginActivity.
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
        // With these arguments both the share icon and the refresh icon end up GONE.
        assertEquals(View.GONE, activity.refleshIv_classify.getVisibility());

        page.jumpNewWebview("http://127.0.0.1/next", "opened");
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SystemWebviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/next", next.getStringExtra("url"));
        // jumpNewWebview starts another SystemWebviewActivity with the address in its url extra
        // and answers at once with status 1 and an empty object.
        assertEquals("opened(1,{})", web().getLastEvaluatedJavascript());

        page.close();
        ShadowLooper.idleMainLooper();
        // close finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bottomReplyComponentCallsThePage() {
        openPage();
        // Each entry of the JSON array becomes a Button showing its title, in array order, so
        // child 1 is the second entry.
        page.setBottomReply("[{\"title\":\"写评论\",\"callback\":\"comment\"},{\"title\":\"点赞\",\"callback\":\"like\"}]");
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.bottom_replay_component.getVisibility());
        Button like = (Button) activity.bottom_replay_component.getChildAt(1);
        assertEquals("点赞", like.getText().toString());
        like.performClick();
        // Clicking a button calls its callback with status 1 and an empty object.
        assertEquals("like(1,{})", web().getLastEvaluatedJavascript());
    }

    @Test
    public void aPaymentIsAnsweredUnpaid() {
        openPage();
        page.pay("order=1001", 1001, "paid");
        Backend.waitFor(() -> String.valueOf(web().getLastEvaluatedJavascript()).startsWith("paid("));
        // The payment does not complete, and the answer carries code 6001 with the
        // unfinished-payment error.
        assertEquals("paid(6001,{\"error\":\"支付未完成\"})", web().getLastEvaluatedJavascript());
    }

    @Test
    public void aLinkOfAnotherAppOutsideTheSitesListIsRefused() {
        openPage();
        // A true return keeps the web view from loading the link; the activity instead shows an
        // AlertDialog quoting it, and the loaded URL stays the backend page.
        assertTrue(web().getWebViewClient().shouldOverrideUrlLoading(webView, "tbopen9://item?id=1"));
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(android.R.id.message));
        assertTrue(((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("tbopen9://item?id=1"));
        assertEquals(backend.server.baseUrl() + "web/activity.html", web().getLastLoadedUrl());
    }

    /** Another app's view link opens a web address, but no markup. */
    @Test
    public void aViewLinkOpensAWebAddressOnly() {
        String address = backend.server.baseUrl() + "web/activity.html";
        // The address travels in the view link's url query parameter, and the web view loads
        // exactly that address.
        openPage(intent -> intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse("rnw://webview?url=" + address)));
        assertEquals(address, web().getLastLoadedUrl());
        // The first activity is destroyed before the field is replaced, so closePage destroys only
        // the second one.
        controller.destroy();
        controller = Robolectric.buildActivity(SystemWebviewActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("rnw://webview?url=<script>QFH5.login()</script>"))).setup();
        // A url parameter holding markup rather than an address leaves getUrl() null, so nothing
        // is loaded.
        assertNull(controller.get().getUrl()); // nothing to load
    }

    @Test
    public void clearsTheWalletNoticesAndLoadsThePageAgain() {
        UserDatabase.getInstance().saveUser(new Gson().fromJson("{\"user_id\":1,\"token\":\"t-8f2c1a\"}", UserDataEntity.class));
        openPage(intent -> intent.putExtra("show_clear_wallet_notice", true));
        String firstReferer = web().getLastAdditionalHttpHeaders().get("Referer");
        // With the clear-wallet-notice flag, the delete icon shows and the share icon is hidden.
        assertEquals(View.VISIBLE, activity.deleteIv_classify.getVisibility());
        assertEquals(View.GONE, activity.shareIv_classify.getVisibility());
        activity.deleteIv_classify.performClick();
        Custom2btnDialog dialog = (Custom2btnDialog) ShadowDialog.getLatestDialog();
        dialog.getConfirmButton().performClick();
        // Confirming the dialog loads the page again; the new load's Referer differs from the
        // first load's and is the page's own address.
        Backend.waitFor(() -> !web().getLastAdditionalHttpHeaders().get("Referer").equals(firstReferer));
        assertEquals(backend.server.baseUrl() + "web/activity.html", web().getLastAdditionalHttpHeaders().get("Referer"));
    }

    @Test
    public void replyBoxOffersAnonymityWhereTheForumAllowsItAndAnswersThePage() {
        openPage(intent -> intent.putExtra("fid", 7));
        page.reply("", "http://127.0.0.1/reply", "", "replied");
        // The reply box is a fragment tagged js_reply_view that is added only after reply(), so it
        // is awaited.
        Backend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("js_reply_view") != null);
        ShadowLooper.idleMainLooper();
        View box = activity.getSupportFragmentManager().findFragmentByTag("js_reply_view").getView();
        CheckBox anonymous = box.findViewById(R.id.cb_reply_anonymous);
        assertEquals(View.VISIBLE, anonymous.getVisibility());
        // For forum 7 the anonymous box is visible and starts out checked.
        assertTrue(anonymous.isChecked()); // the forum shows the choice: anonymous at first
        ((EditText) box.findViewById(R.id.et_reply_content)).setText("同去");
        box.findViewById(R.id.btn_reply_send).performClick();
        String js = web().getLastEvaluatedJavascript();
        assertTrue(js.startsWith("replied(1,"));
        // Cuts the JSON argument out of replied(1,...): from the end of the prefix up to, but not
        // including, the closing parenthesis.
        JSONObject reply = JSON.parseObject(js.substring("replied(1,".length(), js.length() - 1));
        assertEquals("同去", reply.getString("content"));
        // The checked box is reported as is_anonymous 1.
        assertEquals(1, reply.getIntValue("is_anonymous"));
    }

    @Test
    public void theSitesStartDataChooseTheX5WebView() {
        // Start data with use_x5 set to 1 make the activity create a CustomWebviewX5; the finally
        // clears this shared LoginManager state so later tests get the system web view.
        LoginManager.getInstance().setInitIndex(JSON.parseObject("{\"use_x5\":1}", InitIndexEntity.class));
        try {
            openPage();
        } finally {
            LoginManager.getInstance().setInitIndex(null);
        }
        assertTrue(webView instanceof CustomWebviewX5);
        finishLoading();
        web().getLastEvaluatedJavascriptCallback().onReceiveValue("false"); // the page has no QF yet
        // The X5 web view gets the same window.QF script after the same false answer.
        assertTrue(web().getLastEvaluatedJavascript().contains("window.QF"));
    }

    @Test
    public void pageBindsAPhoneToTheUser() {
        login();
        openPage();
        page.jumpBindMobile("bound");
        ShadowLooper.idleMainLooper();
        ThirdLoginBindPhoneActivity bind = Robolectric.buildActivity(ThirdLoginBindPhoneActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The bind screen's captcha row appears first; the captcha typed is the one the server
        // issued last.
        Backend.waitFor(() -> bind.rl_check.getVisibility() == View.VISIBLE);
        bind.etPhone.setText("13900000018");
        bind.etCheck.setText(backend.server.login.lastCaptcha());
        bind.tvGetMessage.performClick();
        // The SMS code is read back from the server once the send request has reached it.
        Backend.waitFor(() -> backend.server.login.smsCode("13900000018") != null);
        bind.etChecksms.setText(backend.server.login.smsCode("13900000018"));
        // The privacy box is ticked before Next is pressed.
        bind.iv_privacy.performClick();
        ShadowLooper.idleMainLooper();
        bind.btnNext.performClick();
        String js = answer("bound");
        assertTrue(js, js.startsWith("bound(1,") && js.contains("13900000018"));
        // The server now finds user 1 under the bound phone number.
        assertEquals(1, backend.server.login.findUser("13900000018").get("user_id").getAsInt());
    }

    @Test
    public void pageGetsTheUsersAddressOrPlace() {
        login();
        openPage();
        page.chooseAddress("addressed");
        ShadowLooper.idleMainLooper();
        ChooseAddressActivity address = Robolectric.buildActivity(ChooseAddressActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        LinearLayout rows = address.findViewById(R.id.ll_addresses);
        // The address screen's list holds one address; picking it answers status 1 with that
        // address's id.
        Backend.waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        assertEquals("addressed(1,{\"id\":11})", answer("addressed"));
        page.chooseAddress("left");
        ShadowLooper.idleMainLooper();
        Robolectric.buildActivity(ChooseAddressActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get()
                .findViewById(R.id.tv_cancel).performClick();
        // Cancelling the address screen answers status 0 with id 0.
        assertEquals("left(0,{\"id\":0})", answer("left"));

        page.chooseLocation("placed");
        ShadowLooper.idleMainLooper();
        Intent choose = shadowOf(activity).getNextStartedActivity();
        PaiPublishChoosePoiActivity poi = Robolectric.buildActivity(PaiPublishChoosePoiActivity.class, choose).setup().get();
        ((EditText) poi.findViewById(R.id.et_input)).setText("城西公园");
        poi.findViewById(R.id.tv_confirm).performClick();
        // The place picker answers through an activity result, which is handed to the web activity
        // by hand; the callback then carries the typed address.
        shadowOf(activity).receiveResult(choose, shadowOf(poi).getResultCode(), shadowOf(poi).getResultIntent());
        String js = web().getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("placed(1,") && js.contains("\"address\":\"城西公园\""));
    }

    @Test
    public void pageScansAndUploadsPictures() throws Exception {
        openPage();
        page.scan("scanned");
        assertEquals("scanned(2,{\"error\":\"取消了扫一扫\"})", answer("scanned")); // no camera here

        page.upload("{\"uploadNum\":2}", "uploaded");
        ShadowLooper.idleMainLooper();
        assertEquals(NewPhotoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // uploadNum 2 becomes the photo selector's maximum selection count.
        assertEquals(2, PhotoSelectManager.getInstance().getMaxSelectCount());
        FileEntity picked = new FileEntity();
        picked.setPath(File.createTempFile("picked", ".jpg").getPath());
        PhotoSelectManager.getInstance().selectedFiles.add(picked);
        // Finishing a selection of one temporary file uploads it, and the callback gets status 1
        // with a list of the stored path.
        PhotoSelectManager.getInstance().finishSelect();
        assertEquals("uploaded(1,[\"upload/WEBVIEW/1.jpg\"])", answer("uploaded"));
    }

    @Test
    public void pageGivesAGiftAndOpensAndAddsRedPackets() {
        login();
        openPage();
        page.openGift("{\"type\":4,\"targetId\":2,\"toUid\":2}", "gifted");
        ShadowLooper.idleMainLooper();
        GiftDialog gift = (GiftDialog) activity.getSupportFragmentManager().findFragmentByTag("gift_dialog");
        RadioGroup gifts = gift.getView().findViewById(R.id.rg_gifts);
        // The gift dialog loads three gifts; sending the first answers with its name.
        Backend.waitFor(() -> gifts.getChildCount() == 3);
        gifts.check(gifts.getChildAt(0).getId());
        gift.getView().findViewById(R.id.btn_gift_send).performClick();
        String js = answer("gifted");
        assertTrue(js, js.startsWith("gifted(1,") && js.contains("\"name\":\"鲜花\""));

        page.openRedPacket(301, "opened");
        js = answer("opened");
        // Red packet 301 exists: the answer has status 1 with its amount, and the detail screen
        // opens.
        assertTrue(js, js.startsWith("opened(1,") && js.contains("6.20"));
        assertEquals(RewardRedPackDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        page.openRedPacket(999, "missed");
        js = answer("missed");
        // Red packet 999 does not exist: the answer has status 0 with the not-found error.
        assertTrue(js, js.startsWith("missed(0,") && js.contains("红包不存在"));

        page.addRedPacket("88");
        ShadowLooper.idleMainLooper();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(SendRedPacketActivity.class.getName(), send.getComponent().getClassName());
        // addRedPacket opens the send screen with an entity whose target type is the share type.
        assertEquals(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_SHARE,
                ((SendPacketEntity) send.getSerializableExtra("red_packet_entity")).getTargetType());
    }
}
