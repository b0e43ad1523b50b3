/*
 * Supplies the bridge runtime's network executor by asking the registered ThreadPoolService for
 * the pool named "h5_network", repeating the lookup on each call.
 */
package app.bridge.network

import com.bytedance.ies.xbridge.base.runtime.depend.IHostThreadPoolExecutorDepend
import app.platform.kit.OneKitApp
import app.platform.kit.service.ThreadPoolService
import java.util.concurrent.ExecutorService

class HostThreadPoolDependImpl : IHostThreadPoolExecutorDepend {

    override fun getNormalThreadExecutor(): ExecutorService {
        return OneKitApp.INSTANCE.get(ThreadPoolService::class.java).getExecutor("h5_network")
    }

}
