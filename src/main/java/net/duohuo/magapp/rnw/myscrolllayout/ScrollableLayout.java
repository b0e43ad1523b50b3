/*
 * Makes a header, any middle children and a last child share exactly the layout's own height, with
 * the last child filling what is left below the toolbar height, so the content overflows by the
 * header's part above the toolbar (maxY). Vertical drags past the touch slop are taken from the
 * children only while they can still move the header. Every scroll passes through the clamping
 * scrollTo, which reports the offset to the listener.
 */
package net.duohuo.magapp.rnw.myscrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import s.b.a.a.e0.scroll.ScrollHelper;

/**
 * A vertical layout whose first child is a header that scrolls away under a title bar of the
 * toolbar height; the children below fill the rest. Dragging up first hides the header, then the
 * current scroll child (the helper's view) scrolls; dragging down scrolls the child back to its top
 * first, then shows the header again.
 */
public class ScrollableLayout extends LinearLayout {
    private final ScrollHelper helper = new ScrollHelper();
    private final int touchSlop;
    private boolean canScroll = true;
    private int toolbarHeight;
    /**
     * Scroll range from onMeasure: header height minus toolbar height, never below 0.
     */
    private int maxY;
    private float downY, lastY;
    private boolean dragging;
    private OnScrollListener onScrollListener;

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollHelper getHelper() {
        return helper;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
        if (!canScroll) {
            // The clamping scrollTo shows the whole header again and tells the listener 0.
            scrollTo(0, 0);
        }
    }

    public void setToolbarHeight(int toolbarHeight) {
        this.toolbarHeight = toolbarHeight;
        requestLayout();
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() < 2) {
            return;
        }
        View header = getChildAt(0);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // the children below the header fill the height left under the title bar
        int rest = height - toolbarHeight;
        // Example: height 1000, toolbar 100, header 300 and one visible 50 tab strip give the last
        // child 850 and maxY 200. Fully scrolled, 100 of header, 50 of tabs and 850 fill the 1000.
        for (int i = 1; i < getChildCount() - 1; i++) {
            rest -= getChildAt(i).getVisibility() == GONE ? 0 : getChildAt(i).getMeasuredHeight();
        }
        View last = getChildAt(getChildCount() - 1);
        last.measure(MeasureSpec.makeMeasureSpec(last.getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(rest, 0), MeasureSpec.EXACTLY));
        maxY = Math.max(header.getMeasuredHeight() - toolbarHeight, 0);
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Taken from the down point, so a slow drag still crosses the slop.
                float dy = ev.getY() - downY;
                if (canScroll && Math.abs(dy) > touchSlop
                        && ((dy < 0 && getScrollY() < maxY) || (dy > 0 && getScrollY() > 0 && helper.isAtTop()))) {
                    dragging = true;
                    // Scrolling then starts from here, so the first step does not jump by the
                    // slop.
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && canScroll) {
            // A finger moving up gives a positive step that hides more header; scrollBy ends in
            // the clamped scrollTo.
            scrollBy(0, (int) (lastY - ev.getY()));
            lastY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        return true;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Example: with maxY 200 and the layout at 180, a step of 50 stops at 200. x is always 0.
        int clamped = Math.max(0, Math.min(y, maxY));
        super.scrollTo(0, clamped);
        if (onScrollListener != null) {
            onScrollListener.onScroll(clamped, maxY);
        }
    }

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }
}
