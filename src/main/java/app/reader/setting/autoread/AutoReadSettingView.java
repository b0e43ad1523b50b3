/*
 * A bottom-centred view for the auto-read setting, whose colours follow the reader theme read from
 * ReaderClient. The constructor inflates the layout and tints it once. showIn attaches the view to
 * a container and fades it in on its first draw, and dismiss fades it out and detaches it.
 * applyTheme reads the current theme on each call, so it can be called again to re-tint.
 */
package app.reader.setting.autoread;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bytedance.novel.pangolin.R;
import com.bytedance.novel.proguard.rx_2;

import app.reader.core.ReaderClient;

public class AutoReadSettingView extends FrameLayout {

    private ReaderClient settings;

    private TextView tvSettingAutoRead;

    public AutoReadSettingView(@NonNull Context context, ReaderClient settings) {
        super(context);
        // Must be assigned before applyTheme, which reads the theme through settings.
        this.settings = settings;
        inflate(getContext(), R.layout.reader_lib_setting_auto_read, this);
        // Sets the background that applyTheme later tints; without it, getBackground would return
        // null there.
        setBackgroundResource(R.drawable.bg_setting_auto_read);
        tvSettingAutoRead = (TextView) findViewById(R.id.tv_setting_auto_read);
        applyTheme();
    }

    /**
     * Maps theme 2 to yellow, 3 to green, 4 to blue and 5 to black; any other value, such as 0 or
     * 1, falls to white. For example, theme 4 returns reader_lib_auto_read_background_blue
     * resolved for this context.
     */
    public int backgroundColorFor(int theme) {
        int bgColor;
        switch (theme) {
            case 3:
                bgColor = ContextCompat.getColor(getContext(), R.color.reader_lib_auto_read_background_green);
                break;
            case 2:
                bgColor = ContextCompat.getColor(getContext(), R.color.reader_lib_auto_read_background_yellow);
                break;
            case 4:
                bgColor = ContextCompat.getColor(getContext(), R.color.reader_lib_auto_read_background_blue);
                break;
            case 5:
                bgColor = ContextCompat.getColor(getContext(), R.color.reader_lib_auto_read_background_black);
                break;
            default:
                bgColor = ContextCompat.getColor(getContext(), R.color.reader_lib_auto_read_background_white);
        }
        return bgColor;
    }

    public void showIn(ViewGroup container) {
        // Detaching first lets showIn be called again or with another container, since adding a
        // view that already has a parent throws.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        container.addView(this);
        // The container's default params must be FrameLayout.LayoutParams, as a FrameLayout
        // supplies, or this cast fails; they are then edited in place.
        LayoutParams params = (LayoutParams) getLayoutParams();
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        params.width = rx_2.a(getContext(), 158f);
        params.height = rx_2.a(getContext(), 40f);
        params.bottomMargin = rx_2.a(getContext(), 36f);

        // The fade is deferred to the pre-draw pass, and the listener removes itself so it runs
        // once per showIn.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                animate().alpha(1).setDuration(200).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Alpha is forced to 0 at the start, so each show fades from fully
                        // transparent up to 1 over 200 ms, even after an earlier dismiss.
                        setAlpha(0);
                    }
                }).start();
                return true;
            }
        });
    }

    public int mainColorFor(int theme) {
        int mainColor;
        switch (theme) {
            case 3:
                mainColor = ContextCompat.getColor(getContext(), R.color.reader_lib_auto_read_main_green);
                break;
            case 2:
                mainColor = ContextCompat.getColor(getContext(), R.color.reader_lib_auto_read_main_yellow);
                break;
            case 4:
                mainColor = ContextCompat.getColor(getContext(), R.color.reader_lib_auto_read_main_blue);
                break;
            case 5:
                mainColor = ContextCompat.getColor(getContext(), R.color.reader_lib_auto_read_main_black);
                break;
            default:
                mainColor = ContextCompat.getColor(getContext(), R.color.reader_lib_auto_read_main_white);
        }
        return mainColor;
    }

    public void dismiss() {
        // With no parent there is nothing to hide, so the call does nothing.
        if (getParent() != null) {
            // This listener replaces the one set in showIn, so the fade-out does not reset alpha
            // to 0 when it starts.
            animate().alpha(0).setDuration(200).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Rechecked because the view may have lost its parent during the 200 ms fade.
                    if (getParent() != null) {
                        ((ViewGroup) getParent()).removeView(AutoReadSettingView.this);
                    }
                }
            }).start();
        }
    }

    public void applyTheme() {
        int theme = settings.getReaderConfig().getTheme();
        int mainColor = mainColorFor(theme);
        int background = backgroundColorFor(theme);
        // SRC_IN keeps the background drawable's shape and alpha but replaces its colour with the
        // theme background.
        getBackground().setColorFilter(background, PorterDuff.Mode.SRC_IN);
        tvSettingAutoRead.setTextColor(mainColor);

        TextView textView = tvSettingAutoRead;
        Drawable[] drawables = textView.getCompoundDrawables();
        // Index 2 is the right-hand compound drawable; the layout's TextView must define one,
        // because drawables[2] is null otherwise.
        drawables[2].setColorFilter(mainColor, PorterDuff.Mode.SRC_IN);
    }
}
