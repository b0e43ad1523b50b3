/*
 * Exercises the app's start path under Robolectric while the Backend rule serves HTTP.
 * StartActivity finishes itself and starts MainTabActivity, which ActivityStack holds while it
 * lives. The same start fetches site data into LoginManager. The application's bus delivers to
 * plain onEvent methods only while the subscriber is registered.
 */
package net.duohuo.magapp.rnw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.core.base.util.setting.LoginManager;

import net.duohuo.magapp.rnw.activity.StartActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import common.tools.util.ActivityStack;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void startActivityOpensMainTabWhichTheStackHolds() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // setup() runs the whole create-to-resume cycle, so StartActivity has already called
        // finish and queued its next intent by this point.
        assertTrue(start.isFinishing());
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class, next).setup();
        assertTrue(ActivityStack.contains(MainTabActivity.class));
        // The count is taken before destroy and compared relatively, so activities left on the
        // stack by other setup do not affect the check.
        int open = ActivityStack.getActivityCount();
        main.destroy();
        assertEquals(open - 1, ActivityStack.getActivityCount());
    }

    @Test
    public void theStartKeepsTheSitesStartData() {
        // Clearing the stored start data first makes the later wait depend on this start's own
        // request, not on data a previous test left in the LoginManager singleton.
        LoginManager.getInstance().setInitIndex(null);
        Robolectric.buildActivity(StartActivity.class).setup();
        // The reply comes on an OkHttp thread and is applied through the main looper, so waitFor
        // keeps idling it until the placeholder appears or ten seconds pass.
        Backend.waitFor(() -> LoginManager.getInstance().getReplyPlaceholder() != null);
        assertEquals("友善发言，文明评论", LoginManager.getInstance().getReplyPlaceholder());
        assertEquals(2, LoginManager.getInstance().getHijackList().size());
    }

    public static class Ping {
    }

    private int received;

    /**
     * The bus finds this method by its name and parameter type, and received counts each delivery
     * to this test instance.
     */
    public void onEvent(Ping ping) {
        received++;
    }

    @Test
    public void theBusDeliversToPlainOnEventSubscribersUntilUnregistered() {
        MyApplication.getBus().register(this);
        MyApplication.getBus().post(new Ping());
        MyApplication.getBus().unregister(this);
        // This post comes after unregister and must not reach onEvent, so the count stays at 1.
        MyApplication.getBus().post(new Ping());
        assertEquals(1, received);
    }
}
