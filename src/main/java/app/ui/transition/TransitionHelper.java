package app.ui.transition;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.Interpolator;

/**
 * Helper that contains all the needed functions to animate Activities
 * and Views.
 */
public abstract class TransitionHelper {

	/**
	 * All state is static and shared by every caller, so only the last animation and the last
	 * activity are tracked. An earlier animation keeps running after its reference here is
	 * replaced. The stored activity stays strongly referenced until another Activity variant
	 * replaces it or clearActivity() drops it.
	 */
	private static Activity currentActivity;
	private static View currentView;
	private static Animation currentAnimation;
	private static ObjectAnimator currentAnimator;

	/**
	 * Public and mutable; the value is read at each call, so a change affects only animations
	 * started afterwards. 600 means 600 milliseconds, since Animation and Animator durations are
	 * in milliseconds.
	 */
	public static long defaultDuration = 600;
	public static long longDuration = 1000;

	public static void animateActivityFillAfter(Activity activity,
			boolean withFinishListener, Interpolator interpolator) {
		currentActivity = activity;
		currentAnimation = AnimationFactory.fillAfterAnimation(interpolator);
		// Setting the duration after the factory call overrides any duration the factory set, so
		// every variant that makes this call runs for defaultDuration.
		currentAnimation.setDuration(defaultDuration);
		if (withFinishListener) {
			// setAnimationListener replaces any listener the factory may have attached, because an
			// Animation holds only one listener.
			currentAnimation
					.setAnimationListener(finishAnimationListener);
		}
		// Fill-after keeps the final transformation drawn once the animation ends. Without it, the
		// view returns to its layout position and appearance.
		currentAnimation.setFillAfter(true);
		// setAnimation followed by startAnimation leaves the same Animation on the view and starts
		// it at once. getContentView is looked up again for each call.
		getContentView(currentActivity).setAnimation(currentAnimation);
		getContentView(currentActivity).startAnimation(
				currentAnimation);
	}

	public static void animateViewFillAfter(View view,
			boolean withFinishListener, Interpolator interpolator) {
		// View variants leave currentActivity untouched, so a finish listener attached here acts
		// on whatever activity was stored earlier.
		currentAnimation = AnimationFactory.fillAfterAnimation(interpolator);
		currentAnimation.setDuration(defaultDuration);
		if (withFinishListener) {
			currentAnimation
					.setAnimationListener(finishAnimationListener);
		}
		currentAnimation.setFillAfter(true);
		view.setAnimation(currentAnimation);
		view.startAnimation(currentAnimation);
	}

	/**
	 * Same steps as animateActivityFillAfter but with the reverse factory animation. The final
	 * frame is kept through fill-after.
	 */
	public static void animateActivityFillAfterReverse(
			Activity activity, boolean withFinishListener,
			Interpolator interpolator) {
		currentActivity = activity;
		currentAnimation = AnimationFactory.fillAfterReverseAnimation(interpolator);
		currentAnimation.setDuration(defaultDuration);
		if (withFinishListener) {
			currentAnimation
					.setAnimationListener(finishAnimationListener);
		}
		currentAnimation.setFillAfter(true);
		getContentView(currentActivity).setAnimation(currentAnimation);
		getContentView(currentActivity).startAnimation(
				currentAnimation);
	}

	public static void animateViewFillAfterReverse(View view,
			boolean withFinishListener, Interpolator interpolator) {
		currentAnimation = AnimationFactory.fillAfterReverseAnimation(interpolator);
		currentAnimation.setDuration(defaultDuration);
		if (withFinishListener) {
			currentAnimation
					.setAnimationListener(finishAnimationListener);
		}
		currentAnimation.setFillAfter(true);
		view.setAnimation(currentAnimation);
		view.startAnimation(currentAnimation);
	}

	/**
	 * Returns the activity stored by the last Activity variant. It is null before any such call
	 * and after clearActivity().
	 */
	public static Activity getActivity() {
		return currentActivity;
	}

	public static void flipActivityIn(Activity activity,
			boolean withFinishListener, Interpolator interpolator) {
		currentActivity = activity;
		Display display = activity.getWindowManager().getDefaultDisplay();
		// The pivot is the display centre, not the content view's centre. For example, a 1080 x
		// 1920 display gives 540, 960. Both values are truncated by integer division.
		final int centerX = display.getWidth() / 2;
		final int centerY = display.getHeight() / 2;
		// flipActivityIn and flipViewIn pass false here, while the Out variants pass true. That
		// flag is the only difference between each In/Out pair.
		Animation anim = new Rotate3dAnimation(centerX, centerY, false);
		// A null interpolator leaves the animation's default interpolator in place.
		if (interpolator != null) {
			anim.setInterpolator(interpolator);
		}
		anim.setDuration(defaultDuration);
		currentAnimation = anim;
		if (withFinishListener) {
			currentAnimation
					.setAnimationListener(finishAnimationListener);
		}
		// The flip variants never set fill-after, so the rotation is not kept once the animation
		// ends.
		getContentView(currentActivity).setAnimation(currentAnimation);
		getContentView(currentActivity).startAnimation(
				currentAnimation);
	}

