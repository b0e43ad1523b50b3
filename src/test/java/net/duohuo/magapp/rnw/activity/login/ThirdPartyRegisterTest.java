/*
 * Covers sign-in through a third-party account that the backend does not know yet. The first test
 * posts a web sign-in grant on the application bus to the open login screen. It then follows each
 * started intent in turn: bind a phone with captcha and SMS code, fill in a name and gender, and
 * finish on the avatar step. It checks the local login, the backend's mapping from platform and
 * open id to a user, and that all the login screens close. The second test starts at the fill-in
 * screen with the platform and open id as extras and joins an existing account by username and
 * password instead.
 */
package net.duohuo.magapp.rnw.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.qianfanyun.base.entity.event.webview.oldwebview.Webview_ThirdWebLoginEvent;

import net.duohuo.magapp.rnw.Backend;
import net.duohuo.magapp.rnw.MyApplication;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.LoginActivity;
import net.duohuo.magapp.rnw.activity.LoginActivityTest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import lib.tools.data.user.UserDataManager;
import vendor.toolkit.database.UserDatabase;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyRegisterTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void loggedOut() {
        UserDatabase.getInstance().logout();
    }

    /** A WeChat account granted by a web page's sign-in: not bound yet, so a phone, then a name; 进入首页 closes the login screens. */
    @Test
    public void aNewThirdPartyAccountBindsAPhoneAndRegisters() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginActivityTest.openAccountLogin(activity);
        // The grant carries the platform type and the open id that the backend later looks up
        // through boundUser.
        Webview_ThirdWebLoginEvent granted = new Webview_ThirdWebLoginEvent();
        granted.setFromType("from_login");
        granted.setThirdLoginPlatType("wechat");
        granted.setThirdLoginOpenId("wx-open-9");
        granted.setUsername("微信用户");
        // The login screen receives the grant through the bus; for this unbound account it then
        // starts the phone-binding screen.
        MyApplication.getBus().post(granted);
        // Peeks first, so the intent stays queued for getNextStartedActivity below.
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent toBind = shadowOf(activity).getNextStartedActivity();

        ThirdLoginBindPhoneActivity bind = Robolectric.buildActivity(ThirdLoginBindPhoneActivity.class, toBind).setup().get();
        // The captcha must be shown before lastCaptcha is read for this screen.
        Backend.waitFor(() -> bind.rl_check.getVisibility() == View.VISIBLE);
        bind.etPhone.setText("13900000007");
        bind.etCheck.setText(backend.server.login.lastCaptcha());
        bind.tvGetMessage.performClick();
        Backend.waitFor(() -> backend.server.login.smsCode("13900000007") != null);
        bind.etChecksms.setText(backend.server.login.smsCode("13900000007"));
        bind.iv_privacy.performClick();
        // Lets the main looper run pending work between the privacy click and the next click.
        ShadowLooper.idleMainLooper();
        bind.btnNext.performClick();
        Backend.waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null);

        ThirdLoginFillUserInfoActivity fill = Robolectric.buildActivity(ThirdLoginFillUserInfoActivity.class,
                shadowOf(bind).getNextStartedActivity()).setup().get();
        fill.mUsernameEditText.setText("阿微");
        fill.icon_regist_female.performClick();
        ShadowLooper.idleMainLooper();
        fill.btn_next.performClick();
        // Being logged in is the sign that registration finished; the name comes from the fill-in
        // screen, not from the grant's username.
        Backend.waitFor(UserDataManager.getInstance()::isLogin);
        assertEquals("阿微", UserDataManager.getInstance().getUserDataEntity().getUsername());
        // The open id is now bound on the server, and the phone's account carries the new name.
        assertNotNull(backend.server.login.boundUser("wechat", "wx-open-9"));
        assertEquals("阿微", backend.server.login.findUser("13900000007").get("username").getAsString());

        Intent toAvatar = shadowOf(fill).getNextStartedActivity();
        // The avatar intent is tagged with type "third"; finishing that step closes the fill-in,
        // bind and login screens together.
        assertEquals("third", toAvatar.getStringExtra("type"));
        RegistUploadAvatarActivity done = Robolectric.buildActivity(RegistUploadAvatarActivity.class, toAvatar).setup().get();
        done.findViewById(R.id.btn_finish).performClick();
        assertTrue(fill.isFinishing() && bind.isFinishing() && activity.isFinishing());
    }

    /** From the fill-in screen the account joins an existing one (小林) instead, which closes the login page. */
    @Test
    public void aThirdPartyAccountBindsToAnExistingAccount() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The extras give the platform and open id directly, without a grant; the login screen
        // built above is kept only to check that it closes.
        Intent fillIn = new Intent(RuntimeEnvironment.getApplication(), ThirdLoginFillUserInfoActivity.class)
                .putExtra("third_login_type", "qq").putExtra("third_login_open_id", "qq-open-5");
        ThirdLoginFillUserInfoActivity fill = Robolectric.buildActivity(ThirdLoginFillUserInfoActivity.class, fillIn).setup().get();
        fill.tvBindAccount.performClick();
        BindAccountActivity bind = Robolectric.buildActivity(BindAccountActivity.class, shadowOf(fill).getNextStartedActivity()).setup().get();
        ((EditText) bind.findViewById(R.id.et_username)).setText("小林");
        ((EditText) bind.findViewById(R.id.et_password)).setText("lin2026pw");
        bind.findViewById(R.id.btn_bind).performClick();
        Backend.waitFor(bind::isFinishing);
        // The qq open id now maps to that existing account.
        assertEquals("小林", backend.server.login.boundUser("qq", "qq-open-5").get("username").getAsString());
        assertTrue(login.isFinishing());
    }
}
