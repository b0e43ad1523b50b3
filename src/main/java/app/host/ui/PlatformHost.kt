/*
 * Host hooks: subclasses must supply dialog and toast display, while login reporting, headers and
 * user details have defaults.
 */
package app.host.ui

import android.content.Context

abstract class PlatformHost() {


    abstract fun showConfirmDialog(context: Context?, title: String?, message: String?, okText: String?, cancelText: String?, okTask: () -> Unit, cancelTask: () -> Unit)

    abstract fun showToast(message: String?,extra:String?)

    /**
     * By default reports failure synchronously, before returning.
     */
    open fun reportLoginResult(callback : ((success:Boolean) -> Unit)) = callback.invoke(false)
    /**
     * Each call returns a new, empty map.
     */
    open fun buildHeaders() : HashMap<String,String> = hashMapOf()

    open fun collectUserName() : String = ""
    open fun collectUserHead() : String = ""
    open fun collectUserId() : String = ""
}
