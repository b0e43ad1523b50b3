package s.b.a.a.e0.skin;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.qianfanyun.skinlibrary.BaseAttributeProcessor;
import com.qianfanyun.skinlibrary.ConfigProvider;

import lib.core.util.StringUtils;

import net.duohuo.magapp.rnw.wedgit.CommonTabLayout;

/**
 * tab_layout_common 指示器颜色
 */
public class CommonTabIndicatorColorProcessor extends BaseAttributeProcessor {
    @Override
    public String getAttributeName() {
        return "tl_indicator_color";
    }

    @Override
    public void applySkin(Context context, View view, ConfigProvider configProvider, String resName, String value) {
        // value must be a parseable color string like "#3F51B5". Empty keeps the current indicator
        // color; malformed input throws from Color.parseColor.
        if (view instanceof CommonTabLayout) {
            CommonTabLayout commonTabLayout = (CommonTabLayout) view;
            if (!StringUtils.isEmpty(value)) {
                commonTabLayout.setIndicatorColor(Color.parseColor(value));
            }
        }
    }
}
