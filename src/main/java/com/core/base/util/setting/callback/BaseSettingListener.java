package com.core.base.util.setting.callback;

/**
 * Told when the site's base settings, asked for with LoginManager.requestBaseSetting, have come
 * (or could not be had).
 */
public interface BaseSettingListener {
    /**
     * false after a non-zero ret or a failed request; the settings held before are unchanged.
     */
    void onBaseSettingReceived(boolean isSuccess);
}
