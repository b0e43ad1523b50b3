package com.qianfanyun.qfui.rlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The UI library's TextView whose shape and colours come from its layout attributes. */
public class RTextView extends AppCompatTextView {

    /**
     * Layout inflation calls this two-argument constructor; it has none for code.
     */
    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