	public static void flipViewIn(View view,
			boolean withFinishListener, Interpolator interpolator) {
		// The horizontal pivot is the left edge plus half the width. For example, left 100 and
		// width 200 give 100 + 100 = 200. Integer division drops any remainder.
		final int centerX = view.getLeft() + view.getWidth() / 2;
		// The vertical pivot is the view's own midpoint in parent coordinates, for example top 50
		// and height 80 give 90.
		final int centerY = view.getTop() + view.getHeight() / 2;
		Animation anim = new Rotate3dAnimation(centerX, centerY, false);
		if (interpolator != null) {
			anim.setInterpolator(interpolator);
		}
		anim.setDuration(defaultDuration);
		currentAnimation = anim;
		if (withFinishListener) {
			currentAnimation
					.setAnimationListener(finishAnimationListener);
		}
		view.setAnimation(currentAnimation);
		view.startAnimation(currentAnimation);
	}

	/**
	 * The pivot is the display centre, as in flipActivityIn; only the flag passed to
	 * Rotate3dAnimation differs.
	 */
	public static void flipActivityOut(Activity activity,
			boolean withFinishListener, Interpolator interpolator) {
		currentActivity = activity;
		Display display = activity.getWindowManager().getDefaultDisplay();
		final int centerX = display.getWidth() / 2;
		final int centerY = display.getHeight() / 2;
		Animation anim = new Rotate3dAnimation(centerX, centerY, true);
		if (interpolator != null) {
			anim.setInterpolator(interpolator);
		}
		anim.setDuration(defaultDuration);
		currentAnimation = anim;
		if (withFinishListener) {
			currentAnimation
					.setAnimationListener(finishAnimationListener);
		}
		getContentView(currentActivity).setAnimation(currentAnimation);
		getContentView(currentActivity).startAnimation(
				currentAnimation);
	}

	/**
	 * The pivot is computed as in flipViewIn; only the flag passed to Rotate3dAnimation differs.
	 */
	public static void flipViewOut(View view,
			boolean withFinishListener, Interpolator interpolator) {
		// Uses the same pivot formula as flipViewIn, so left 100 and width 200 again give 200.
		final int centerX = view.getLeft() + view.getWidth() / 2;
		final int centerY = view.getTop() + view.getHeight() / 2;
		Animation anim = new Rotate3dAnimation(centerX, centerY, true);
		if (interpolator != null) {
			anim.setInterpolator(interpolator);
		}
		anim.setDuration(defaultDuration);
		currentAnimation = anim;
		if (withFinishListener) {
			currentAnimation
					.setAnimationListener(finishAnimationListener);
		}
		view.setAnimation(currentAnimation);
		view.startAnimation(currentAnimation);
	}

	public static void animateActivityDefault(Activity activity) {
		// Unlike most variants, this one sets no duration, no fill-after and no finish listener,
		// so the factory alone decides the timing.
		currentAnimation = AnimationFactory.defaultAnimation();
		currentActivity = activity;
		getContentView(activity).setAnimation(currentAnimation);
		getContentView(currentActivity).startAnimation(
				currentAnimation);
	}

	public static void animateViewDefault(View view) {
		currentAnimation = AnimationFactory.defaultAnimation();
		view.setAnimation(currentAnimation);
		view.startAnimation(currentAnimation);
	}

	/**
	 * No interpolator parameter; noInterpolatorAnimation decides the interpolation. No duration or
	 * fill-after is set here either.
	 */
	public static void animateActivityNoInterpolator(Activity activity,
			boolean withFinishListener) {
		currentAnimation = AnimationFactory.noInterpolatorAnimation();
		currentActivity = activity;
		if (withFinishListener) {
			currentAnimation
					.setAnimationListener(finishAnimationListener);
		}
		getContentView(currentActivity).setAnimation(currentAnimation);
		getContentView(currentActivity).startAnimation(
				currentAnimation);
	}

	public static void animateViewNoInterpolator(View view,
			boolean withFinishListener) {
		currentAnimation = AnimationFactory.noInterpolatorAnimation();
		if (withFinishListener) {
			currentAnimation
					.setAnimationListener(finishAnimationListener);
		}
		view.setAnimation(currentAnimation);
		view.startAnimation(currentAnimation);
	}

	/**
	 * Returns the root view of the activity's content.
	 */
	public static View getContentView(Activity activity) {
		// android.R.id.content is the frame that holds the layout given to setContentView, and its
		// first child is that layout's root. Before setContentView, or with an empty frame,
		// getChildAt(0) returns null, and every Activity variant then throws on setAnimation.
		return ((ViewGroup) activity.findViewById(android.R.id.content))
				.getChildAt(0);
	}

	/**
	 * Animate an activity with a constant speed over time (linear).
	 * 
	 * @param activity
	 *            : Current activity.
	 * @param withFinishListener
	 *            <br>
	 *            If the finish animation listener is needed.
	 * @param interpolator
	 *            : The interpolator that affects the rate of change of an
	 *            animation.
	 */
	public static void animateActivityLinear(Activity activity,
			boolean withFinishListener, Interpolator interpolator) {
		// Same step order as the other Activity variants: store the activity, build the animation,
		// set the duration, set the optional listener and fill-after, then start.
		currentActivity = activity;
		currentAnimation = AnimationFactory.linearAnimation(interpolator);
		currentAnimation.setDuration(defaultDuration);
		if (withFinishListener) {
			currentAnimation
					.setAnimationListener(finishAnimationListener);
		}
		currentAnimation.setFillAfter(true);
		getContentView(currentActivity).setAnimation(currentAnimation);
		getContentView(currentActivity).startAnimation(
				currentAnimation);

	}

