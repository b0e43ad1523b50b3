/*
 * Walks phone registration through its screens against the test backend, starting logged out.
 * identify fills in the phone step and reads the SMS code back from the backend. It then opens the
 * user-info screen once that screen's captcha is loaded and ticks its privacy box. register fills
 * in the name, the password and the latest captcha, then submits. One test completes registration
 * and checks the local and server accounts and which screens close; the other checks password
 * rules and a taken username.
 */
package net.duohuo.magapp.rnw.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import net.duohuo.magapp.rnw.Backend;
import net.duohuo.magapp.rnw.MainTabActivity;
import net.duohuo.magapp.rnw.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import lib.tools.data.user.UserDataManager;
import vendor.toolkit.database.UserDatabase;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void loggedOut() {
        UserDatabase.getInstance().logout();
    }

    /** The phone step: the code sent to the phone leads on to the user info page. */
    private RegistUserInfoActivity identify(String phone) {
        // Each next screen is built from the intent the previous one started, because Robolectric
        // does not follow startActivity.
        RegistIdentifyPhoneActivity identify = Robolectric.buildActivity(RegistIdentifyPhoneActivity.class).setup().get();
        ((EditText) identify.findViewById(R.id.et_phone)).setText(phone);
        identify.findViewById(R.id.tv_get_code).performClick();
        Backend.waitFor(() -> backend.server.login.smsCode(phone) != null);
        ((EditText) identify.findViewById(R.id.et_code)).setText(backend.server.login.smsCode(phone));
        identify.findViewById(R.id.btn_next).performClick();
        // The phone screen finishes once its code is accepted; its started intent opens the info
        // screen.
        Backend.waitFor(identify::isFinishing);
        Intent next = shadowOf(identify).getNextStartedActivity();
        RegistUserInfoActivity info = Robolectric.buildActivity(RegistUserInfoActivity.class, next).setup().get();
        // Both the drawable and the visibility must be set before lastCaptcha is read, so the
        // value used is this screen's captcha.
        Backend.waitFor(() -> info.imv_check.getDrawable() != null && info.rl_check.getVisibility() == View.VISIBLE); // its own image code came
        // Flushes pending main-thread work before the privacy click.
        ShadowLooper.idleMainLooper();
        info.iv_isselect_privacy.performClick();
        return info;
    }

    private void register(RegistUserInfoActivity info, String name, String password) {
        info.mUsernameEditText.setText(name);
        info.mPasswordEditText.setText(password);
        info.et_check.setText(backend.server.login.lastCaptcha());
        ShadowLooper.idleMainLooper(); // clicks of bound views come a frame apart
        info.btn_next.performClick();
    }

    /** Begun on the SMS login page over the main screen; 进入首页 leaves the main screen alone open. */
    @Test
    public void aNewUserRegistersWithItsPhoneAndIsLoggedIn() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        LoginSmsActivity sms = Robolectric.buildActivity(LoginSmsActivity.class).setup().get();
        // Waiting here keeps the two captchas in order, so the register page's captcha is the last
        // one issued, which is the one register reads.
        Backend.waitFor(() -> backend.server.login.lastCaptcha() != null); // the SMS page's image code, before the register page's
        RegistUserInfoActivity info = identify("13900000009");
        info.icon_regist_male.performClick();
        register(info, "新朋友", "abc12345");
        Backend.waitFor(info::isFinishing);
        Intent next = shadowOf(info).getNextStartedActivity();
        // Success leads to the avatar step, with the new account already logged in locally and
        // stored on the server under the phone.
        assertEquals(RegistUploadAvatarActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("新朋友", UserDataManager.getInstance().getUserDataEntity().getUsername());
        assertEquals("新朋友", backend.server.login.findUser("13900000009").get("username").getAsString());

        RegistUploadAvatarActivity done = Robolectric.buildActivity(RegistUploadAvatarActivity.class, next).setup().get();
        done.findViewById(R.id.btn_finish).performClick();
        // One click closes both the avatar screen and the SMS login screen beneath it, while the
        // main screen stays open.
        assertTrue(done.isFinishing() && sms.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void passwordRulesAndATakenUsernameAreRefused() {
        RegistUserInfoActivity info = identify("13900000008");
        // The three local checks: "ab1" is under 6 characters, "12345678" is digits only, and the
        // third password has 19 characters; each sets mWarningView.
        register(info, "新朋友", "ab1");
        assertEquals("密码不能少于6位", info.mWarningView.getText().toString());
        register(info, "新朋友", "12345678");
        assertEquals("密码不能是纯数字或纯字母", info.mWarningView.getText().toString());
        register(info, "新朋友", "abcdefghijk12345678");
        assertEquals("密码不能超过16位", info.mWarningView.getText().toString());

        // A well-formed request with a username the backend already holds; the cleared captcha
        // field is the only visible sign of refusal.
        register(info, "小林", "abc12345");
        Backend.waitFor(() -> info.et_check.getText().length() == 0); // refused: the image code is asked again
        assertFalse(UserDataManager.getInstance().isLogin());
        assertFalse(info.isFinishing());
    }
}
