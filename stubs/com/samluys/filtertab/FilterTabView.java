package com.samluys.filtertab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the FilterTab library's filter bar (com.samluys:filtertab, not served): a row whose
 * main colour the app's skin sets; its child TextViews are the filter tabs, shown in that colour.
 */
public class FilterTabView extends LinearLayout {

    public FilterTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorMain(int colorMain) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView) {
                ((TextView) getChildAt(i)).setTextColor(colorMain);
            }
        }
    }
}
