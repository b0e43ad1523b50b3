package com.qianfanyun.skinlibrary;

import android.content.Context;
import android.view.View;

/**
 * Applies the skin to one view attribute: when a view is inflated with this attribute pointing at
 * a resource entry that the skin configures, {@link SkinManager} hands the view, the entry's name
 * (resName) and the skin's value for it (value) to {@link #applySkin}.
 */
public abstract class BaseAttributeProcessor {

    /** The attribute's name as layouts write it, without namespace, e.g. "tabIndicatorColor". */
    public abstract String getAttributeName();

    /**
     * Subclasses set the attribute on view from value, which arrives as text; configProvider gives
     * the rest of the app's configuration.
     */
    public abstract void applySkin(Context context, View view, ConfigProvider configProvider, String resName, String value);
}
