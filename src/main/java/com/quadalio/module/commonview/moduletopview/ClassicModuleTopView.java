package com.quadalio.module.commonview.moduletopview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The top bar of an info-flow module (its title row), above the module's items.
 */
public class ClassicModuleTopView extends LinearLayout {
    /**
     * The two-argument constructor is the one the inflater calls for a tag in an XML layout.
     */
    public ClassicModuleTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
