/*
 * Skin processor for ci_drawable_unselected. It resolves a drawable from the skin's resource name
 * and value through ResourcesHelper and sets it as a CircleIndicator's background for unselected
 * dots.
 */
package s.b.a.a.e0.skin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.qianfanyun.base.wedgit.CircleIndicator;
import com.qianfanyun.skinlibrary.BaseAttributeProcessor;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.resource.ResourcesHelper;

public class IndicatorUnselectedDrawableProcessor extends BaseAttributeProcessor {
    @Override
    public String getAttributeName() {
        return "ci_drawable_unselected";
    }

    @Override
    public void applySkin(Context context, View view, ConfigProvider configProvider, String resName, String value) {
        // Any other view type is ignored.
        if (view instanceof CircleIndicator) {
            CircleIndicator circleIndicator = (CircleIndicator) view;
            Drawable drawable = ResourcesHelper.getDrawableByResEntry(context, resName, value);
            // An unresolved entry yields null, which leaves the current unselected drawable in
            // place; an empty value is passed to ResourcesHelper as it is.
            if (drawable != null) {
                circleIndicator.setIndicatorUnselectedBackgroundDrawable(drawable);
            }
        }
    }
}
