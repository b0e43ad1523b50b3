/*
 * Lets the web side ask the reader client to run k(), answering success whether or not a client
 * was found.
 */
package reader.bridge

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.novel.proguard.cj
import com.bytedance.novel.proguard.gt
import app.bridge.ParamMap
import app.bridge.core.BridgeMethodBase
import java.util.LinkedHashMap

class UpdateReaderMethod: BridgeMethodBase() {

    override val access: XBridgeMethod.Access get() {
        return XBridgeMethod.Access.PRIVATE
    }

    override fun handle(
        params: ParamMap,
        callback: XBridgeMethod.a_2,
        type: XBridgePlatformType
    ) {
        cj.c("NovelSdk.ReaderJSBridge", "js call updateReader")
        // Unlike the other reader bridge methods here, a missing client is not an error; the call
        // simply does nothing.
        val client = contextProviderFactory?.getInstance(gt::class.java)
        client?.k()
        return onSuccess(callback, LinkedHashMap(), "success")
    }

    override val name: String get() {
        return "novel.updateReader"
    }

}
