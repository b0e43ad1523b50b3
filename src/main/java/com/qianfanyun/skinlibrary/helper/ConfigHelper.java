package com.qianfanyun.skinlibrary.helper;

import android.content.Context;

import androidx.core.content.ContextCompat;

import net.duohuo.magapp.rnw.R;

/**
 * The site's look and names as the app is configured: its main colour, the name of its posts
 * circle ("pai"), the word for an anonymous author, and whether the login screens have a white
 * status bar.
 */
public class ConfigHelper {

    /**
     * Resolved through the context's resources and theme on every call; nothing is cached.
     */
    public static int getColorMainInt(Context context) {
        return ContextCompat.getColor(context, R.color.color_main);
    }

    public static String getPaiName(Context context) {
        return context.getString(R.string.pai_name);
    }

    public static String getAnonymous(Context context) {
        return context.getString(R.string.anonymous_name);
    }

    /**
     * A bool resource, so it can differ between resource configurations.
     */
    public static boolean isLoginStatusWhite(Context context) {
        return context.getResources().getBoolean(R.bool.login_status_white);
    }
}
