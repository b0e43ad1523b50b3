/*
 * Skin processor keyed by pstsTextColor. It parses the skin value as a color and applies it to a
 * PagerSlidingTabStrip's tab text.
 */
package s.b.a.a.e0.skin;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.qianfanyun.skinlibrary.BaseAttributeProcessor;
import com.qianfanyun.skinlibrary.ConfigProvider;

import lib.core.util.StringUtils;

import net.duohuo.magapp.rnw.wedgit.PagerSlidingTabStrip;

public class PagerStripTextColorProcessor extends BaseAttributeProcessor {
    @Override
    public String getAttributeName() {
        return "pstsTextColor";
    }

    @Override
    public void applySkin(Context context, View view, ConfigProvider configProvider, String resName, String value) {
        // value is a color string for the tab text color. Empty is skipped; anything
        // Color.parseColor rejects throws.
        if (view instanceof PagerSlidingTabStrip) {
            // Any other view type falls through without change.
            PagerSlidingTabStrip pagerSlidingTabStrip = (PagerSlidingTabStrip) view;
            if (!StringUtils.isEmpty(value)) {
                // The parsed int is an ARGB value. For example, "#333333" becomes 0xFF333333, and
                // an eight-digit "#80333333" keeps alpha 0x80.
                pagerSlidingTabStrip.setTextColor(Color.parseColor(value));
            }
        }
    }
}
