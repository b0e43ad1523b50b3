/*
 * Collects the host-side dependency objects the bridge relies on and publishes one set of them as
 * a process-wide instance. A caller gets an empty set from create(), fills it through the chained
 * with* methods, and then calls install(). Each with* method stores its argument and returns the
 * same object. getInstance() returns null until install() has run, and after that it always
 * returns the first object installed. A dependency field stays null unless its with* method was
 * called, so readers must handle null for each one.
 */
package app.bridge.handler

import com.bytedance.ies.xbridge.base.runtime.depend.IHostContextDepend
import com.bytedance.ies.xbridge.base.runtime.depend.IHostFrameworkDepend
import com.bytedance.ies.xbridge.base.runtime.depend.IHostLogDepend
import com.bytedance.ies.xbridge.base.runtime.depend.IHostMediaDepend
import com.bytedance.ies.xbridge.base.runtime.depend.IHostNetworkDepend
import com.bytedance.ies.xbridge.base.runtime.depend.IHostOpenDepend
import com.bytedance.ies.xbridge.base.runtime.depend.IHostPermissionDepend
import com.bytedance.ies.xbridge.base.runtime.depend.IHostRouterDepend
import com.bytedance.ies.xbridge.base.runtime.depend.IHostStyleUIDepend
import com.bytedance.ies.xbridge.base.runtime.depend.IHostThreadPoolExecutorDepend
import com.bytedance.ies.xbridge.base.runtime.depend.IHostUserDepend

class BridgeDependencies private constructor() {

    /**
     * The setters are private, so the with* methods are the only way to change these properties
     * from outside, and calling one again replaces the earlier value.
     */
    var frameworkDepend: IHostFrameworkDepend? = null
        private set

    var logDepend: IHostLogDepend? = null
        private set

    var mediaDepend: IHostMediaDepend? = null
        private set

    var openDepend: IHostOpenDepend? = null
        private set

    var contextDepend: IHostContextDepend? = null
        private set

    var styleUIDepend: IHostStyleUIDepend? = null
        private set

    var routerDepend: IHostRouterDepend? = null
        private set

    var userDepend: IHostUserDepend? = null
        private set

    var networkDepend: IHostNetworkDepend? = null
        private set

    var permissionDepend: IHostPermissionDepend? = null
        private set

    var threadPoolDepend: IHostThreadPoolExecutorDepend? = null
        private set

    /**
     * Returns this rather than a copy, so with* calls made on the installed object after install()
     * change what getInstance() hands out.
     */
    fun withMediaDepend(hostMediaDepend: IHostMediaDepend): BridgeDependencies {
        mediaDepend = hostMediaDepend
        return this
    }

    fun withStyleUIDepend(hostStyleUIDepend: IHostStyleUIDepend): BridgeDependencies {
        styleUIDepend = hostStyleUIDepend
        return this
    }

    fun withLogDepend(hostLogDepend: IHostLogDepend): BridgeDependencies {
        logDepend = hostLogDepend
        return this
    }

    fun withFrameworkDepend(hostFrameworkDepend: IHostFrameworkDepend): BridgeDependencies {
        frameworkDepend = hostFrameworkDepend
        return this
    }

    fun withRouterDepend(hostRouterDepend: IHostRouterDepend): BridgeDependencies {
        routerDepend = hostRouterDepend
        return this
    }

    fun withOpenDepend(hostOpenDepend: IHostOpenDepend): BridgeDependencies {
        openDepend = hostOpenDepend
        return this
    }

    fun withContextDepend(hostContextDepend: IHostContextDepend): BridgeDependencies {
        contextDepend = hostContextDepend
        return this
    }

    fun withUserDepend(userDepend: IHostUserDepend): BridgeDependencies {
        this.userDepend = userDepend
        return this
    }

    fun withNetworkDepend(hostNetworkDepend: IHostNetworkDepend): BridgeDependencies {
        networkDepend = hostNetworkDepend
        return this
    }

    fun withPermissionDepend(hostPermissionDepend: IHostPermissionDepend): BridgeDependencies {
        permissionDepend = hostPermissionDepend
        return this
    }

    fun withThreadPoolDepend(hostThreadPoolExecutorDepend: IHostThreadPoolExecutorDepend): BridgeDependencies {
        threadPoolDepend = hostThreadPoolExecutorDepend
        return this
    }

    // Registers this as the shared instance unless one is already set.
    @Synchronized
    fun install() {
        // Only the first call made while no instance exists takes effect; a set installed later is
        // silently ignored, and getInstance() never returns its fields.
        if (instance == null) {
            instance = this
        }
    }

    companion object {
        /**
         * Written under the lock in install() but read without it in getInstance().
         */
        private var instance: BridgeDependencies? = null

        /**
         * The constructor is private, so this is the only way to get a new, empty set.
         */
        fun create(): BridgeDependencies {
            return BridgeDependencies()
        }

        fun getInstance(): BridgeDependencies? {
            return instance
        }

        private fun setInstance(obj: BridgeDependencies) {
            instance = obj
        }
    }
}
