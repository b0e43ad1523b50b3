/*
 * These tests open the 15-day weather screen for a city name and wait for the `Backend` rule's
 * server to answer. They check that at most fifteen day rows are shown and that an error answer
 * shows the `LoadingView` failure view. Clicking that view retries the request, and the tests
 * follow the code shown in its message.
 */
package net.duohuo.magapp.rnw.activity.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.qianfanyun.base.wedgit.LoadingView;

import lib.common.http.HttpClient;
import net.duohuo.magapp.rnw.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Weather15DayActivityTest {

    @Rule
    public Backend backend = new Backend();

    private static Weather15DayActivity open(String city) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Weather15DayActivity.class).putExtra("city_name", city);
        return Robolectric.buildActivity(Weather15DayActivity.class, intent).setup().get();
    }

    private static LoadingView loadingView(Weather15DayActivity activity) {
        // The static accessor returns the screen's loading/failure view.
        return Weather15DayActivity.loadingViewForFail(activity);
    }

    private static String message(LoadingView view) {
        // The message is the second child of the view's first child. It carries a code in
        // full-width parentheses.
        return ((TextView) ((android.view.ViewGroup) view.getChildAt(0)).getChildAt(1)).getText().toString();
    }

    @Test
    public void showsAtMostFifteenDaysOfTheCityAsked() {
        Weather15DayActivity beijing = open("北京");
        Backend.waitFor(() -> beijing.weather15DayView.getChildCount() > 0);
        // The server holds 16 days for this city, and the screen stops at 15.
        assertEquals(15, beijing.weather15DayView.getChildCount()); // the server holds 16
        assertEquals(View.GONE, loadingView(beijing).getVisibility());

        Weather15DayActivity guangzhou = open("广州");
        Backend.waitFor(() -> guangzhou.weather15DayView.getChildCount() > 0);
        assertEquals(7, guangzhou.weather15DayView.getChildCount());
        assertTrue(((TextView) guangzhou.weather15DayView.getChildAt(0)).getText().toString().startsWith("12-14"));
    }

    @Test
    public void anErrorAnswerShowsTheFailureViewAndAClickRetries() {
        Weather15DayActivity unknown = open("火星");
        LoadingView loading = loadingView(unknown);
        // An unknown city gets an error answer whose code is 1.
        Backend.waitFor(() -> message(loading).contains("（1）"));
        assertEquals(View.VISIBLE, loading.getVisibility());

        // Points the HTTP client at a closed port, so the retry gets no answer at all.
        System.setProperty(HttpClient.BASE_URL_PROPERTY, "http://127.0.0.1:1/"); // nothing listens there
        loading.performClick();
        // With no answer, the code shown changes to 0.
        Backend.waitFor(() -> message(loading).contains("（0）")); // no server: no answer at all
    }
}
