package com.qianfanyun.skinlibrary.resource;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Resources of the app by entry name.
 */
public class ResourcesHelper {

    /**
     * The app's drawable named resName, in the skin's colour value (a colour string such as "#FF6A00";
     * empty keeps its own colours); null when the app has no drawable of that name.
     */
    public static Drawable getDrawableByResEntry(Context context, String resName, String value) {
        // 0 when the app has no drawable of that name.
        int id = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
        if (id == 0) {
            return null;
        }
        // mutate() gives this drawable its own state, so the tint does not reach other drawables
        // loaded from the same resource.
        Drawable drawable = ContextCompat.getDrawable(context, id).mutate();
        if (value != null && !value.isEmpty()) {
            // parseColor throws IllegalArgumentException on a string it cannot read.
            drawable.setTint(Color.parseColor(value));
        }
        return drawable;
    }
}
