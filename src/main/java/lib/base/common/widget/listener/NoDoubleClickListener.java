package lib.base.common.widget.listener;

import android.view.View;

import app.utils.common.ClickUtils;

/**
 * A click listener that lets through one of several quick taps.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Taps that ClickUtils counts as too quick are dropped, not queued for later.
        if (!ClickUtils.isFastClick()) {
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
