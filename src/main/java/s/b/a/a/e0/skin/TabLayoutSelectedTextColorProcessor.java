/*
 * Skin processor keyed by tabSelectedTextColor. It changes only the selected-tab text color of a
 * Material TabLayout and keeps the current normal text color.
 */
package s.b.a.a.e0.skin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.qianfanyun.skinlibrary.BaseAttributeProcessor;
import com.qianfanyun.skinlibrary.ConfigProvider;

import lib.core.util.StringUtils;

public class TabLayoutSelectedTextColorProcessor extends BaseAttributeProcessor {
    @Override
    public String getAttributeName() {
        return "tabSelectedTextColor";
    }

    @Override
    public void applySkin(Context context, View view, ConfigProvider configProvider, String resName, String value) {
        if (view instanceof TabLayout) {
            TabLayout tabLayout = (TabLayout) view;
            if (!StringUtils.isEmpty(value)) {
                // If the tab layout has no text color list, nothing is applied.
                ColorStateList stateList = tabLayout.getTabTextColors();
                if (stateList != null) {
                    // The current list's default color is reused as the normal color, so only the
                    // selected state changes. For example, with grey tabs and "#FF0000",
                    // unselected tabs stay grey and the selected tab turns red.
                    tabLayout.setTabTextColors(stateList.getDefaultColor(), Color.parseColor(value));
                }
            }
        }
    }
}
