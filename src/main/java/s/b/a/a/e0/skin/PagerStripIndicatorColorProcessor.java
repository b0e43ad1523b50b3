/*
 * Skin processor keyed by pstsIndicatorColor. The framework matches the key from getAttributeName
 * and passes the skin's value to applySkin, which sets it as a PagerSlidingTabStrip's indicator
 * color.
 */
package s.b.a.a.e0.skin;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.qianfanyun.skinlibrary.BaseAttributeProcessor;
import com.qianfanyun.skinlibrary.ConfigProvider;

import lib.core.util.StringUtils;

import net.duohuo.magapp.rnw.wedgit.PagerSlidingTabStrip;

public class PagerStripIndicatorColorProcessor extends BaseAttributeProcessor {
    @Override
    public String getAttributeName() {
        return "pstsIndicatorColor";
    }

    @Override
    public void applySkin(Context context, View view, ConfigProvider configProvider, String resName, String value) {
        // value is a color string such as "#FFFFFF". Empty is skipped; anything Color.parseColor
        // rejects throws instead.
        if (view instanceof PagerSlidingTabStrip) {
            // Any other view type falls through without change.
            PagerSlidingTabStrip pagerSlidingTabStrip = (PagerSlidingTabStrip) view;
            if (!StringUtils.isEmpty(value)) {
                // A six-digit string gets full alpha. For example, "#FFFFFF" parses to 0xFFFFFFFF,
                // which is opaque white.
                pagerSlidingTabStrip.setIndicatorColor(Color.parseColor(value));
            }
        }
    }
}
