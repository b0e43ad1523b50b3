/*
 * Checks the animation helpers against Robolectric activities and views. Each test starts an
 * animation, reads it back from the content root or the view, and checks its duration,
 * interpolator, fill and offset. It then drives it to its end by hand with runToEnd, or by idling
 * the main looper for the animator variant. It checks whether the activity is finishing
 * afterwards. TransitionHelper keeps an activity in static state, so each test ends by clearing
 * it.
 */
package app.ui.transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TransitionHelperTest {

    /**
     * Gives the activity a FrameLayout as content so the helpers have a content root to animate;
     * the empty-activity case in flipAndSafeVariants relies on leaving this step out.
     */
    private Activity activityWithContent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new FrameLayout(activity));
        return activity;
    }

    /** Runs the animation to its end, as frames drawn past its duration would. */
    private static void runToEnd(Animation animation) {
        // The first call at time 0 starts the animation and the second lands one millisecond past
        // start offset plus duration, so the end callback fires. For example, an offset of 100 and
        // a duration of D end at 100 + D + 1.
        Transformation t = new Transformation();
        animation.setStartTime(0);
        animation.getTransformation(0, t);
        animation.getTransformation(animation.getStartOffset() + animation.getDuration() + 1, t);
    }

    /**
     * The helper's stored activity outlives a test, so without this clear
     * viewAnimationWithoutListenerLeavesTheActivityOpen could see an activity left by an earlier
     * test instead of null.
     */
    @After
    public void clear() {
        TransitionHelper.clearActivity();
    }

    @Test
    public void activityAnimationRunsOnTheContentRootAndFinishesTheActivity() {
        Activity activity = activityWithContent();
        BounceInterpolator bounce = new BounceInterpolator();
        // Passing true asks for the activity to be finished when the animation ends, which the
        // last three assertions check.
        TransitionHelper.animateActivityBounce(activity, true, bounce);
        Animation animation = TransitionHelper.getContentView(activity).getAnimation();
        assertEquals(TransitionHelper.defaultDuration, animation.getDuration());
        assertSame(bounce, animation.getInterpolator());
        assertTrue(animation.getFillAfter());
        // Animating an activity also stores it in the helper, as getActivity shows here.
        assertSame(activity, TransitionHelper.getActivity());

        assertFalse(activity.isFinishing());
        runToEnd(animation);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void viewAnimationWithoutListenerLeavesTheActivityOpen() {
        Activity activity = activityWithContent();
        View view = new View(activity);
        // With no listener flag and a null interpolator the helper falls back to a
        // LinearInterpolator.
        TransitionHelper.animateViewFillAfter(view, false, null);
        Animation animation = view.getAnimation();
        assertTrue(animation.getInterpolator() instanceof LinearInterpolator);
        runToEnd(animation);
        assertFalse(activity.isFinishing());
        assertNull(TransitionHelper.getActivity());
    }

    @Test
    public void viewFinishListenerClosesTheActivityStoredEarlier() {
        Activity activity = activityWithContent();
        // Only stores the activity, so the view animation below has one to finish.
        TransitionHelper.animateActivityDefault(activity);
        View view = new View(activity);
        // The listener on a plain view finishes the activity stored by the earlier call, not one
        // tied to the view.
        TransitionHelper.animateViewShake(view, true, null);
        runToEnd(view.getAnimation());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offsetAnimationKeepsFillAfterOnlyWithTheListener() {
        Activity activity = activityWithContent();
        View view = new View(activity);
        TransitionHelper.animateViewWithOffset(view, false, null, 250);
        assertEquals(250, view.getAnimation().getStartOffset());
        // Without the finish listener the offset animation does not fill after.
        assertFalse(view.getAnimation().getFillAfter());
        TransitionHelper.animateActivityWithOffset(activity, true, null, 100);
        Animation animation = TransitionHelper.getContentView(activity).getAnimation();
        assertTrue(animation.getFillAfter());
        runToEnd(animation);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void flipAndSafeVariants() {
        Activity activity = activityWithContent();
        // The flip variant installs a Rotate3dAnimation rather than a view Animation subclass from
        // the platform.
        TransitionHelper.flipActivityIn(activity, false, null);
        assertTrue(TransitionHelper.getContentView(activity).getAnimation() instanceof Rotate3dAnimation);

        TransitionHelper.animateActivitySafeLong(activity, false, null);
        assertEquals(TransitionHelper.longDuration, TransitionHelper.getContentView(activity).getAnimation().getDuration());

        // a screen without content: the safe variant swallows the failure, the plain one throws
        Activity empty = Robolectric.buildActivity(Activity.class).setup().get();
        // An activity that never had setContentView called has no content root; the safe variant
        // must not throw here.
        TransitionHelper.animateActivitySafe(empty, true, null);
        try {
            TransitionHelper.animateActivityLinear(empty, false, null);
            // Reached only if the plain variant did not throw, which fails the test.
            throw new AssertionError("expected a NullPointerException");
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void rotateAnimatorFinishesTheActivityWhenItEnds() {
        Activity activity = activityWithContent();
        // The rotate variant uses an animator rather than an Animation, so runToEnd cannot drive
        // it. The looper is idled past the default duration instead.
        TransitionHelper.rotateActivityIn(activity, true, null);
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(TransitionHelper.defaultDuration + 100, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
        // After ending, the content root is back at zero rotation around X.
        assertEquals(0f, TransitionHelper.getContentView(activity).getRotationX(), 0.01f);
    }
}