	/**
	 * Animate a view with a constant speed over time (linear).
	 * 
	 * @param view
	 *            : The view that we want to animate.
	 * @param withFinishListener
	 *            <br>
	 *            If the finish animation listener is needed.
	 * @param interpolator
	 *            : The interpolator that affects the rate of change of an
	 *            animation.
	 */
	public static void animateViewLinear(View view,
			boolean withFinishListener, Interpolator interpolator) {
		currentAnimation = AnimationFactory.linearAnimation(interpolator);
		currentAnimation.setDuration(defaultDuration);
		if (withFinishListener) {
			currentAnimation
					.setAnimationListener(finishAnimationListener);
		}
		currentAnimation.setFillAfter(true);
		view.setAnimation(currentAnimation);
		view.startAnimation(currentAnimation);

	}

	/**
	 * Animate an activity which is similar to slide view on the screen.
	 * 
	 * @param activity
	 *            : Current activity.
	 * @param withFinishListener
	 *            <br>
	 *            If the finish animation listener is needed.
	 * @param interpolator
	 *            : The interpolator that affects the rate of change of an
	 *            animation.
	 */
	public static void animateActivityBack(Activity activity,
			boolean withFinishListener, Interpolator interpolator) {
		currentActivity = activity;
		currentAnimation = AnimationFactory.backAnimation(interpolator);
		currentAnimation.setDuration(defaultDuration);
		if (withFinishListener) {
			currentAnimation
					.setAnimationListener(finishAnimationListener);
		}
		currentAnimation.setFillAfter(true);
		getContentView(currentActivity).setAnimation(currentAnimation);
		getContentView(currentActivity).startAnimation(
				currentAnimation);
	}

	/**
	 * Animate a view which is similar to slide view on the screen.
	 * 
	 * @param view
	 *            : The view that we want to animate.
	 * @param withFinishListener
	 *            <br>
	 *            If the finish animation listener is needed.
	 * @param interpolator
	 *            : The interpolator that affects the rate of change of an
	 *            animation.
	 */
	public static void animateViewBack(View view,
			boolean withFinishListener, Interpolator interpolator) {
		currentAnimation = AnimationFactory.backAnimation(interpolator);
		currentAnimation.setDuration(defaultDuration);
		if (withFinishListener) {
			currentAnimation
					.setAnimationListener(finishAnimationListener);
		}
		currentAnimation.setFillAfter(true);
		view.setAnimation(currentAnimation);
		view.startAnimation(currentAnimation);
	}

	/**
	 * Animate an activity which is similar to View jump into the screen and
	 * landed like a bouncing ball.
	 * 
	 * @param activity
	 *            : Current activity.
	 * @param withFinishListener
	 *            <br>
	 *            If the finish animation listener is needed.
	 * @param interpolator
	 *            : The interpolator that affects the rate of change of an
	 *            animation.
	 */
	public static void animateActivityBounce(Activity activity,
			boolean withFinishListener, Interpolator interpolator) {
		currentActivity = activity;
		currentAnimation = AnimationFactory.bounceAnimation(interpolator);
		currentAnimation.setDuration(defaultDuration);
		if (withFinishListener) {
			currentAnimation
					.setAnimationListener(finishAnimationListener);
		}
		currentAnimation.setFillAfter(true);
		getContentView(currentActivity).setAnimation(currentAnimation);
		getContentView(currentActivity).startAnimation(
				currentAnimation);
	}

	/**
	 * Animate a view which is similar to View jump into the screen and
	 * landed like a bouncing ball.
	 * 
	 * @param view
	 *            : the view that we want to animate.
	 * @param withFinishListener
	 *            <br>
	 *            If the finish animation listener is needed.
	 * @param interpolator
	 *            : The interpolator that affects the rate of change of an
	 *            animation.
	 */
	public static void animateViewBounce(View view,
			boolean withFinishListener, Interpolator interpolator) {
		currentAnimation = AnimationFactory.bounceAnimation(interpolator);
		currentAnimation.setDuration(defaultDuration);
		if (withFinishListener) {
			currentAnimation
					.setAnimationListener(finishAnimationListener);
		}
		currentAnimation.setFillAfter(true);
		view.setAnimation(currentAnimation);
		view.startAnimation(currentAnimation);

	}

	/**
	 * Animate an activity which is similar to View bounce depending on its
	 * own elastic.
	 * 
	 * @param activity
	 *            : Current activity.
	 * @param withFinishListener
	 *            <br>
	 *            If the finish animation listener is needed.
	 * @param interpolator
	 *            : The interpolator that affects the rate of change of an
	 *            animation.
	 */
	public static void animateActivityElastic(Activity activity,
			boolean withFinishListener, Interpolator interpolator) {
		currentActivity = activity;
		currentAnimation = AnimationFactory.elasticAnimation(interpolator);
		currentAnimation.setDuration(defaultDuration);
		if (withFinishListener) {
			currentAnimation
					.setAnimationListener(finishAnimationListener);
		}
		currentAnimation.setFillAfter(true);
		getContentView(currentActivity).setAnimation(currentAnimation);
		getContentView(currentActivity).startAnimation(
				currentAnimation);
	}

