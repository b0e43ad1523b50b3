package s.b.a.a.e0.skin;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.qianfanyun.skinlibrary.BaseAttributeProcessor;
import com.qianfanyun.skinlibrary.ConfigProvider;

import lib.core.util.StringUtils;

import net.duohuo.magapp.rnw.wedgit.Button.VariableStateButton;

/**
 * 项目的button
 */
public class VariableStateButtonBgColorProcessor extends BaseAttributeProcessor {
    @Override
    public String getAttributeName() {
        return "color_background";
    }

    @Override
    public void applySkin(Context context, View view, ConfigProvider configProvider, String resName, String value) {
        // value is a color string such as "#00AAFF" for the button background. Empty is skipped; an
        // unparseable value throws from Color.parseColor.
        if (view instanceof VariableStateButton) {
            VariableStateButton button = (VariableStateButton) view;
            if (!StringUtils.isEmpty(value)) {
                button.setBgColor(Color.parseColor(value));
            }
        }
    }
}
