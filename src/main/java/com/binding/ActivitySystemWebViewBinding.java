/*
 * bind wraps an inflated root and finds the two bars, their menus and back buttons once.
 * setVariable must hand over the view model before setConfig runs, because setConfig reads its
 * showMenu at once. setConfig then wires every tap and observer against the screen, which is also
 * the lifecycle owner. Observers therefore stop when that screen is destroyed.
 */
package com.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.viewbinding.ViewBinding;

import com.binding.webview.SystemWebViewViewModel;

import lib.data.binding.BindingConfig;

import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.webviewlibrary.SystemWebviewActivity;

/**
 * The binding of the activity_system_webview layout: the title bars show the screen's title and
 * its refresh, share, close and clear buttons as the screen's LiveData say, their taps go to the
 * screen (the config's target), and the view model picks the bar's style and whether it has a menu.
 */
public final class ActivitySystemWebViewBinding implements ViewBinding {
    /**
     * The only id setVariable accepts; any other id is ignored and leaves the view model unset.
     */
    public static final int VARIABLE_VIEW_MODEL = 6;

    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout rlClassifyBar;
    @NonNull
    public final RelativeLayout rlFinish;
    @NonNull
    public final LinearLayout llClassifyMenu;
    @NonNull
    public final Toolbar toolbarMiniProgram;
    @NonNull
    public final RelativeLayout llShareLeft;
    @NonNull
    public final LinearLayout llMiniMenu;
    /**
     * Null until setVariable stores it; setConfig dereferences it, so the order of those calls
     * matters.
     */
    private SystemWebViewViewModel viewModel;

    private ActivitySystemWebViewBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
        rlClassifyBar = rootView.findViewById(R.id.rl_classify_bar);
        rlFinish = rootView.findViewById(R.id.rl_finish);
        llClassifyMenu = rootView.findViewById(R.id.ll_classify_menu);
        toolbarMiniProgram = rootView.findViewById(R.id.toolbar_miniProgram);
        llShareLeft = rootView.findViewById(R.id.ll_share_left);
        llMiniMenu = rootView.findViewById(R.id.ll_mini_menu);
    }

    @NonNull
    public static ActivitySystemWebViewBinding bind(@NonNull View rootView) {
        // The root must be a RelativeLayout, or this cast throws ClassCastException.
        return new ActivitySystemWebViewBinding((RelativeLayout) rootView);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    public void setVariable(int variableId, Object value) {
        if (variableId == VARIABLE_VIEW_MODEL) {
            // The value is cast, so anything but a SystemWebViewViewModel under this id throws
            // here.
            viewModel = (SystemWebViewViewModel) value;
        }
    }

    public void setConfig(BindingConfig config) {
        // The target must be a SystemWebviewActivity; it serves both as the click handler and as
        // the owner that scopes every observer below.
        final SystemWebviewActivity screen = (SystemWebviewActivity) config.getTarget();
        rlFinish.setOnClickListener(v -> screen.clickBack());
        llShareLeft.setOnClickListener(v -> screen.clickBack());
        // Each row pairs a classify-bar button with its twin in the mini program bar. Row i goes
        // with clicks[i] and shown[i], so all three arrays must keep the same order. For example,
        // row 1 makes both share icons call clickShare and follow shareLiveData.
        int[][] buttons = {
                {R.id.refleshiv_classify, R.id.refleshiv_miniProgram},
                {R.id.shareiv_classify, R.id.shareiv_miniProgram},
                {R.id.closeiv_classify, R.id.closeiv_miniProgram},
                {R.id.deleteiv_classify, R.id.deleteiv_miniProgram}};
        Runnable[] clicks = {screen::clickRefresh, screen::clickShare, screen::clickClose, screen::clickClean};
        @SuppressWarnings("unchecked")
        LiveData<Boolean>[] shown = new LiveData[]{screen.refreshLiveData, screen.shareLiveData, screen.closeLiveData, screen.cleanLiveData};
        for (int i = 0; i < buttons.length; i++) {
            final Runnable click = clicks[i];
            // Both twins are updated together, so the hidden bar already holds the right state
            // when the style switches.
            final ImageView[] views = {rootView.findViewById(buttons[i][0]), rootView.findViewById(buttons[i][1])};
            for (ImageView view : views) {
                view.setOnClickListener(v -> click.run());
            }
            shown[i].observe(screen, show -> {
                for (ImageView view : views) {
                    // A null or false value hides the pair with GONE, so they take no space.
                    view.setVisibility(Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE);
                }
            });
        }
        final TextView[] titles = {rootView.findViewById(R.id.titletv_classify), rootView.findViewById(R.id.titletv_miniProgram)};
        screen.titleLiveData.observe(screen, title -> {
            for (TextView view : titles) {
                view.setText(title);
            }
        });
        // The bar style is reapplied only when showMenu emits. It starts as true, so the first
        // observe runs this at once. Style 1 (webviewType 1) shows the mini program toolbar; any
        // other value shows the classify bar.
        viewModel.showMenu.observe(screen, show -> {
            boolean mini = viewModel.getLayoutStyle() == 1;
            rlClassifyBar.setVisibility(mini ? View.GONE : View.VISIBLE);
            toolbarMiniProgram.setVisibility(mini ? View.VISIBLE : View.GONE);
            llClassifyMenu.setVisibility(Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE);
            llMiniMenu.setVisibility(Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE);
        });
    }
}
