package common.ui.core.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The soft keyboard of a screen: hide it, and hear when its height changes (0: closed).
 */
public class ActivityUtils {

    public interface SoftInputListener {
        void onSoftInputChanged(int keyboardHeight);
    }

    public static void hideSoftInput(Activity activity) {
        // Falls back to the decor view so there is a window token even when nothing has focus.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** The keyboard's height is what the window's visible frame lacks of the screen's height. */
    public static void registerSoftInputChangedListener(Activity activity, SoftInputListener listener) {
        final View content = activity.findViewById(android.R.id.content);
        // An array lets the lambda keep the last height; it starts at 0, so nothing is reported
        // until the keyboard first opens.
        final int[] last = {0};
        content.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect frame = new Rect();
            content.getWindowVisibleDisplayFrame(frame);
            // Clamped at 0; any other bottom inset outside the visible frame counts too.
            int height = Math.max(0, content.getRootView().getHeight() - frame.bottom);
            if (height != last[0]) {
                last[0] = height;
                listener.onSoftInputChanged(height);
            }
        });
    }
}
