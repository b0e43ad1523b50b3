/*
 * Shows a clear mark in the end compound-drawable slot only while the field has focus and
 * non-empty text, and works this out again on every text and focus change. A touch is first
 * checked against that slot. A release over the mark either calls the listener or empties the
 * field, and is consumed; any other touch goes to the normal text handling.
 */
package net.duohuo.magapp.rnw.wedgit;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * A text field with a clear mark at its end while it has focus and text. A tap on the mark runs
 * the listener of setOnClickClearListener, or with none empties the field.
 */
public class ClearableEditText extends AppCompatEditText {
    private Drawable clearMark;
    private OnClickClearListener onClickClearListener;

    public interface OnClickClearListener {
        void onClick();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearMark = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // setCompoundDrawablesRelative uses the bounds a drawable already has, so the mark is
        // given a square the size of the text, in pixels, before it is first shown.
        clearMark.setBounds(0, 0, (int) getTextSize(), (int) getTextSize());
        updateClearMark();
    }

    public void setOnClickClearListener(OnClickClearListener listener) {
        onClickClearListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearMark();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearMark();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the end slot, so the hit test runs only while updateClearMark has put the
        // mark there.
        Drawable shown = getCompoundDrawablesRelative()[2];
        if (shown != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - shown.getBounds().width()) {
            if (onClickClearListener != null) {
                onClickClearListener.onClick();
            } else {
                setText("");
            }
            // Returning true without calling super keeps the base text handling from seeing this
            // release.
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void updateClearMark() {
        // Called from the super constructor too, before clearMark is set.
        if (clearMark == null) {
            return;
        }
        // Both conditions must hold, so an unfocused field shows no mark even when it has text.
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawablesRelative();
        // The start, top and bottom drawables are passed back as they are, so only the end slot
        // changes.
        setCompoundDrawablesRelative(drawables[0], drawables[1], show ? clearMark : null, drawables[3]);
    }
}
