package net.duohuo.magapp.rnw.wedgit.Button;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import app.utils.common.DensityUtil;

/**
 * A round-cornered button in one colour (setBgColor) with white text; while it is disabled or not
 * clickable the colour shows at half strength, so a button that can't be pressed looks it.
 */
public class VariableStateButton extends AppCompatTextView {
    private final GradientDrawable background = new GradientDrawable();
    private int bgColor = Color.parseColor("#4B8DFF");

    public VariableStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        // Text from the layout is kept; only an empty button gets the default label.
        if (getText().length() == 0) {
            setText("确定");
        }
        background.setCornerRadius(DensityUtil.dp2px(context, 4));
        setBackground(background);
        // Without this the button would show at half colour unless the layout made it clickable.
        setClickable(true);
        updateBackground();
    }

    public void setBgColor(int color) {
        bgColor = color;
        updateBackground();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateBackground();
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        updateBackground();
    }

    private void updateBackground() {
        // Called from the super constructor too, before background is set.
        if (background == null) {
            return;
        }
        boolean active = isEnabled() && isClickable();
        // Keeps the RGB and halves only the alpha: 0xFF4B8DFF becomes 0x7F4B8DFF (255 / 2 = 127).
        background.setColor(active ? bgColor : (bgColor & 0x00FFFFFF) | (Color.alpha(bgColor) / 2 << 24));
    }
}
