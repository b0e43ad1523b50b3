package app.module.core.base.permission

import lib.core.utils.preference.SettingHelper

/**
 * The privacy mode the app is in until the user agrees to the privacy policy: pages may then be
 * cached like any browser's. Loads a page, or reloads it when the site's settings came again for a
 * page already loaded.
 */
object PrivacyHelper {
    const val KEY_PRIVACY_AGREED = "privacy_agreed"

    fun isPrivacyMode(): Boolean = !SettingHelper.getInstance().getBoolean(KEY_PRIVACY_AGREED, false)

    fun checkAndLoad(isSettingReceived: Boolean, url: String?, load: () -> Unit, reload: () -> Unit) {
        if (isSettingReceived) {
            reload()
        } else {
            load()
        }
    }
}
