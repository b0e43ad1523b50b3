// Stands in for the xbridge SDK's method register (obfuscated com.bytedance.ies.xbridge.d_2): the
// methods one container can call, by name; a(name) finds one.
package com.bytedance.ies.xbridge

import app.bridge.BridgeMethodHolder
import app.bridge.MethodRegistry

class d_2 : MethodRegistry {
    private val methods = LinkedHashMap<String, BridgeMethodHolder>()

    fun a(name: String): BridgeMethodHolder? = getMethod(name)

    override fun getMethod(name: String): BridgeMethodHolder? = methods[name]

    override fun getMethods(): Map<String, BridgeMethodHolder> = methods

    override fun registerMethod(name: String, bridgeMethodHolder: BridgeMethodHolder) {
        methods[name] = bridgeMethodHolder
    }
}
