package com.qianfanyun.qfui.rlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The UI library's LinearLayout whose shape and colours come from its layout attributes. */
public class RLinearLayout extends LinearLayout {

    /**
     * Layout inflation calls this two-argument constructor; it has none for code.
     */
    public RLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
