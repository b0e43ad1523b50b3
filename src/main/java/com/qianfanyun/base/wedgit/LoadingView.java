/*
 * Puts a full-size overlay over a screen's content in one of three states: a spinner while
 * loading, a failure message that retries on tap, or an empty message. Every state goes through
 * the private show method, which sets the background, clickability, spinner, text and visibility
 * together and then raises the view above its siblings. The view starts hidden, and
 * dismissLoadingView hides it again. A tap reaches the failure listener only while the last state
 * shown was a failure.
 */
package com.qianfanyun.base.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading, failure and empty states a screen shows over its content. With cover, the state
 * hides the content behind an opaque background. A click on the failure state runs the listener
 * that setOnFailedClickListener gave.
 */
public class LoadingView extends FrameLayout {
    private final ProgressBar progressBar;
    private final TextView messageView;
    private OnClickListener failedClickListener;
    /**
     * Set by each show call and checked by the click handler, so a tap never calls the failure
     * listener while loading or empty.
     */
    private boolean failed;

    public LoadingView(Context context) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.DKGRAY);
        box.addView(progressBar);
        box.addView(messageView);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setClickable(true);
        // One listener for the whole overlay, set once here; the failure listener is read at click
        // time, so it may be given or changed after construction.
        setOnClickListener(v -> {
            if (failed && failedClickListener != null) {
                failedClickListener.onClick(v);
            }
        });
        // Stays hidden until one of the show methods runs.
        setVisibility(GONE);
    }

    public void showLoading() {
        showLoading(true);
    }

    public void showLoading(boolean cover) {
        // Loading shows the spinner and clears any earlier message.
        show(cover, true, "", false);
    }

    /** Whether the spinner shows with the states that follow. */
    public void setLoadingVisible(boolean visible) {
        progressBar.setVisibility(visible ? VISIBLE : GONE);
    }

    public void dismissLoadingView() {
        setVisibility(GONE);
    }

    public void showFailed(int code) {
        showFailed(true, code);
    }

    public void showFailed(boolean cover, int code) {
        show(cover, false, "加载失败，点击重试（" + code + "）", true);
    }

    public void showEmpty(boolean cover, String message) {
        show(cover, false, message, false);
    }

    public void showEmptyMessage(String message, boolean cover) {
        showEmpty(cover, message);
    }

    public void setOnFailedClickListener(OnClickListener listener) {
        failedClickListener = listener;
    }

    private void show(boolean cover, boolean loading, String message, boolean failed) {
        this.failed = failed;
        // Opaque white when covering, so the content underneath cannot be seen; transparent
        // otherwise.
        setBackgroundColor(cover ? Color.WHITE : Color.TRANSPARENT);
        setClickable(cover || loading || failed); // an empty state that doesn't cover leaves the screen's controls to the touch
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        messageView.setText(message);
        setVisibility(VISIBLE);
        // Raised above its siblings so it is drawn over them and gets touches before them.
        bringToFront();
    }
}
