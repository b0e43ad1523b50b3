/*
 * Drives the person home page under Robolectric against the Backend rule's server, with user 1
 * stored as the signed-in user before each test. Pages are opened either from the main screen's
 * labelled entries (entry returns the intent a click started) or from a bare intent with a uid
 * extra, and open blocks until the header adapter has rows. Because answers arrive asynchronously,
 * checks poll the window's view tree for shown text through waitFor and find. Tests that change a
 * relation or the blacklist open a fresh page for the same uid to see that the change held beyond
 * the current screen.
 */
package net.duohuo.magapp.rnw.activity.My;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.model.im.QfMessage;
import com.wangjing.dbhelper.model.im.content.QfTextMessageContent;

import net.duohuo.magapp.rnw.Backend;
import net.duohuo.magapp.rnw.MainTabActivity;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.LoginActivity;
import net.duohuo.magapp.rnw.activity.photo.PhotoSeeAndSaveActivity;
import net.duohuo.magapp.rnw.fragment.person.AlbumFragment;
import net.duohuo.magapp.rnw.fragment.person.DataListFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import lib.base.chat.storage.ImMessageDao;
import vendor.toolkit.database.UserDatabase;

@RunWith(RobolectricTestRunner.class)
public class PersonHomeActivityTest {

    /**
     * Holds the test server as backend.server; leavingBeforeTheTabsAnswer stops it so that
     * requests fail.
     */
    @Rule
    public Backend backend = new Backend();

    @Before
    public void signIn() {
        // Stores user 1; a test that needs user 2 as the viewer calls the one-argument form with
        // user 2's JSON, and signIn() switches back to user 1.
        signIn("{\"user_id\":1,\"username\":\"小林\",\"token\":\"t-8f2c1a\"}");
    }

    private static void signIn(String user) {
        // Parses the JSON into a UserDataEntity and saves it, which changes who the app treats as
        // signed in; visitorIsSentToLogin undoes this with logout.
        UserDatabase.getInstance().saveUser(new Gson().fromJson(user, UserDataEntity.class));
    }

    /** The view under root showing the text, or null. */
    private static View find(View root, String text) {
        // A TextView matches only if its text equals the string exactly and isShown() is true, so
        // hidden views carrying the same text are skipped.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        // The loop condition doubles as the type check: a root that is not a ViewGroup runs zero
        // iterations, and the first match in child order wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        // Null means no shown match; followThenUnfollowFlipsTheRelation asserts this to prove a
        // text is gone.
        return null;
    }

    private static View waitFor(Activity activity, String text) {
        // waitFor's condition yields only a boolean, so the tree is searched once more to return
        // the view itself.
        Backend.waitFor(() -> find(activity.getWindow().getDecorView(), text) != null);
        return find(activity.getWindow().getDecorView(), text);
    }

