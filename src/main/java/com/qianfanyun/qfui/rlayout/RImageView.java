package com.qianfanyun.qfui.rlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The qfui image view that layouts declare for images and icons.
 */
public class RImageView extends AppCompatImageView {
    public RImageView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument constructor; the other one is for code.
     */
    public RImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