	/**
	 * Animate a view which is similar to View bounce depending on its own
	 * elastic.
	 * 
	 * @param view
	 *            : the view that we want to animate.
	 * @param withFinishListener
	 *            <br>
	 *            If the finish animation listener is needed.
	 * @param interpolator
	 *            : The interpolator that affects the rate of change of an
	 *            animation.
	 */
	public static void animateViewElastic(View view,
			boolean withFinishListener, Interpolator interpolator) {
		currentAnimation = AnimationFactory.elasticAnimation(interpolator);
		currentAnimation.setDuration(defaultDuration);
		if (withFinishListener) {
			currentAnimation
					.setAnimationListener(finishAnimationListener);
		}
		currentAnimation.setFillAfter(true);
		view.setAnimation(currentAnimation);
		view.startAnimation(currentAnimation);

	}

	/**
	 * Animate an activity which is similar to it come back a little bit
	 * before it moves in the correct direction.
	 * 
	 * @param activity
	 *            : Current activity.
	 * @param withFinishListener
	 *            <br>
	 *            If the finish animation listener is needed.
	 * @param interpolator
	 *            : The interpolator that affects the rate of change of an
	 *            animation.
	 */
	public static void animateActivityAnticipate(Activity activity,
			boolean withFinishListener, Interpolator interpolator) {
		currentActivity = activity;
		currentAnimation = AnimationFactory.anticipateAnimation(interpolator);
		currentAnimation.setDuration(defaultDuration);
		if (withFinishListener) {
			currentAnimation
					.setAnimationListener(finishAnimationListener);
		}
		currentAnimation.setFillAfter(true);
		getContentView(currentActivity).setAnimation(currentAnimation);
		getContentView(currentActivity).startAnimation(
				currentAnimation);
	}

	/**
	 * Animate a view which is similar to it come back a little bit before it
	 * moves in the correct direction.
	 * 
	 * @param view
	 *            : the view that we want to animate.
	 * @param withFinishListener
	 *            <br>
	 *            If the finish animation listener is needed.
	 * @param interpolator
	 *            : The interpolator that affects the rate of change of an
	 *            animation.
	 */
	public static void animateViewAnticipate(View view,
			boolean withFinishListener, Interpolator interpolator) {
		currentAnimation = AnimationFactory.anticipateAnimation(interpolator);
		currentAnimation.setDuration(defaultDuration);
		if (withFinishListener) {
			currentAnimation
					.setAnimationListener(finishAnimationListener);
		}
		currentAnimation.setFillAfter(true);
		view.setAnimation(currentAnimation);
		view.startAnimation(currentAnimation);
	}

	/**
	 * Animate an activity which is quickly accelerating from start.
	 * 
	 * @param activity
	 *            : Current activity.
	 * @param withFinishListener
	 *            <br>
	 *            If the finish animation listener is needed.
	 * @param interpolator
	 *            : The interpolator that affects the rate of change of an
	 *            animation.
	 */
	public static void animateActivityOvershoot(Activity activity,
			boolean withFinishListener, Interpolator interpolator) {
		currentActivity = activity;
		currentAnimation = AnimationFactory.overshootAnimation(interpolator);
		currentAnimation.setDuration(defaultDuration);
		if (withFinishListener) {
			currentAnimation
					.setAnimationListener(finishAnimationListener);
		}
		currentAnimation.setFillAfter(true);
		getContentView(currentActivity).setAnimation(currentAnimation);
		getContentView(currentActivity).startAnimation(
				currentAnimation);
	}

	/**
	 * Animate a view which is quickly accelerating from start.
	 * 
	 * @param view
	 *            : the view that we want to animate.
	 * @param withFinishListener
	 *            <br>
	 *            If the finish animation listener is needed.
	 * @param interpolator
	 *            : The interpolator that affects the rate of change of an
	 *            animation.
	 */
	public static void animateViewOvershoot(View view,
			boolean withFinishListener, Interpolator interpolator) {
		currentAnimation = AnimationFactory.overshootAnimation(interpolator);
		currentAnimation.setDuration(defaultDuration);
		if (withFinishListener) {
			currentAnimation
					.setAnimationListener(finishAnimationListener);
		}
		currentAnimation.setFillAfter(true);
		view.setAnimation(currentAnimation);
		view.startAnimation(currentAnimation);
	}

	/**
	 * Animate an activity which is similar to it slow down from a fast start.
	 * 
	 * @param activity
	 *            : Current activity.
	 * @param withFinishListener
	 *            <br>
	 *            If the finish animation listener is needed.
	 * @param interpolator
	 *            : The interpolator that affects the rate of change of an
	 *            animation.
	 */
	public static void animateActivityDecelerate(Activity activity,
			boolean withFinishListener, Interpolator interpolator) {
		currentActivity = activity;
		currentAnimation = AnimationFactory.decelerateAnimation(interpolator);
		currentAnimation.setDuration(defaultDuration);
		if (withFinishListener) {
			currentAnimation
					.setAnimationListener(finishAnimationListener);
		}
		currentAnimation.setFillAfter(true);
		getContentView(currentActivity).setAnimation(currentAnimation);
		getContentView(currentActivity).startAnimation(
				currentAnimation);
	}

	/**
	 * Animate a view which is similar to it slow down from a fast start.
	 * 
	 * @param view
	 *            : the view that we want to animate.
	 * @param withFinishListener
	 *            <br>
	 *            If the finish animation listener is needed.
	 * @param interpolator
	 *            : The interpolator that affects the rate of change of an
	 *            animation.
	 */
	public static void animateViewDecelerate(View view,
			boolean withFinishListener, Interpolator interpolator) {
		currentAnimation = AnimationFactory.decelerateAnimation(interpolator);
		currentAnimation.setDuration(defaultDuration);
		if (withFinishListener) {
			currentAnimation
					.setAnimationListener(finishAnimationListener);
		}
		currentAnimation.setFillAfter(true);
		view.setAnimation(currentAnimation);
		view.startAnimation(currentAnimation);
	}

