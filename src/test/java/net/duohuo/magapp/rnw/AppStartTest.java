package net.duohuo.magapp.rnw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import net.duohuo.magapp.rnw.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import common.tools.util.ActivityStack;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startActivityOpensMainTabWhichTheStackHolds() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(start.isFinishing());
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class, next).setup();
        assertTrue(ActivityStack.contains(MainTabActivity.class));
        int open = ActivityStack.getActivityCount();
        main.destroy();
        assertEquals(open - 1, ActivityStack.getActivityCount());
    }

    public static class Ping {
    }

    private int received;

    public void onEvent(Ping ping) {
        received++;
    }

    @Test
    public void theBusDeliversToPlainOnEventSubscribersUntilUnregistered() {
        MyApplication.getBus().register(this);
        MyApplication.getBus().post(new Ping());
        MyApplication.getBus().unregister(this);
        MyApplication.getBus().post(new Ping());
        assertEquals(1, received);
    }
}
