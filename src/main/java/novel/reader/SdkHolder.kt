/*
 * Holds one instance, created when the object first loads; getSdk always returns it.
 */
package novel.reader

import com.bytedance.novel.proguard.sh

object SdkHolder {
    private val sdk = sh();
    fun getSdk():sh{
        return sdk;
    }
}
