/*
 * Builds the android.view.animation instances that TransitionHelper starts. Most variants call
 * slideIn, which moves the view from one parent width to the left back to its place; the others
 * build a translate, scale or alpha animation directly. Every variant passes through prepare,
 * which prefers the caller's interpolator over the variant's own and sets
 * TransitionHelper.defaultDuration. The quick, long and short variants then replace that duration
 * through withDuration. Each call constructs a new Animation, so changing one returned instance
 * never affects the next.
 */
package app.ui.transition;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * The animations that TransitionHelper starts. Each slides the view in from the left edge of its
 * parent, with the caller's interpolator or, when the caller passes null, the curve it is named
 * after. Every animation gets defaultDuration; the variants whose callers set none keep their own.
 */
final class AnimationFactory {

    private AnimationFactory() {
    }

    /**
     * Builds the same slide as linearAnimation: a constant rate unless the caller passes a curve.
     */
    static Animation fillAfterAnimation(Interpolator interpolator) {
        return slideIn(interpolator, new LinearInterpolator());
    }

    /** Slides the view out to the left edge, the reverse of fillAfterAnimation. */
    static Animation fillAfterReverseAnimation(Interpolator interpolator) {
        // X goes from 0 to -1 parent widths with Y fixed, so the view ends one parent width left
        // of its place; the motion is linear unless the caller passes a curve.
        return prepare(new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, -1f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f), interpolator, new LinearInterpolator());
    }

    /**
     * Passes no caller interpolator, so the accelerate-decelerate curve always applies.
     */
    static Animation defaultAnimation() {
        return slideIn(null, new AccelerateDecelerateInterpolator());
    }

    /**
     * Takes no interpolator at all, so the view always moves at a constant rate.
     */
    static Animation noInterpolatorAnimation() {
        return slideIn(null, new LinearInterpolator());
    }

    static Animation linearAnimation(Interpolator interpolator) {
        return slideIn(interpolator, new LinearInterpolator());
    }

    /**
     * AnticipateOvershootInterpolator first pulls the view a little further left than its start,
     * then carries it past its place before it settles.
     */
    static Animation backAnimation(Interpolator interpolator) {
        return slideIn(interpolator, new AnticipateOvershootInterpolator());
    }

    /**
     * BounceInterpolator makes the view bounce against its final place before it comes to rest.
     */
    static Animation bounceAnimation(Interpolator interpolator) {
        return slideIn(interpolator, new BounceInterpolator());
    }

    /**
     * A tension of 4 makes the run past the end larger than overshootAnimation's default tension
     * of 2.
     */
    static Animation elasticAnimation(Interpolator interpolator) {
        return slideIn(interpolator, new OvershootInterpolator(4f));
    }

    static Animation anticipateAnimation(Interpolator interpolator) {
        return slideIn(interpolator, new AnticipateInterpolator());
    }

    static Animation overshootAnimation(Interpolator interpolator) {
        return slideIn(interpolator, new OvershootInterpolator());
    }

    static Animation decelerateAnimation(Interpolator interpolator) {
        return slideIn(interpolator, new DecelerateInterpolator());
    }

    static Animation accelerateAnimation(Interpolator interpolator) {
        return slideIn(interpolator, new AccelerateInterpolator());
    }

    /**
     * CycleInterpolator(1) maps time through one sine period, so x = -1 + sin(2πt) widths. The
     * view reaches its place at t=0.25, is back at -1 at t=0.5, reaches -2 at t=0.75, and ends at
     * -1, where it began.
     */
    static Animation cycleAnimation(Interpolator interpolator) {
        return slideIn(interpolator, new CycleInterpolator(1f));
    }

    static Animation easeAnimation(Interpolator interpolator) {
        return slideIn(interpolator, new AccelerateDecelerateInterpolator());
    }

    /**
     * A factor of 2 slows the end more sharply than the factor 1 that decelerateAnimation uses.
     */
    static Animation easeOutAnimation(Interpolator interpolator) {
        return slideIn(interpolator, new DecelerateInterpolator(2f));
    }

    /** Shakes the view left and right around where it stands, by a tenth of its own width. */
    static Animation shakeAnimation(Interpolator interpolator) {
        // With three sine periods, a 100 px wide view follows x = -10 + 20·sin(6πt) px. Each cycle
        // goes from -10 up to +10, down to -30 and back to -10.
        return prepare(new TranslateAnimation(Animation.RELATIVE_TO_SELF, -0.1f, Animation.RELATIVE_TO_SELF, 0.1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f), interpolator, new CycleInterpolator(3f));
    }

    /** Starts after offset milliseconds; a null offset starts at once. */
    static Animation offsetAnimation(Interpolator interpolator, Integer offset) {
        Animation animation = slideIn(interpolator, new LinearInterpolator());
        // The null check keeps unboxing from throwing. An offset of 300 starts the slide 300 ms
        // after the animation is started.
        animation.setStartOffset(offset == null ? 0 : offset);
        return animation;
    }

    /**
     * Uses the same slide and curve as easeAnimation; the quick, long and short variants build on
     * it.
     */
    static Animation safeAnimation(Interpolator interpolator) {
        return slideIn(interpolator, new AccelerateDecelerateInterpolator());
    }

    /** Slides in from two widths away. */
    static Animation safeWideAnimation(Interpolator interpolator) {
        // Starts two parent widths left, so for the same duration the view covers twice slideIn's
        // distance at twice its speed.
        return prepare(new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -2f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f), interpolator, new AccelerateDecelerateInterpolator());
    }

    /** Slides in from the top edge. */
    static Animation safeTallAnimation(Interpolator interpolator) {
        // Only Y moves, from -1 parent height to 0; X stays at its place.
        return prepare(new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0f), interpolator, new AccelerateDecelerateInterpolator());
    }

    /** Grows from the centre, as if coming from the depth of the screen. */
    static Animation safeDeepAnimation(Interpolator interpolator) {
        // Both axes scale from 0 to 1 about the point at half the view's own width and height.
        return prepare(new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f),
                interpolator, new AccelerateDecelerateInterpolator());
    }

    /** Fades in. */
    static Animation safeSoftAnimation(Interpolator interpolator) {
        return prepare(new AlphaAnimation(0f, 1f), interpolator, new AccelerateDecelerateInterpolator());
    }

    static Animation safeQuickAnimation(Interpolator interpolator) {
        // withDuration overrides the default duration that prepare set inside safeAnimation; a
        // defaultDuration of 400 gives 200 ms.
        return withDuration(safeAnimation(interpolator), TransitionHelper.defaultDuration / 2);
    }

    static Animation safeLongAnimation(Interpolator interpolator) {
        return withDuration(safeAnimation(interpolator), TransitionHelper.longDuration);
    }

    static Animation safeShortAnimation(Interpolator interpolator) {
        // Uses a quarter of the default duration, so a default of 400 gives 100 ms.
        return withDuration(safeAnimation(interpolator), TransitionHelper.defaultDuration / 4);
    }

    /**
     * X goes from -1 to 0 parent widths with Y fixed: the view starts one parent width left of its
     * laid-out place and ends on it.
     */
    private static Animation slideIn(Interpolator interpolator, Interpolator own) {
        return prepare(new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f), interpolator, own);
    }

    private static Animation prepare(Animation animation, Interpolator interpolator, Interpolator own) {
        // The caller's interpolator wins, and own is used only when the caller passes null.
        animation.setInterpolator(interpolator != null ? interpolator : own);
        return withDuration(animation, TransitionHelper.defaultDuration);
    }

    /**
     * Returns the same instance so calls can be chained; a later call replaces any duration set
     * earlier.
     */
    private static Animation withDuration(Animation animation, long duration) {
        animation.setDuration(duration);
        return animation;
    }
}
