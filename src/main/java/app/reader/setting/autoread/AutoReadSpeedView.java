/*
 * A bottom panel for picking the auto-read speed gear on a SectionSeekBar and for leaving
 * auto-read, coloured from the reader theme in ReaderClient. The constructor binds the views,
 * seeds the bar with the config's current gear and registers this view as the bar's section
 * listener. A changed gear reaches c, which hands an intent carrying the new gear to rx_2.a.
 * showIn slides the panel up from below on its first draw, and hide slides it down and detaches
 * it.
 */
package app.reader.setting.autoread;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bytedance.novel.pangolin.R;
import com.bytedance.novel.proguard.rv;
import com.bytedance.novel.proguard.rx_2;
import com.bytedance.novel.reader.lib.widget.SectionSeekBar;

import app.reader.core.ReaderClient;

public class AutoReadSpeedView extends FrameLayout implements SectionSeekBar.a_2 {

    private ReaderClient settings;

    private View contentView;

    private View dividerLine;

    private SectionSeekBar speedSeekBar;

    private TextView slowText;

    private TextView standardText;

    private TextView fastText;

    private TextView exitText;

    public AutoReadSpeedView(@NonNull Context context, ReaderClient settings) {
        super(context);
        inflate(getContext(), R.layout.reader_lib_setting_auto_read_speed, this);
        // Assigned before setSection and applyTheme, which both read the reader config.
        this.settings = settings;
        contentView = findViewById(R.id.content_view);
        contentView.setBackgroundResource(R.drawable.bg_setting_auto_read_speed);
        speedSeekBar = (SectionSeekBar) findViewById(R.id.speed_seek_bar);
        slowText = (TextView) findViewById(R.id.tv_slow);
        standardText = (TextView) findViewById(R.id.tv_standard);
        fastText = (TextView) findViewById(R.id.tv_fast);
        exitText = (TextView) findViewById(R.id.tv_exit_auto_read);
        dividerLine = findViewById(R.id.divider_line);
        speedSeekBar.c(1, 1, 7);
        // Starts the bar at the gear currently stored in the reader config.
        speedSeekBar.setSection(settings.getReaderConfig().getAutoPageSpeedGear());
        speedSeekBar.setSectionChangeListener(this);
        alignStandardText();
        exitText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the overridable hook first, then passes the context and 0 to rx_2.a.
                onExitAutoRead();
                rx_2.a(getContext(), 0);
            }
        });

        applyTheme();
    }

    /**
     * Empty by default; subclasses override it to act on a click of the exit label, which runs
     * before the rx_2.a call.
     */
    public void onExitAutoRead() {
    }

    private void alignStandardText() {
        // Widths are only known after layout, so the margin is computed in the first pre-draw
        // pass, and the listener then removes itself.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                float textCenterOffsetRatio = 2;
                // The margin is sectionWidth * 2 - standardWidth / 2 - slowWidth / 2, with the
                // label halves in integer division. For example, a section of 100, a standard
                // label of 61 and a slow label of 40 give 200 - 30 - 20 = 150 px.
                int leftMargin = (int) (speedSeekBar.getSectionWidth() * textCenterOffsetRatio
                        - standardText.getWidth() / 2
                        - slowText.getWidth() / 2);
                // The cast needs standardText to sit directly in a ConstraintLayout.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) standardText.getLayoutParams();
                layoutParams.leftMargin = leftMargin;
                standardText.setLayoutParams(layoutParams);
                return true;
            }
        });
    }

    @Override
    public void c(int gear) {
        // Only a gear that differs from the one in the config produces an intent, so re-selecting
        // the current gear does nothing. This method does not write the gear to the config itself.
        if (settings.getReaderConfig().getAutoPageSpeedGear() != gear) {
            rv.c("自动阅读速度切换: %d", gear);
            // The gear travels as the int extra key_auto_page_speed_gear on this action.
            Intent intent = new Intent("reader_lib_action_auto_page_speed_changed");
            intent.putExtra("key_auto_page_speed_gear", gear);
            rx_2.a(getContext(), intent);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }

    public void showIn(ViewGroup container) {
        // Detaching first lets showIn run again or move the view, since adding a child that
        // already has a parent throws.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        container.addView(this);
        // Needs FrameLayout.LayoutParams from the container. The panel spans the full width, with
        // its height and bottom margin sized through rx_2.a from 139f and 16f.
        LayoutParams params = (LayoutParams) getLayoutParams();
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = rx_2.a(getContext(), 139f);
        params.bottomMargin = rx_2.a(getContext(), 16f);

        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                // Animates translationY from the measured height down to 0 over 250 ms, so the
                // panel starts one full height lower and rises into place; a 400 px panel moves
                // from 400 to 0.
                ValueAnimator animator = ValueAnimator.ofInt(getHeight(), 0).setDuration(250);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (int) animation.getAnimatedValue();
                        setTranslationY(value);
                    }
                });
                animator.start();
                return true;
            }
        });
    }

    /**
     * Same theme-to-colour mapping as AutoReadSettingView: 2 is yellow, 3 green, 4 blue, 5 black,
     * and anything else white.
     */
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

    /**
     * Background counterpart of mainColorFor, with the same cases; for example, theme 3 gives
     * reader_lib_auto_read_background_green.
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

    public void hide() {
        if (getParent() != null) {
            // Reverses showIn with a ViewPropertyAnimator, moving the panel down by its current
            // height over 250 ms before removal; with no parent, nothing happens.
            animate().translationY(getHeight()).setDuration(250).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Rechecked because the parent may already be gone when the slide ends.
                    if (getParent() != null) {
                        ((ViewGroup) getParent()).removeView(AutoReadSpeedView.this);
                    }
                }
            }).start();
        }
    }

    public void applyTheme() {
        int theme = settings.getReaderConfig().getTheme();

        int mainColor = mainColorFor(theme);
        // The secondary text, divider and seek-bar background colours are all computed from
        // mainColor by rx_2.a, with factors 0.4, 0.1 and 0.16, so they follow the theme.
        int subColor = rx_2.a(mainColor, 0.4f);
        int dividerColor = rx_2.a(mainColor, 0.1f);
        int seekBarBgColor = rx_2.a(mainColor, 0.16f);
        int background = backgroundColorFor(theme);

        // Tints the content view's background, which the constructor set, rather than this view's
        // own, since no background is set on this view here.
        contentView.getBackground().setColorFilter(background, PorterDuff.Mode.SRC_IN);
        exitText.setTextColor(mainColor);
        slowText.setTextColor(subColor);
        standardText.setTextColor(subColor);
        fastText.setTextColor(subColor);
        dividerLine.setBackgroundColor(dividerColor);
        speedSeekBar.b(mainColor, seekBarBgColor);
    }
}