	/**
	 * Animate an activity which is similar to it accelerate to speed until
	 * it exits.
	 * 
	 * @param activity
	 *            : Current activity.
	 * @param withFinishListener
	 *            <br>
	 *            If the finish animation listener is needed.
	 * @param interpolator
	 *            : The interpolator that affects the rate of change of an
	 *            animation.
	 */
	public static void animateActivityAccelerate(Activity activity,
			boolean withFinishListener, Interpolator interpolator) {
		currentActivity = activity;
		currentAnimation = AnimationFactory.accelerateAnimation(interpolator);
		currentAnimation.setDuration(defaultDuration);
		if (withFinishListener) {
			currentAnimation
					.setAnimationListener(finishAnimationListener);
		}
		currentAnimation.setFillAfter(true);
		getContentView(currentActivity).setAnimation(currentAnimation);
		getContentView(currentActivity).startAnimation(
				currentAnimation);
	}

	/**
	 * Animate a view which is similar to it accelerate to speed until it
	 * exits.
	 * 
	 * @param view
	 *            : the view that we want to animate.
	 * @param withFinishListener
	 *            <br>
	 *            If the finish animation listener is needed.
	 * @param interpolator
	 *            : The interpolator that affects the rate of change of an
	 *            animation.
	 */
	public static void animateViewAccelerate(View view,
			boolean withFinishListener, Interpolator interpolator) {
		currentAnimation = AnimationFactory.accelerateAnimation(interpolator);
		currentAnimation.setDuration(defaultDuration);
		if (withFinishListener) {
			currentAnimation
					.setAnimationListener(finishAnimationListener);
		}
		currentAnimation.setFillAfter(true);
		view.setAnimation(currentAnimation);
		view.startAnimation(currentAnimation);
	}

	/**
	 * Animate an activity which is similar to it start slowly then goes too
	 * fast before it start to slow down.
	 * 
	 * @param activity
	 *            : Current activity.
	 * @param withFinishListener
	 *            <br>
	 *            If the finish animation listener is needed.
	 * @param interpolator
	 *            : The interpolator that affects the rate of change of an
	 *            animation.
	 */
	public static void animateActivityCycle(Activity activity,
			boolean withFinishListener, Interpolator interpolator) {
		currentActivity = activity;
		currentAnimation = AnimationFactory.cycleAnimation(interpolator);
		currentAnimation.setDuration(defaultDuration);
		if (withFinishListener) {
			currentAnimation
					.setAnimationListener(finishAnimationListener);
		}
		currentAnimation.setFillAfter(true);
		getContentView(currentActivity).setAnimation(currentAnimation);
		getContentView(currentActivity).startAnimation(
				currentAnimation);

	}

	/**
	 * Animate a view which is similar to it start slowly then goes too fast
	 * before it start to slow down.
	 * 
	 * @param view
	 *            : the view that we want to animate.
	 * @param withFinishListener
	 *            <br>
	 *            If the finish animation listener is needed.
	 * @param interpolator
	 *            : The interpolator that affects the rate of change of an
	 *            animation.
	 */
	public static void animateViewCycle(View view,
			boolean withFinishListener, Interpolator interpolator) {
		currentAnimation = AnimationFactory.cycleAnimation(interpolator);
		currentAnimation.setDuration(defaultDuration);
		if (withFinishListener) {
			currentAnimation
					.setAnimationListener(finishAnimationListener);
		}
		currentAnimation.setFillAfter(true);
		view.setAnimation(currentAnimation);
		view.startAnimation(currentAnimation);

	}

	/**
	 * Animate an activity path which is similar to it accelerates and
	 * decelerates at start and end of its path, but goes too fast in the
	 * middle of the path.
	 * 
	 * @param activity
	 *            : Current activity.
	 * @param withFinishListener
	 *            <br>
	 *            If the finish animation listener is needed.
	 * @param interpolator
	 *            : The interpolator that affects the rate of change of an
	 *            animation.
	 */
	public static void animateActivityEase(Activity activity,
			boolean withFinishListener, Interpolator interpolator) {
		currentActivity = activity;
		currentAnimation = AnimationFactory.easeAnimation(interpolator);
		currentAnimation.setDuration(defaultDuration);
		if (withFinishListener) {
			currentAnimation
					.setAnimationListener(finishAnimationListener);
		}
		currentAnimation.setFillAfter(true);
		getContentView(currentActivity).setAnimation(currentAnimation);
		getContentView(currentActivity).startAnimation(
				currentAnimation);
	}

	/**
	 * Animate a view path which is similar to it accelerates and decelerates
	 * at start and end of its path, but goes too fast in the middle of the
	 * path.
	 * 
	 * @param view
	 *            : the view that we want to animate.
	 * @param withFinishListener
	 *            <br>
	 *            If the finish animation listener is needed.
	 * @param interpolator
	 *            : The interpolator that affects the rate of change of an
	 *            animation.
	 */
	public static void animateViewEase(View view,
			boolean withFinishListener, Interpolator interpolator) {
		currentAnimation = AnimationFactory.easeAnimation(interpolator);
		currentAnimation.setDuration(defaultDuration);
		if (withFinishListener) {
			currentAnimation
					.setAnimationListener(finishAnimationListener);
		}
		currentAnimation.setFillAfter(true);
		view.setAnimation(currentAnimation);
		view.startAnimation(currentAnimation);
	}

