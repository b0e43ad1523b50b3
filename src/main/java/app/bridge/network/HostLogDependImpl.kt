/*
 * Forwards bridge log events to the registered EventLogger after encoding the string map to JSON.
 * A null map sends null details, and if no logger is registered the event is dropped.
 */
package app.bridge.network

import app.bridge.core.runtime.impl.module.util.JsonEncoder
import com.bytedance.ies.xbridge.base.runtime.depend.IHostLogDepend
import app.platform.kit.OneKitApp
import app.platform.kit.service.EventLogger

class HostLogDependImpl : IHostLogDepend {

    override fun onEventV3Map(eventName: String, map: Map<String, String>?) {
        val detailObject = if (map != null) JsonEncoder.convert(map) else null
        OneKitApp.INSTANCE.get(EventLogger::class.java)?.onEventV3(eventName, detailObject)
    }

}
