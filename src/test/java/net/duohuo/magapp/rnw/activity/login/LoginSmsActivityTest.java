/*
 * Exercises the SMS login screen against the test backend, with the local user store emptied
 * before each test. The helpers chain in order: open waits for the image captcha to show, sendCode
 * fills in the phone and the backend's latest captcha and waits for an SMS code to be issued, and
 * logIn enters a code and submits. The tests cover a successful login, refusals for empty or
 * malformed phones and for wrong or expired codes, and the country picker setting the dial prefix.
 */
package net.duohuo.magapp.rnw.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import net.duohuo.magapp.rnw.Backend;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.LoginActivityTest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import lib.tools.data.user.UserDataManager;
import vendor.toolkit.database.UserDatabase;

@RunWith(RobolectricTestRunner.class)
public class LoginSmsActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void loggedOut() {
        UserDatabase.getInstance().logout();
    }

    private LoginSmsActivity open() {
        LoginSmsActivity activity = Robolectric.buildActivity(LoginSmsActivity.class).setup().get();
        // Later helpers read lastCaptcha, so this screen's captcha must be issued before they run.
        Backend.waitFor(() -> activity.rl_check.getVisibility() == View.VISIBLE); // the image code came
        return activity;
    }

    /** Types the phone and the image code and asks for the SMS code. */
    private String sendCode(LoginSmsActivity activity, String phone) {
        activity.et_phone.setText(phone);
        // lastCaptcha is the most recently issued captcha; it belongs to this screen only because
        // this screen requested one last.
        activity.et_check.setText(backend.server.login.lastCaptcha());
        activity.tv_get_message.performClick();
        // The code is read back from the backend's records rather than intercepted from a message.
        Backend.waitFor(() -> backend.server.login.smsCode(phone) != null);
        return backend.server.login.smsCode(phone);
    }

    private void logIn(LoginSmsActivity activity, String code) {
        activity.et_check_sms.setText(code);
        activity.btn_login.performClick();
        // Runs the work the click posted to the main looper before returning.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theCodeSentLogsInByPhone() {
        LoginSmsActivity activity = open();
        String code = sendCode(activity, "13800000001");
        // The countdown label shows that the send was accepted before the code is used.
        Backend.waitFor(() -> activity.tv_get_message.getText().toString().endsWith("秒后重获"));
        logIn(activity, code);
        LoginActivityTest.agreeToPrivacy(); // login waits for the consent
        // Each poll advances the paused main looper by 1100 ms, so delayed posts can run; without
        // advancing the clock they would never run and isFinishing could not flip.
        Backend.waitFor(() -> {
            ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
            return activity.isFinishing();
        });
        // The logged-in uid comes from the backend's account for this phone.
        assertEquals(1, UserDataManager.getInstance().getUid());
    }

    @Test
    public void emptyAndInvalidPhonesWrongAndExpiredCodesAreRefused() {
        LoginSmsActivity activity = open();
        // The empty phone is refused through a toast, while the malformed phone below is reported
        // in warningView.
        activity.tv_get_message.performClick();
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        activity.et_phone.setText("12345");
        activity.et_check.setText("1");
        activity.tv_get_message.performClick();
        assertEquals("请输入正确的手机号", activity.warningView.getText().toString());

        // With a negative lifetime every code is already expired when issued, but the backend
        // still stores it, so it can be read and submitted.
        backend.server.login.codeLifeMillis = -1; // the code sent is out of date at once
        String code = sendCode(activity, "13800000002");
        activity.iv_privacy.performClick();
        // Picks a code that surely differs from the real one: if the real code is 123456, it sends
        // 654321.
        logIn(activity, code.equals("123456") ? "654321" : "123456");
        // et_phone becoming enabled again is the sign that the login request finished.
        Backend.waitFor(() -> activity.et_phone.isEnabled());
        assertEquals(code, backend.server.login.smsCode("13800000002")); // a wrong code leaves it
        logIn(activity, code);
        // The correct but expired code is also refused, and the backend then drops it, so smsCode
        // returns null.
        Backend.waitFor(() -> activity.et_phone.isEnabled() && backend.server.login.smsCode("13800000002") == null);
        assertFalse(UserDataManager.getInstance().isLogin());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPickedCountryGivesItsPrefix() {
        LoginSmsActivity activity = open();
        activity.rl_country.performClick();
        // Robolectric does not launch started activities, so the picker is built from the intent
        // the login screen started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        SelectCountryActivity select = Robolectric.buildActivity(SelectCountryActivity.class, next).setup().get();
        ListView list = select.findViewById(R.id.lv_country);
        // Picking item 1 closes the picker, and the login screen's prefix and country labels
        // change without the test delivering an activity result.
        shadowOf(list).performItemClick(1);
        assertTrue(select.isFinishing());
        assertEquals("+852", activity.tv_phone.getText().toString());
        assertEquals("中国香港", activity.tv_country.getText().toString());
    }
}
