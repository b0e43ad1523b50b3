/*
 * Extends NovelEnvironment so that initializing the components also creates the PlatformHost.
 */
package app.host.ui

import android.content.Context
import app.novel.core.NovelEnvironment

abstract class HostBridge : NovelEnvironment() {

    var platform: PlatformHost? = null

    override fun initComponents(app: Context) {
        super.initComponents(app)
        // platform stays null until initComponents runs; subclasses override createPlatform to
        // supply a different host.
        platform = createPlatform()
    }
    open fun createPlatform(): PlatformHost? {
        return DialogToastHost(context)
    }
    companion object {
        /**
         * Null when the shared NovelEnvironment instance is not a HostBridge.
         */
        @JvmStatic
        val instance: HostBridge? get() = NovelEnvironment.getInstance() as? HostBridge
    }
}
