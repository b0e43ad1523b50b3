package s.b.a.a.e0.skin;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.qianfanyun.skinlibrary.BaseAttributeProcessor;
import com.qianfanyun.skinlibrary.ConfigProvider;

import lib.core.util.StringUtils;

import net.duohuo.magapp.rnw.wedgit.CommonTabLayout;

/**
 * tab_layout_common tab选中文字颜色
 */
public class CommonTabSelectColorProcessor extends BaseAttributeProcessor {
    @Override
    public String getAttributeName() {
        return "tl_textSelectColor";
    }

    @Override
    public void applySkin(Context context, View view, ConfigProvider configProvider, String resName, String value) {
        // value holds a color string such as "#FF0000". An empty value leaves the color as it is; a
        // malformed one makes Color.parseColor throw.
        if (view instanceof CommonTabLayout) {
            CommonTabLayout commonTabLayout = (CommonTabLayout) view;
            if (!StringUtils.isEmpty(value)) {
                commonTabLayout.setTextSelectColor(Color.parseColor(value));
            }
        }
    }
}
