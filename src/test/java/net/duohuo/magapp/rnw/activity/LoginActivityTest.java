/*
 * Drives LoginActivity under Robolectric against the Backend rule's test server, with the user
 * logged out before each test. The public static helpers let other tests reuse two steps.
 * openAccountLogin clicks through the WeChat fragment to the account fragment and waits for the
 * site settings. agreeToPrivacy confirms the latest dialog. Each test builds a fresh activity and
 * opens the account form, then checks one of four things: a successful login, field validation,
 * the register route, or the WeChat path.
 */
package net.duohuo.magapp.rnw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

import net.duohuo.magapp.rnw.Backend;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.login.RegistIdentifyPhoneActivity;
import net.duohuo.magapp.rnw.fragment.LoginFragment;
import net.duohuo.magapp.rnw.fragment.LoginWxFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import lib.tools.data.user.UserDataManager;
import vendor.toolkit.database.UserDatabase;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The tests rely on this rule's server for login answers and site settings, and on
     * Backend.waitFor to wait for them.
     */
    @Rule
    public Backend backend = new Backend();

    @Before
    public void loggedOut() {
        // Starts every test logged out, so a user saved by an earlier test cannot make isLogin
        // true.
        UserDatabase.getInstance().logout();
    }

    /** The login page, past the WeChat page (WeChat is not installed) to the account page. */
    public static LoginFragment openAccountLogin(LoginActivity activity) {
        Fragment wx = activity.getSupportFragmentManager().findFragmentById(R.id.fl_login);
        // The assertions on the fragment type and button label fail fast if the container shows
        // anything else.
        assertTrue(wx instanceof LoginWxFragment);
        TextView button = wx.getView().findViewById(R.id.btn_login);
        assertEquals("账号密码登录", button.getText().toString());
        button.performClick();
        // Runs the pending fragment transaction so the container now holds the account fragment.
        ShadowLooper.idleMainLooper();
        LoginFragment login = (LoginFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_login);
        // The SMS-login text is filled from the site's settings. Waiting for it to be non-empty
        // keeps callers from acting on a form that is not ready.
        Backend.waitFor(() -> login.tvSmsLogin.getText().length() > 0); // the site's settings came
        return login;
    }

    public static void agreeToPrivacy() {
        // Precondition: the privacy dialog must be the most recently shown dialog, or the cast
        // below fails.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((Custom2btnDialog) dialog).getConfirmButton().performClick();
    }

    private static void waitLogin() {
        // Advances the main looper's clock by 1.1 s so delayed steps posted within that span run.
        // Callers repeat it inside waitFor.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void aRightPasswordLogsInAfterConsent() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginFragment login = openAccountLogin(activity);
        login.etUserName.setText("小林");
        login.etPassword.setText("lin2026pw");
        login.btnLogin.performClick();
        // Without consent, the click shows the privacy dialog and nobody is logged in yet.
        assertFalse(UserDataManager.getInstance().isLogin()); // waits for the consent
        agreeToPrivacy();
        // Each poll advances the looper so posted login work runs. The activity finishing marks
        // the login as done.
        Backend.waitFor(() -> {
            waitLogin();
            return activity.isFinishing();
        });
        // The server's answer for these credentials carries user id 1 and the token checked next.
        assertEquals(1, UserDataManager.getInstance().getUid());
        assertEquals("t-8f2c1a", UserDataManager.getInstance().getUserDataEntity().getToken());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginFragment login = openAccountLogin(activity);
        // With both fields empty the username check comes first. The password message shows only
        // once a name is filled.
        login.btnLogin.performClick();
        assertEquals("用户名不能为空！", login.warningView.getText().toString());
        login.etUserName.setText("小林");
        login.btnLogin.performClick();
        assertEquals("密码不能为空！", login.warningView.getText().toString());

        login.etPassword.setText("wrong-pw");
        // Ticking the privacy box gives consent, so no dialog interrupts the next click.
        login.iv_privacy.performClick(); // consent given by the box
        login.btnLogin.performClick();
        // Waits until the username field is enabled again after the refused attempt before
        // checking the outcome.
        Backend.waitFor(() -> {
            waitLogin();
            return login.etUserName.isEnabled();
        });
        assertFalse(UserDataManager.getInstance().isLogin());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void registerStartsWithThePhoneAsTheSiteRegistersByPhone() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        openAccountLogin(activity).tvRegister.performClick();
        // The next started activity is the phone-verification step.
        assertEquals(RegistIdentifyPhoneActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weChatLoginReportsWeChatNotInstalled() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginFragment login = openAccountLogin(activity);
        // Consent is given by the box so the WeChat click goes straight through.
        login.iv_privacy.performClick();
        login.btnWeixin.performClick();
        // Lets the toast posted after the WeChat click appear before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(UserDataManager.getInstance().isLogin());
    }
}
