package net.duohuo.magapp.rnw.webviewlibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import net.duohuo.magapp.rnw.Backend;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.weather.Weather15DayActivity;
import net.duohuo.magapp.rnw.js.WebAppInterface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SystemWebViewFragmentTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void tabPageLoadsItsUrlReloadsWhenAskedAndOpensTheAppsLinks() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        String url = backend.server.baseUrl() + "web/activity.html";
        SystemWebViewFragment fragment = SystemWebViewFragment.newInstance(url, "", false, true);
        // commitNow attaches the fragment at once, so getView() is already available; the cast
        // relies on the fragment's root view being the WebView.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        WebView web = (WebView) fragment.getView();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        ((WebAppInterface) shadowOf(web).getJavascriptInterface("QFH5")).refresh();
        ShadowLooper.idleMainLooper();
        assertEquals(1, shadowOf(web).getReloadInvocations());

        // The WebViewClient is called directly, as the WebView would call it when navigating; the
        // weather screen shows up as the host's next started Intent.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "rnw://weather/?city_name=北京");
        Intent weather = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(Weather15DayActivity.class.getName(), weather.getComponent().getClassName());
        host.destroy();
    }
}
