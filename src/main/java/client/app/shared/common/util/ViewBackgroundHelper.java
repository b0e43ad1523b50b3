/*
 * Puts the bg_login drawable into any image view handed to it; keeps no state.
 */
package client.app.shared.common.util;

import android.widget.ImageView;

import net.duohuo.magapp.rnw.R;

/**
 * The login pages' background picture.
 */
public class ViewBackgroundHelper {
    public static void loadBackground(ImageView view) {
        view.setImageResource(R.drawable.bg_login);
    }
}
