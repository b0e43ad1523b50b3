/*
 * Tests the debug info menu, its detail screen and the WebView debug setting under Robolectric.
 * detail() opens DebugDetailInfoActivity with a type extra and returns the text it shows. The menu
 * test checks that four rows map to types 1 to 4, that the X5 row opens its setting, and that the
 * finish row ends the menu. The DebugSwitch shadow records the static WebView switch, so the last
 * test can see the stored setting applied again when the application's onCreate runs.
 */
package net.duohuo.magapp.rnw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.webkit.WebView;

import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.Setting.help.X5SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class DebugInfoActivityTest {

    private static String detail(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DebugDetailInfoActivity.class).putExtra("type", type);
        // setup() runs the create-to-resume cycle, so the text is read after the screen has filled
        // it for that type.
        return Robolectric.buildActivity(DebugDetailInfoActivity.class, intent).setup().get().infoView.getText().toString();
    }

    @Test
    public void eachRowOpensItsGroupAndFinishClosesTheMenu() {
        DebugInfoActivity menu = Robolectric.buildActivity(DebugInfoActivity.class).setup().get();
        int[] rows = {R.id.rl_base_debuginfo, R.id.rl_device_debuginfo, R.id.rl_push_debuginfo, R.id.rl_baidu_lbs_debuginfo};
        for (int i = 0; i < rows.length; i++) {
            menu.findViewById(rows[i]).performClick();
            Intent next = shadowOf(menu).getNextStartedActivity();
            assertEquals(DebugDetailInfoActivity.class.getName(), next.getComponent().getClassName());
            // Row i starts the detail with type i + 1, in the order of the rows array.
            assertEquals(i + 1, next.getIntExtra("type", 0));
        }
        menu.findViewById(R.id.rl_x5_setting).performClick();
        assertEquals(X5SettingActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.rl_finish_debuginfo).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void eachDetailShowsItsGroupsValues() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(detail(1).contains(app.getPackageName()));
        assertTrue(detail(2).contains(Build.MODEL));
        assertTrue(detail(3).contains("已开启"));
        // Coarse location is granted and a network fix at 39.9, 116.4 is simulated before type 4
        // opens, and type 4 shows the fix as latitude,longitude.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        assertTrue(detail(4).contains("39.9,116.4"));
    }

    /** Records the WebView debug switch, which Robolectric's WebView drops. */
    @Implements(WebView.class)
    public static class DebugSwitch extends ShadowWebView {
        /**
         * A Boolean, not a boolean, so that null can mean the switch was not set since the last
         * reset.
         */
        static Boolean enabled;

        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean on) {
            // Replaces the static WebView method, so the value the app passes is kept for the test
            // to read.
            enabled = on;
        }
    }

    @Test
    @Config(shadows = DebugSwitch.class)
    public void theWebViewDebugSwitchIsKeptAndAppliedAtStart() {
        X5SettingActivity setting = Robolectric.buildActivity(X5SettingActivity.class).setup().get();
        setting.debugView.performClick();
        // A second, fresh instance shows the switch checked, so the choice was stored rather than
        // held only by the first screen.
        assertTrue(Robolectric.buildActivity(X5SettingActivity.class).setup().get().debugView.isChecked());
        // The reset ensures that the true value checked below comes from the restart alone.
        DebugSwitch.enabled = null;
        RuntimeEnvironment.getApplication().onCreate(); // the app starts again
        assertEquals(true, DebugSwitch.enabled);
    }
}
