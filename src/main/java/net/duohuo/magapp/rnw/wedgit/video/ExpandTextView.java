package net.duohuo.magapp.rnw.wedgit.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/** A text shown in two lines until tapped open (and, where it may, tapped shut again); the listener hears each. */
public class ExpandTextView extends AppCompatTextView {
    private static final int SHRUNK_LINES = 2;
    private ExpandListener expandListener;
    private boolean expanded;
    private boolean canShrink;

    public interface ExpandListener {
        void onExpand(ExpandTextView view);

        void onShrink(ExpandTextView view);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A shut text always opens on a tap. An open one shuts only when canShrink is set.
                // Otherwise the tap does nothing and the listener hears nothing.
                if (!expanded) {
                    show(true);
                    if (expandListener != null) {
                        expandListener.onExpand(ExpandTextView.this);
                    }
                } else if (canShrink) {
                    show(false);
                    if (expandListener != null) {
                        expandListener.onShrink(ExpandTextView.this);
                    }
                }
            }
        });
    }

    /** The text, at most maxWidth wide, open or shut; canShrink lets an open text be shut again. */
    public void setContent(CharSequence content, int maxWidth, boolean expanded, boolean canShrink) {
        this.canShrink = canShrink;
        setMaxWidth(maxWidth);
        setText(content);
        // This runs after setText and also resets the expanded flag, so the tap rule starts from
        // the state the caller gave.
        show(expanded);
    }

    private void show(boolean expanded) {
        this.expanded = expanded;
        // Integer.MAX_VALUE lifts the line limit entirely.
        setMaxLines(expanded ? Integer.MAX_VALUE : SHRUNK_LINES);
    }

    public void setExpandListener(ExpandListener listener) {
        this.expandListener = listener;
    }
}
