package net.duohuo.magapp.rnw.activity.redpacket;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * The red packet page's frame: it moves one bound view (the packet's body) up and down over what
 * lies behind it. Type 0 keeps the body raised by the offset given, type 1 leaves it in place; type
 * 2 (a packet with a story) starts opened, the body lowered by a sixth of this view's height so the
 * story shows, and a vertical drag, open() or close() moves the body between opened and closed (in
 * its place). The listener hears the slide's percent (0 opened .. 1 closed), the ends and a drag
 * that reaches the closed edge (onBoundary).
 */
public class MoveGroupView extends RelativeLayout {

    public interface ViewStateListener {
        void onBoundary();

        void onSlide(float percent);

        void close();

        void open();
    }

    /**
     * Only this type reacts to drags and reports slides.
     */
    private static final int TYPE_STORY = 2;
    private View moveView;
    private int type;
    private int offset;
    private boolean opened;
    private ViewStateListener listener;
    private float downY;
    private float downTranslation;
    private boolean dragging;
    private ValueAnimator animator;

    public MoveGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindMoveView(View view, int type, int offset) {
        this.moveView = view;
        this.type = type;
        this.offset = offset;
        // Only a packet with a story starts opened.
        this.opened = type == TYPE_STORY;
        requestLayout();
    }

    public void setViewStateListener(ViewStateListener listener) {
        this.listener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    public void open() {
        opened = true;
        slideTo(openedY());
        if (listener != null) {
            listener.open();
        }
    }

    public void close() {
        opened = false;
        // Closed rests at offset for type 0, at 0 otherwise.
        slideTo(type == 0 ? offset : 0);
        if (listener != null) {
            listener.close();
        }
    }

    /**
     * A 1200 px tall view gives 200 px; it is 0 before the first layout.
     */
    private float openedY() {
        return getHeight() / 6f;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Layout puts the body at its resting place, but not mid-drag or mid-animation, where it
        // would jump.
        if (moveView != null && !dragging && (animator == null || !animator.isRunning())) {
            moveView.setTranslationY(opened ? openedY() : type == 0 ? offset : 0);
        }
    }

    private void slideTo(float y) {
        if (moveView == null) {
            return;
        }
        // The running slide is cancelled so two animators never fight over the translation.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(moveView.getTranslationY(), y);
        animator.addUpdateListener(a -> moveBody((float) a.getAnimatedValue()));
        animator.start();
    }

    private void moveBody(float y) {
        moveView.setTranslationY(y);
        // percent = 1 - y / openedY: with openedY 200, y 200 gives 0 (opened), y 0 gives 1
        // (closed). Skipped at height 0 to avoid dividing by zero.
        if (listener != null && type == TYPE_STORY && openedY() != 0) {
            listener.onSlide(1 - y / openedY());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (type != TYPE_STORY || moveView == null) {
            return false;
        }
        // The down's position and translation are the drag's start, used by onTouchEvent too.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            downTranslation = moveView.getTranslationY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            dragging = true;
        }
        // Once a move passes the touch slop, the gesture is taken from the children.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            if (type == TYPE_STORY && moveView != null && ev.getActionMasked() == MotionEvent.ACTION_MOVE
                    && Math.abs(ev.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                dragging = true;
            } else {
                // Claiming the down for a story packet keeps the later moves coming here when no
                // child takes them.
                return super.onTouchEvent(ev) || (type == TYPE_STORY && moveView != null
                        && ev.getActionMasked() == MotionEvent.ACTION_DOWN);
            }
        }
        // The body follows the finger from where it was on down, held between closed (0) and
        // opened (openedY).
        float y = Math.max(0, Math.min(openedY(), downTranslation + ev.getY() - downY));
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            moveBody(y);
            // Sent on every move while the body stays at the closed edge.
            if (y == 0 && listener != null) {
                listener.onBoundary();
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            // On release it snaps to the nearer end: with openedY 200, y 90 closes and y 100
            // opens.
            if (y < openedY() / 2) {
                close();
            } else {
                open();
            }
        }
        return true;
    }
}
