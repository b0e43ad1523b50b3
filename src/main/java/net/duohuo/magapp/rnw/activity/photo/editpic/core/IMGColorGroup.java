package net.duohuo.magapp.rnw.activity.photo.editpic.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * The pen colours: each choice's tag is its colour (#AARRGGBB); white while none is checked.
 */
public class IMGColorGroup extends RadioGroup {

    public IMGColorGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCheckColor() {
        // A checked choice's tag must be a String that Color.parseColor accepts, or this throws.
        return getCheckedRadioButtonId() == NO_ID ? Color.WHITE
                : Color.parseColor((String) findViewById(getCheckedRadioButtonId()).getTag());
    }
}
