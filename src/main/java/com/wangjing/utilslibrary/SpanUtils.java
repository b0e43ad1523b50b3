package com.wangjing.utilslibrary;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;

/**
 * Builds a styled text piece by piece: append adds a piece, and each set call styles the piece
 * appended last.
 */
public class SpanUtils {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Where the last appended piece starts. A set call needs that piece non-empty, because
     * SpannableStringBuilder refuses a zero-length exclusive span.
     */
    private int start;

    public SpanUtils append(CharSequence text) {
        start = builder.length();
        // A null text is appended as nothing, so the piece is empty.
        builder.append(text == null ? "" : text);
        return this;
    }

    public SpanUtils setClickSpan(ClickableSpan span) {
        return style(span);
    }

    public SpanUtils setBold() {
        return style(new StyleSpan(android.graphics.Typeface.BOLD));
    }

    /** The size in dp when isDp, else in pixels. */
    public SpanUtils setFontSize(int size, boolean isDp) {
        return style(new AbsoluteSizeSpan(size, isDp));
    }

    public SpannableStringBuilder create() {
        return builder;
    }

    private SpanUtils style(Object span) {
        // With EXCLUSIVE_EXCLUSIVE, text appended later stays unstyled. For example, "ab" styled
        // and then "c" appended leaves the span on 0..2.
        builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
