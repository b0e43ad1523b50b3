/*
 * Walks the app from its start screen under Robolectric, using synthetic touches on laid-out
 * views. The start activity's next intent opens the main screen. Each entry button there is
 * scrolled into view and tapped. Every chain of activities that the tap starts is then launched.
 * checkControls walks each launched screen's view tree and records a text fault for each
 * listened-to control that is zero-sized, off screen outside a scroller, covered by another
 * clickable view, or empty. All faults go into one list so the single assertion reports every one
 * together.
 */
package net.duohuo.magapp.rnw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import net.duohuo.magapp.rnw.activity.StartActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The way in from the start by touch on a phone of 360 by 740 dp: each entry of the main screen takes a tap, and on
 * each screen it opens every control has a size, lies on the screen and takes a touch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void everyControlFromTheStartHasASizeLiesOnTheScreenAndTakesATouch() throws Exception {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The intent the start activity started is taken from its shadow and built into the main
        // screen, made visible so its views get real positions for the touches.
        Activity main = Robolectric.buildActivity(MainTabActivity.class, shadowOf(start).getNextStartedActivity()).setup().visible().get();
        LinearLayout entries = main.findViewById(R.id.ll_entries);
        List<String> faults = new ArrayList<>();
        for (int i = 0; i < entries.getChildCount(); i++) {
            Button entry = (Button) entries.getChildAt(i);
            ((ScrollView) entries.getParent()).scrollTo(0, entry.getTop());
            idle(50);
            // Dispatched from the decor view, so the tap goes to whatever lies on top at the
            // entry's centre, not straight to the button.
            touch(main.getWindow().getDecorView(), entry);
            // A null intent means the tap started no activity, which is a fault for that entry.
            Intent started = shadowOf(main).getNextStartedActivity();
            if (started == null) {
                faults.add(entry.getText() + ": the entry takes no touch");
                continue;
            }
            for (Activity screen : launchWithStarted(started)) {
                checkControls(screen.getWindow().getDecorView(), screen.getWindow().getDecorView(), false,
                        entry.getText() + " > " + screen.getClass().getSimpleName(), faults);
            }
        }
        // Comparing with an empty list, rather than checking a size, makes a failure print every
        // fault's text.
        assertEquals(new ArrayList<String>(), faults);
    }

    /** The screen an intent opens, then those that it starts in turn (a link's screen, the login a page asks for). */
    @SuppressWarnings("unchecked")
    private static List<Activity> launchWithStarted(Intent intent) throws Exception {
        List<Activity> screens = new ArrayList<>();
        // Each step launches the current intent's screen, then takes as the next intent whatever
        // that screen started during setup and idling; the chain ends when a screen starts
        // nothing.
        for (; intent != null; intent = shadowOf(screens.get(screens.size() - 1)).getNextStartedActivity()) {
            // Expects every started intent to name its component explicitly.
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            screens.add(Robolectric.buildActivity(screen, intent).setup().visible().get());
            // 600 ms of looper time lets the screen's backend answers arrive and any follow-up
            // activity start before its shadow is asked.
            idle(600);
        }
        return screens;
    }

    private static void checkControls(View view, View window, boolean inScroller, String screen, List<String> faults) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only clickable views with a click listener count as controls; other containers are still
        // walked for their children.
        if (view.hasOnClickListeners() && view.isClickable()) {
            String control = screen + " " + name(view);
            int[] place = new int[2];
            view.getLocationInWindow(place);
            int centreX = place[0] + view.getWidth() / 2;
            int centreY = place[1] + view.getHeight() / 2;
            // Only the centre decides. At xhdpi the window is 720 px wide, so a 100 px control at
            // x 700 has its centre at 750 and lies off the screen.
            boolean onScreen = centreX >= 0 && centreY >= 0 && centreX < window.getWidth() && centreY < window.getHeight();
            // Ordered so each control gets at most one fault: zero size, then off screen, then
            // covered, then empty.
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(control + " is 0 px");
            } else if (!onScreen && !inScroller) {
                faults.add(control + " lies off the screen");
            } else if (onScreen && !takesATouch(window, view, place)) {
                faults.add(control + " is covered");
            } else if (showsNothing(view)) {
                faults.add(control + " shows nothing");
            }
        }
        if (view instanceof ViewGroup) {
            // Once any ancestor scrolls, the flag stays true for the whole subtree.
            boolean scroller = inScroller || view instanceof ScrollView || view instanceof HorizontalScrollView
                    || view instanceof AbsListView || view instanceof RecyclerView || view instanceof ViewPager;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                checkControls(((ViewGroup) view).getChildAt(i), window, scroller, screen, faults);
            }
        }
    }

    /** A control without a word, a picture, a background or content of its own. */
    private static boolean showsNothing(View view) {
        // Any non-null hint counts as showing a word, even without text.
        boolean word = view instanceof TextView && (((TextView) view).getText().length() > 0 || ((TextView) view).getHint() != null);
        boolean picture = view instanceof ImageView && ((ImageView) view).getDrawable() != null;
        boolean content = view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0;
        return !word && !picture && !content && view.getBackground() == null;
    }

    /** The touch at the control's centre or at one of its quarters' centres reaches it (or a control inside it). */
    private static boolean takesATouch(View window, View view, int[] place) {
        // The centre, then the centres of the four quarters, in quarters of the size. For a 200 by
        // 80 px control at (0, 0), the points are (100, 40), (50, 20), (150, 20), (50, 60) and
        // (150, 60).
        for (int[] at : new int[][] {{2, 2}, {1, 1}, {3, 1}, {1, 3}, {3, 3}}) {
            View reached = reached(window, place[0] + view.getWidth() * at[0] / 4, place[1] + view.getHeight() * at[1] / 4);
            // Climbs from the reached view through its parents, so a clickable child inside the
            // control also counts as reaching it.
            for (View parent = reached; parent != null; parent = parent.getParent() instanceof View ? (View) parent.getParent() : null) {
                if (parent == view) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The view that a touch at (x, y) of the window goes to: the topmost clickable one there. */
    private static View reached(View view, int x, int y) {
        int[] place = new int[2];
        view.getLocationInWindow(place);
        if (view.getVisibility() != View.VISIBLE || x < place[0] || y < place[1]
                || x >= place[0] + view.getWidth() || y >= place[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            // Children are tried from last to first, since by default later children are drawn on
            // top.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View reached = reached(((ViewGroup) view).getChildAt(i), x, y);
                if (reached != null) {
                    return reached;
                }
            }
        }
        // Without a clickable descendant at the point, a view is returned only if it is clickable
        // itself; otherwise the search falls back to earlier siblings and then to the parent.
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static void touch(View window, View view) throws InterruptedException {
        int[] place = new int[2];
        view.getLocationInWindow(place);
        float x = place[0] + view.getWidth() / 2f;
        float y = place[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, so the pair is a short tap rather than a long press.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Gives the click handler time to run and record any activity it starts.
        idle(100);
    }

    private static String name(View view) {
        String text = view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "";
        // Uses the id's resource entry name when there is an id, or else the class's simple name;
        // the text is added for TextViews.
        return view.getId() == View.NO_ID ? view.getClass().getSimpleName() + text
                : view.getResources().getResourceEntryName(view.getId()) + text;
    }

    /** Runs the main looper a while, with the clock: answers of the backend replacement, layout and drawing. */
    private static void idle(long millis) throws InterruptedException {
        // Advances the main looper clock by 16 ms per step and also sleeps 16 ms of wall time, so
        // both delayed messages and work on other threads progress, until millis of wall time have
        // passed.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(16)) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }
}
