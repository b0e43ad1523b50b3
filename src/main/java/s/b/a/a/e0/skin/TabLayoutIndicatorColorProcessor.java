/*
 * Skin processor keyed by tabIndicatorColor. It applies a color string from the skin to a Material
 * TabLayout's selected-tab indicator.
 */
package s.b.a.a.e0.skin;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.qianfanyun.skinlibrary.BaseAttributeProcessor;
import com.qianfanyun.skinlibrary.ConfigProvider;

import lib.core.util.StringUtils;

public class TabLayoutIndicatorColorProcessor extends BaseAttributeProcessor {
    @Override
    public String getAttributeName() {
        return "tabIndicatorColor";
    }

    @Override
    public void applySkin(Context context, View view, ConfigProvider configProvider, String resName, String value) {
        // Sets the selected-tab indicator color from the value string. Empty is skipped; a
        // malformed color throws.
        if (view instanceof TabLayout) {
            // Any other view type is ignored.
            TabLayout tabLayout = (TabLayout) view;
            if (!StringUtils.isEmpty(value)) {
                // For example, "#FF0000" becomes opaque red 0xFFFF0000, while an eight-digit
                // "#80FF0000" keeps alpha 0x80 and draws a half-transparent indicator.
                tabLayout.setSelectedTabIndicatorColor(Color.parseColor(value));
            }
        }

    }
}
