/*
 * Skin processor for the attribute name color_main. It parses the skin value as a color and
 * applies it to a FilterTabView as its main color.
 */
package s.b.a.a.e0.skin;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.qianfanyun.skinlibrary.BaseAttributeProcessor;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.samluys.filtertab.FilterTabView;

import lib.core.util.StringUtils;

public class FilterTabColorMainProcessor extends BaseAttributeProcessor {
    @Override
    public String getAttributeName() {
        return "color_main";
    }

    @Override
    public void applySkin(Context context, View view, ConfigProvider configProvider, String resName, String value) {
        // Any other view type is ignored.
        if (view instanceof FilterTabView) {
            FilterTabView filterTabView = (FilterTabView) view;
            // An empty value keeps the current color. An unparseable value such as "#12" makes
            // Color.parseColor throw.
            if (!StringUtils.isEmpty(value)) {
                filterTabView.setColorMain(Color.parseColor(value));
            }
        }
    }
}
