package com.binding.webview;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The web view screen's state: its kind (0 primary, 1 mini program, 2 other) and whether the
 * title bar shows its menu.
 */
public class SystemWebViewViewModel extends ViewModel {
    /**
     * Starts as 2, so the classify bar shows until the screen sets its kind.
     */
    public int webviewType = 2;
    /**
     * Starts true, so the menu shows until setShowMenu(false); setValue must run on the main
     * thread.
     */
    public final MutableLiveData<Boolean> showMenu = new MutableLiveData<>(true);

    public void setShowMenu(boolean show) {
        showMenu.setValue(show);
    }

    /** The title bar's style: 1 the mini program's, 0 the classify one. */
    public int getLayoutStyle() {
        return webviewType == 1 ? 1 : 0;
    }
}