	/**
	 * Animate an activity path which is similar to it accelerates and
	 * decelerates at start and end of its path, but goes too fast in the
	 * middle of the path.
	 * 
	 * @param activity
	 *            : Current activity.
	 * @param withFinishListener
	 *            <br>
	 *            If the finish animation listener is needed.
	 * @param interpolator
	 *            : The interpolator that affects the rate of change of an
	 *            animation.
	 */
	public static void animateActivityEaseOut(Activity activity,
			boolean withFinishListener, Interpolator interpolator) {
		currentActivity = activity;
		currentAnimation = AnimationFactory.easeOutAnimation(interpolator);
		currentAnimation.setDuration(defaultDuration);
		if (withFinishListener) {
			currentAnimation
					.setAnimationListener(finishAnimationListener);
		}
		currentAnimation.setFillAfter(true);
		getContentView(currentActivity).setAnimation(currentAnimation);
		getContentView(currentActivity).startAnimation(
				currentAnimation);

	}

	/**
	 * Animate a view path which is similar to it accelerates and decelerates
	 * at start and end of its path, but goes too fast in the middle of the
	 * path.
	 * 
	 * @param view
	 *            : the view that we want to animate.
	 * @param withFinishListener
	 *            <br>
	 *            If the finish animation listener is needed.
	 * @param interpolator
	 *            : The interpolator that affects the rate of change of an
	 *            animation.
	 */
	public static void animateViewEaseOut(View view,
			boolean withFinishListener, Interpolator interpolator) {
		currentAnimation = AnimationFactory.easeOutAnimation(interpolator);
		currentAnimation.setDuration(defaultDuration);
		if (withFinishListener) {
			currentAnimation
					.setAnimationListener(finishAnimationListener);
		}
		currentAnimation.setFillAfter(true);
		view.setAnimation(currentAnimation);
		view.startAnimation(currentAnimation);

	}

	/* shake */
	/**
	 * Animate an activity which is similar to it shake left and right from
	 * its center point like an earthquake.
	 * 
	 * @param activity
	 *            : Current activity.
	 * @param withFinishListener
	 *            <br>
	 *            If the finish animation listener is needed.
	 * @param interpolator
	 *            : The interpolator that affects the rate of change of an
	 *            animation.
	 */
	public static void animateActivityShake(Activity activity,
			boolean withFinishListener, Interpolator interpolator) {
		currentActivity = activity;
		currentAnimation = AnimationFactory.shakeAnimation(interpolator);
		currentAnimation.setDuration(defaultDuration);
		if (withFinishListener) {
			currentAnimation
					.setAnimationListener(finishAnimationListener);
		}
		currentAnimation.setFillAfter(true);
		getContentView(currentActivity).setAnimation(currentAnimation);
		getContentView(currentActivity).startAnimation(
				currentAnimation);
	}

	/**
	 * Animate a view which is similar to it shake left and right from its
	 * center point like an earthquake.
	 * 
	 * @param view
	 *            : the view that we want to animate.
	 * @param withFinishListener
	 *            <br>
	 *            If the finish animation listener is needed.
	 * @param interpolator
	 *            : The interpolator that affects the rate of change of an
	 *            animation.
	 */
	public static void animateViewShake(View view,
			boolean withFinishListener, Interpolator interpolator) {
		currentAnimation = AnimationFactory.shakeAnimation(interpolator);
		currentAnimation.setDuration(defaultDuration);
		if (withFinishListener) {
			currentAnimation
					.setAnimationListener(finishAnimationListener);
		}
		currentAnimation.setFillAfter(true);
		view.setAnimation(currentAnimation);
		view.startAnimation(currentAnimation);
	}

	/**
	 * Animate an activity with a offset over time.
	 * 
	 * @param activity
	 *            : Current activity.
	 * @param withFinishListener
	 *            <br>
	 *            If the finish animation listener is needed.
	 * @param interpolator
	 *            : The interpolator that affects the rate of change of an
	 *            animation.
	 * @param offset
	 *            : The offset passed to the animation.
	 */
	public static void animateActivityWithOffset(Activity activity,
			boolean withFinishListener, Interpolator interpolator,
			Integer offset) {
		currentActivity = activity;
		// No setDuration call follows, so the duration is whatever offsetAnimation gives;
		// defaultDuration does not apply here. The boxed offset is passed through as is.
		currentAnimation = AnimationFactory.offsetAnimation(interpolator,
				offset);
		if (withFinishListener) {
			currentAnimation
					.setAnimationListener(finishAnimationListener);
			// setFillAfter is applied only when a finish listener is requested. Without the
			// listener, the view returns to its untransformed state when the animation ends.
			currentAnimation.setFillAfter(true);
		}
		getContentView(currentActivity).setAnimation(currentAnimation);
		getContentView(currentActivity).startAnimation(
				currentAnimation);
	}

