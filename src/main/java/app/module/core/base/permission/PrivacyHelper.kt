package app.module.core.base.permission

import lib.tools.data.user.UserDataManager

/**
 * The privacy mode of a visitor who is not logged in: pages carry nothing of a user, so they may
 * be cached like any browser's. Loads a page, or reloads it when the site's settings came again for
 * a page already loaded.
 */
object PrivacyHelper {

    /**
     * Any visitor who is not logged in is in privacy mode.
     */
    fun isPrivacyMode(): Boolean = !UserDataManager.getInstance().isLogin

    /**
     * url is not read here; isSettingReceived alone picks reload over load.
     */
    fun checkAndLoad(isSettingReceived: Boolean, url: String?, load: () -> Unit, reload: () -> Unit) {
        if (isSettingReceived) {
            reload()
        } else {
            load()
        }
    }
}
