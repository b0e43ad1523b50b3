package common.picker.view.listener;

import android.view.View;

/** Sets up the picker's own layout once it is inflated. */
public interface OnLayoutListener {
    void customLayout(View v);
}
