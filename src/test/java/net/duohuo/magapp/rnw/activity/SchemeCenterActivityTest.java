/*
 * Checks how SchemeCenterActivity routes a link opened with ACTION_VIEW. Without a running
 * MainTabActivity, it finishes and restarts the app through StartActivity with the link as data.
 * StartActivity then starts MainTabActivity followed by the link's screen. When the main screen is
 * up, the link's screen starts directly. Robolectric records started intents, so each test reads
 * them back with getNextStartedActivity.
 */
package net.duohuo.magapp.rnw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import net.duohuo.magapp.rnw.MainTabActivity;
import net.duohuo.magapp.rnw.activity.weather.Weather15DayActivity;
import net.duohuo.magapp.rnw.webviewlibrary.SystemWebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SchemeCenterActivityTest {
    /**
     * A weather link whose city_name query value is expected back as the Weather15DayActivity
     * extra.
     */
    private static final Uri LINK = Uri.parse("rnw://weather/?city_name=广州");

    private static SchemeCenterActivity openLink(Uri link) {
        // setup runs create, start and resume, so the routing decision is made before the helper
        // returns.
        return Robolectric.buildActivity(SchemeCenterActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
    }

    @Test
    public void withoutTheMainScreenTheLinkStartsTheAppThenOpens() {
        SchemeCenterActivity scheme = openLink(LINK);
        assertTrue(scheme.isFinishing());
        Intent start = shadowOf(scheme).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        // The link travels on as the intent's data so StartActivity can route it after start-up.
        assertEquals(LINK, start.getData());

        StartActivity startActivity = Robolectric.buildActivity(StartActivity.class, start).setup().get();
        Intent weather = shadowOf(startActivity).getNextStartedActivity(); // the latest first
        assertEquals(Weather15DayActivity.class.getName(), weather.getComponent().getClassName());
        assertEquals("广州", weather.getStringExtra("city_name"));
        // MainTabActivity was started before the weather screen, so it is read second.
        assertEquals(MainTabActivity.class.getName(), shadowOf(startActivity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLinkOfAHostNoScreenHasEndsOnTheMainScreen() {
        Intent start = shadowOf(openLink(Uri.parse("rnw://nosuchscreen/page?x=1"))).getNextStartedActivity();
        StartActivity startActivity = Robolectric.buildActivity(StartActivity.class, start).setup().get();
        // An unknown host still reaches the main screen.
        assertEquals(MainTabActivity.class.getName(), shadowOf(startActivity).getNextStartedActivity().getComponent().getClassName());
        // Nothing else is started for it.
        assertNull(shadowOf(startActivity).getNextStartedActivity());
    }

    @Test
    public void withTheMainScreenOpenTheLinkOpensInPlace() {
        // Holding the controller lets the test destroy the main screen at the end.
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class).setup();
        SchemeCenterActivity scheme = openLink(LINK);
        // There is no StartActivity hop this time: the first started intent is the weather screen
        // itself.
        Intent weather = shadowOf(scheme).getNextStartedActivity();
        assertEquals(Weather15DayActivity.class.getName(), weather.getComponent().getClassName());

        // a web link opens in the app's web view
        Intent view = shadowOf(openLink(Uri.parse("https://example.org/a"))).getNextStartedActivity();
        assertEquals(SystemWebviewActivity.class.getName(), view.getComponent().getClassName());
        // The full URL is passed on as the url extra.
        assertEquals("https://example.org/a", view.getStringExtra("url"));
        main.destroy();
    }
}