    private static void tap(Dialog dialog, String text) {
        // A missing option makes find return null and this line throw; idling the main looper lets
        // the click's posted work, such as a follow-up dialog, happen before the next step.
        find(dialog.getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the main screen's entry starts. */
    private static Intent entry(String label) {
        // setup takes the main screen through create to resume so its entry buttons exist; the
        // shadow still holds the started intent after destroy.
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class).setup();
        find(main.get().getWindow().getDecorView(), label).performClick();
        main.destroy();
        return shadowOf(main.get()).getNextStartedActivity();
    }

    /** The home page of uid, its header and first tab loaded. */
    private static PersonHomeActivity open(Intent intent) {
        PersonHomeActivity activity = Robolectric.buildActivity(PersonHomeActivity.class, intent).setup().get();
        // Rows in the header adapter show the profile request has answered; idling then runs work
        // the first tab posted.
        Backend.waitFor(() -> activity.rv_header.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static PersonHomeActivity open(String uid) {
        return open(new Intent().putExtra("uid", uid));
    }

    @Test
    public void anotherUsersHomePageShowsTheirHeaderAndTabs() {
        PersonHomeActivity page = open(entry("他人主页"));
        assertEquals("阿梅", page.tv_title_username.getText().toString());
        // 粉丝 0 is the follower count line in the header.
        waitFor(page, "粉丝 0");
        assertEquals(View.VISIBLE, page.activeView.getVisibility());
        // The tab strip has one child per tab, four for another user's page.
        assertEquals(4, page.mPagerSlidingTabStrip.getChildCount());
        waitFor(page, "新书推荐");
        // Switching to page 2 loads that tab; its first row's text is then awaited.
        page.mViewPager.setCurrentItem(2);
        waitFor(page, "爱看小说");
        page.mPagerSlidingTabStrip.getChildAt(3).performClick(); // the web tab scrolls with the header
        assertTrue(page.scrollableLayout.getHelper().isAtTop());
    }

    @Test
    public void oneselfsHomePageHasNoGreetingBar() {
        PersonHomeActivity page = open(entry("我的主页"));
        assertEquals("小林", page.tv_title_username.getText().toString());
        waitFor(page, "粉丝 1");
        // On one's own page the greeting bar is GONE, while another user's page shows it as
        // VISIBLE.
        assertEquals(View.GONE, page.activeView.getVisibility());
        waitFor(page, "周末去湖边");
    }

    @Test
    public void aTappedAlbumPictureOpensTheAlbumAtIt() {
        PersonHomeActivity page = open(entry("我的主页"));
        page.mViewPager.setCurrentItem(1);
        ((View) waitFor(page, "湖边的夜晚").getParent()).performClick();
        Intent album = shadowOf(page).getNextStartedActivity();
        assertEquals(PhotoSeeAndSaveActivity.class.getName(), album.getComponent().getClassName());
        PhotoSeeAndSaveActivity photos = Robolectric.buildActivity(PhotoSeeAndSaveActivity.class, album).setup().get();
        assertTrue(photos.fromAlbum);
        assertEquals("湖边的夜晚", photos.tvContent.getText().toString());
    }

    @Test
    public void followThenUnfollowFlipsTheRelation() {
        PersonHomeActivity page = open("2");
        // Scrolls by far more than the header's height before the top bar's follow button is read
        // and clicked.
        page.scrollableLayout.scrollTo(0, 100000);
        assertEquals("关注", page.btTopFollow.getText().toString());
        page.btTopFollow.performClick();
        Backend.waitFor(() -> "聊天".contentEquals(page.btTopFollow.getText()));
        // A newly opened page for the same uid showing 已关注 proves the follow held beyond this
        // screen.
        waitFor(open("2"), "已关注");

        page.rl_share.performClick();
        // The unfollow option sits in the share button's menu dialog.
        tap(ShadowDialog.getLatestDialog(), "取消关注");
        waitFor(page, "粉丝 0");
        PersonHomeActivity again = open("2");
        waitFor(again, "粉丝 0");
        assertEquals(null, find(again.rv_header, "已关注"));
    }

    @Test
    public void blacklistedUserSeesNoContent() {
        PersonHomeActivity page = open("2");
        // Blacklisting takes two dialogs: the menu's 拉黑 entry, then the confirmation.
        page.rl_share.performClick();
        tap(ShadowDialog.getLatestDialog(), "拉黑");
        tap(ShadowDialog.getLatestDialog(), "确定");
        Backend.waitFor(() -> "拉进黑名单成功".equals(ShadowToast.getTextOfLatestToast()));

        // As user 2, user 1's page shows the blocking notice and hides the pager.
        signIn("{\"user_id\":2,\"username\":\"阿梅\",\"token\":\"t-3d94be\"}");
        PersonHomeActivity blocked = open("1");
        waitFor(blocked, "由于对方的设置，你无法查看其内容");
        assertEquals(View.GONE, blocked.mViewPager.getVisibility());

        // Back as user 1 to remove user 2 from the blacklist, after which user 2 sees user 1's
        // pager again.
        signIn();
        open("2").rl_share.performClick();
        tap(ShadowDialog.getLatestDialog(), "移出黑名单");
        Backend.waitFor(() -> "移出黑名单成功".equals(ShadowToast.getTextOfLatestToast()));
        signIn("{\"user_id\":2,\"username\":\"阿梅\",\"token\":\"t-3d94be\"}");
        assertEquals(View.VISIBLE, open("1").mViewPager.getVisibility());
    }

    @Test
    public void unknownUserShowsWhy() {
        // open is not used because it waits for header rows; only the not-found text is awaited.
        waitFor(Robolectric.buildActivity(PersonHomeActivity.class, new Intent().putExtra("uid", "99")).setup().get(), "用户不存在");
    }

    /** A home page's tabs left before their requests fail: the answers find no page and change nothing. */
    @Test
    public void leavingBeforeTheTabsAnswer() {
        // With the server stopped, the tabs' requests end in onFail rather than onSuc.
        backend.server.stop();
        ActivityController<androidx.fragment.app.FragmentActivity> home = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        // commitNow runs onCreateView at once, and DataListFragment's onCreateView starts its
        // request there.
        home.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, DataListFragment.newInstance(2))
                .add(android.R.id.content, AlbumFragment.newInstance(2, 0, 0, 0, 0)).commitNow();
        // Destroying the host detaches both fragments, so DataListFragment's isAdded() checks in
        // onFail and showRows return before any view or resource is touched.
        home.pause().stop().destroy();
        long answered = System.currentTimeMillis() + 1000;
        // Waits one second of wall time so the failures arrive after the fragments are gone; there
        // is no assertion, and the test passes as long as nothing throws.
        Backend.waitFor(() -> System.currentTimeMillis() > answered);
    }

    @Test
    public void sayHiSendsTheChosenGreetingAsAChatMessage() {
        PersonHomeActivity page = open("2");
        page.ivActive.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // a bound click waits a frame before the next
        page.ivSayhi.performClick();
        // The greeting picker opens asynchronously, so the wait requires it to be showing and to
        // contain the option before tapping.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "你的照片真好看") != null);
        tap(ShadowDialog.getLatestDialog(), "你的照片真好看");
        Backend.waitFor(() -> "打招呼成功".equals(ShadowToast.getTextOfLatestToast()));
        // The last stored message in conversation "2" must be a text message holding the chosen
        // greeting.
        QfMessage sent = ImMessageDao.INSTANCE.getMessages("2").get(ImMessageDao.INSTANCE.getMessages("2").size() - 1);
        assertEquals("你的照片真好看", ((QfTextMessageContent) sent.getContentObject()).getText());
    }

    @Test
    public void visitorIsSentToLogin() {
        UserDatabase.getInstance().logout();
        PersonHomeActivity page = Robolectric.buildActivity(PersonHomeActivity.class, entry("我的主页")).setup().get();
        // A logged-out user opening their own home page is sent to LoginActivity instead.
        Intent login = shadowOf(page).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
