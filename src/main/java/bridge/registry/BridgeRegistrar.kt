/*
 * Contract for registering bridge method info per class under a bridge name, class-to-method maps
 * and name-to-class lookups.
 */
package bridge.registry

import bridge.subscriber.BridgeMethodInfo
import java.lang.reflect.Method

interface BridgeRegistrar {
    fun registerBridgeInfo(infoMap: Map<Class<*>, BridgeMethodInfo>, bridgeName: String)
    fun registerClassMethods(classMap: Map<Class<*>, Method>)
    fun registerClassByName(classMap: Map<String, Class<*>>)
}