	/**
	 * Animate a view with a offset over time.
	 * 
	 * @param view
	 *            : The view that we want to animate
	 * @param withFinishListener
	 *            <br>
	 *            If the finish animation listener is needed.
	 * @param interpolator
	 *            : The interpolator that affects the rate of change of an
	 *            animation.
	 * @param offset
	 *            : The offset passed to the animation.
	 */
	public static void animateViewWithOffset(View view,
			boolean withFinishListener, Interpolator interpolator,
			Integer offset) {
		currentAnimation = AnimationFactory.offsetAnimation(interpolator,
				offset);
		if (withFinishListener) {
			currentAnimation
					.setAnimationListener(finishAnimationListener);
			currentAnimation.setFillAfter(true);
		}
		view.setAnimation(currentAnimation);
		view.startAnimation(currentAnimation);
	}

	public static void animateActivitySafe(Activity activity,
			boolean withFinishListener, Interpolator interpolator) {
		// Every exception, including a null content view or a null activity, is caught and only
		// printed. The caller gets no signal that nothing was animated. The duration is left as
		// safeAnimation sets it.
		try {
			currentActivity = activity;
			currentAnimation = AnimationFactory.safeAnimation(interpolator);
			if (withFinishListener) {
				currentAnimation
						.setAnimationListener(finishAnimationListener);
			}
			getContentView(currentActivity).setAnimation(
					currentAnimation);
			getContentView(currentActivity).startAnimation(
					currentAnimation);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The Safe View variants have no withFinishListener parameter, so they can never finish an
	 * activity. They also do not change currentActivity.
	 */
	public static void animateViewSafe(View view,
			Interpolator interpolator) {

		try {
			currentView = view;
			currentAnimation = AnimationFactory.safeAnimation(interpolator);
			currentView.setAnimation(currentAnimation);
			currentView.startAnimation(currentAnimation);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same flow as animateActivitySafe with safeWideAnimation. A missing content view is caught
	 * and only printed.
	 */
	public static void animateActivitySafeWide(Activity activity,
			boolean withFinishListener, Interpolator interpolator) {
		try {
			currentActivity = activity;
			currentAnimation = AnimationFactory.safeWideAnimation(interpolator);
			if (withFinishListener) {
				currentAnimation
						.setAnimationListener(finishAnimationListener);
			}
			getContentView(currentActivity).setAnimation(
					currentAnimation);
			getContentView(currentActivity).startAnimation(
					currentAnimation);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void animateViewSafeWide(View view,
			Interpolator interpolator) {

		try {
			currentView = view;
			currentAnimation = AnimationFactory.safeWideAnimation(interpolator);
			currentView.setAnimation(currentAnimation);
			currentView.startAnimation(currentAnimation);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same flow as animateActivitySafe with safeTallAnimation.
	 */
	public static void animateActivitySafeTall(Activity activity,
			boolean withFinishListener, Interpolator interpolator) {
		try {
			currentActivity = activity;
			currentAnimation = AnimationFactory.safeTallAnimation(interpolator);
			if (withFinishListener) {
				currentAnimation
						.setAnimationListener(finishAnimationListener);
			}
			getContentView(currentActivity).setAnimation(
					currentAnimation);
			getContentView(currentActivity).startAnimation(
					currentAnimation);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void animateViewSafeTall(View view,
			Interpolator interpolator) {

		try {
			currentView = view;
			currentAnimation = AnimationFactory.safeTallAnimation(interpolator);
			currentView.setAnimation(currentAnimation);
			currentView.startAnimation(currentAnimation);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same flow as animateActivitySafe with safeDeepAnimation.
	 */
	public static void animateActivitySafeDeep(Activity activity,
			boolean withFinishListener, Interpolator interpolator) {
		try {
			currentActivity = activity;
			currentAnimation = AnimationFactory.safeDeepAnimation(interpolator);
			if (withFinishListener) {
				currentAnimation
						.setAnimationListener(finishAnimationListener);
			}
			getContentView(currentActivity).setAnimation(
					currentAnimation);
			getContentView(currentActivity).startAnimation(
					currentAnimation);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void animateViewSafeDeep(View view,
			Interpolator interpolator) {

		try {
			currentView = view;
			currentAnimation = AnimationFactory.safeDeepAnimation(interpolator);
			currentView.setAnimation(currentAnimation);
			currentView.startAnimation(currentAnimation);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same flow as animateActivitySafe with safeSoftAnimation.
	 */
	public static void animateActivitySafeSoft(Activity activity,
			boolean withFinishListener, Interpolator interpolator) {
		try {
			currentActivity = activity;
			currentAnimation = AnimationFactory.safeSoftAnimation(interpolator);
			if (withFinishListener) {
				currentAnimation
						.setAnimationListener(finishAnimationListener);
			}
			getContentView(currentActivity).setAnimation(
					currentAnimation);
			getContentView(currentActivity).startAnimation(
					currentAnimation);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void animateViewSafeSoft(View view,
			Interpolator interpolator) {

		try {
			currentView = view;
			currentAnimation = AnimationFactory.safeSoftAnimation(interpolator);
			currentView.setAnimation(currentAnimation);
			currentView.startAnimation(currentAnimation);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The content view must already be set, because ofFloat receives getContentView(activity)
	 * directly. A null target makes the animator do nothing instead of throwing here.
	 */
	public static void rotateActivityIn(Activity activity,
			boolean withFinishListener, Interpolator interpolator) {
		currentActivity = activity;

		// ObjectAnimator changes the real rotationX property of the content view instead of
		// drawing a transformation. The view therefore keeps the final value of 0 without any
		// fill-after setting.
		currentAnimator = ObjectAnimator.ofFloat(
				getContentView(activity), "rotationX", -180, 0);

		// A null interpolator keeps the animator's default interpolator.
		if (interpolator != null)
			currentAnimator.setInterpolator(interpolator);
		currentAnimator.setDuration(defaultDuration);

		// addListener appends to the animator's listeners, unlike setAnimationListener on an
		// Animation, which keeps only one.
		if (withFinishListener)
			currentAnimator.addListener(finishAnimatorListener);

		// The set holds a single animator, so it starts at the same time it would alone. The
		// listener is attached to currentAnimator, not to the set.
		AnimatorSet set = new AnimatorSet();
		set.play(currentAnimator);
		set.start();
	}

	/**
	 * Behaves like the other Safe Activity variants: all exceptions are swallowed, and the
	 * duration comes from safeQuickAnimation.
	 */
	public static void animateActivitySafeQuick(Activity activity,
			boolean withFinishListener, Interpolator interpolator) {
		try {
			currentActivity = activity;
			currentAnimation = AnimationFactory.safeQuickAnimation(interpolator);
			if (withFinishListener) {
				currentAnimation
						.setAnimationListener(finishAnimationListener);
			}
			getContentView(currentActivity).setAnimation(
					currentAnimation);
			getContentView(currentActivity).startAnimation(
					currentAnimation);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void rotateViewFull(View view,
			boolean withFinishListener, Interpolator interpolator) {
		// The animator runs from 0 to 360, so the view ends at the same angle it started. The
		// rotationX property is left at 360, not reset to 0.
		currentAnimator = ObjectAnimator.ofFloat(view, "rotationX", 0,
				360);

		if (interpolator != null)
			currentAnimator.setInterpolator(interpolator);
		currentAnimator.setDuration(defaultDuration);

		if (withFinishListener)
			currentAnimator.addListener(finishAnimatorListener);

		AnimatorSet set = new AnimatorSet();
		set.play(currentAnimator);
		set.start();
	}

	public static void animateViewSafeQuick(View view,
			Interpolator interpolator) {

		try {
			currentView = view;
			currentAnimation = AnimationFactory.safeQuickAnimation(interpolator);
			currentView.setAnimation(currentAnimation);
			currentView.startAnimation(currentAnimation);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The duration comes from safeLongAnimation, not from defaultDuration or longDuration.
	 */
	public static void animateActivitySafeLong(Activity activity,
			boolean withFinishListener, Interpolator interpolator) {
		try {
			currentActivity = activity;
			currentAnimation = AnimationFactory.safeLongAnimation(interpolator);
			if (withFinishListener) {
				currentAnimation
						.setAnimationListener(finishAnimationListener);
			}
			getContentView(currentActivity).setAnimation(
					currentAnimation);
			getContentView(currentActivity).startAnimation(
					currentAnimation);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void animateViewSafeLong(View view,
			Interpolator interpolator) {

		try {
			currentView = view;
			currentAnimation = AnimationFactory.safeLongAnimation(interpolator);
			currentView.setAnimation(currentAnimation);
			currentView.startAnimation(currentAnimation);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The duration comes from safeShortAnimation; nothing here overrides it.
	 */
	public static void animateActivitySafeShort(Activity activity,
			boolean withFinishListener, Interpolator interpolator) {
		try {
			currentActivity = activity;
			currentAnimation = AnimationFactory.safeShortAnimation(interpolator);
			if (withFinishListener) {
				currentAnimation
						.setAnimationListener(finishAnimationListener);
			}
			getContentView(currentActivity).setAnimation(
					currentAnimation);
			getContentView(currentActivity).startAnimation(
					currentAnimation);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void animateViewSafeShort(View view,
			Interpolator interpolator) {

		try {
			currentView = view;
			currentAnimation = AnimationFactory.safeShortAnimation(interpolator);
			currentView.setAnimation(currentAnimation);
			currentView.startAnimation(currentAnimation);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Drops the stored activity; an animation with a finish listener that ends afterwards finishes
	 * nothing.
	 */
	public static void clearActivity() {
		if (currentActivity != null) {
			currentActivity = null;
		}
	}

	/** Finishes the tracked activity when the animation ends. */
	private static AnimationListener finishAnimationListener = new AnimationListener() {

		// Intentionally empty; only the end event matters to this listener.
		public void onAnimationStart(Animation animation) {

		}

		public void onAnimationRepeat(Animation animation) {

		}

		// Finishes whatever getActivity() returns when the animation ends, not necessarily the
		// activity whose view was animated. The View variants never store an activity, so with
		// withFinishListener set they close the activity that the most recent Activity variant
		// stored. If clearActivity() ran first, or no Activity variant was ever called,
		// getActivity() is null and nothing is finished.
		public void onAnimationEnd(Animation animation) {
			if (getActivity() != null) {
				getActivity().finish();
			}
		}

	};

	/** Finishes the tracked activity when the animator ends. */
	private static AnimatorListener finishAnimatorListener = new AnimatorListener() {

		// Intentionally empty; only the end event, reached after normal completion or after a
		// cancel, finishes the activity.
		public void onAnimationStart(Animator animation) {

		}

		public void onAnimationRepeat(Animator animation) {

		}

		// Animator calls onAnimationEnd after onAnimationCancel as well, so cancelling the
		// animator still finishes the stored activity. Only pausing or never starting it avoids
		// the finish. The same null rule as the Animation listener applies.
		public void onAnimationEnd(Animator animation) {
			if (getActivity() != null) {
				getActivity().finish();
			}
		}

		public void onAnimationCancel(Animator animation) {

		}

	};

}
