/*
 * Skin processor for ci_drawable. It resolves a drawable from the skin's resource name and value
 * through ResourcesHelper, then sets it as a CircleIndicator's indicator background.
 */
package s.b.a.a.e0.skin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.qianfanyun.base.wedgit.CircleIndicator;
import com.qianfanyun.skinlibrary.BaseAttributeProcessor;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.resource.ResourcesHelper;

public class IndicatorDrawableProcessor extends BaseAttributeProcessor {
    @Override
    public String getAttributeName() {
        return "ci_drawable";
    }

    @Override
    public void applySkin(Context context, View view, ConfigProvider configProvider, String resName, String value) {
        // Any other view type is ignored.
        if (view instanceof CircleIndicator) {
            CircleIndicator circleIndicator = (CircleIndicator) view;
            Drawable drawable = ResourcesHelper.getDrawableByResEntry(context, resName, value);
            // If nothing resolves, the current drawable stays. Unlike the color processors, there
            // is no empty check, so the handling of an empty value is left to ResourcesHelper.
            if (drawable != null) {
                circleIndicator.setIndicatorBackgroundDrawable(drawable);
            }
        }
    }
}
