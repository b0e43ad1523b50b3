/*
 * Process-wide registry with two mutable tables: module instances cached by class, and method
 * classes grouped by namespace and then by platform. A namespace's PlatformMethodMap is created on
 * its first registration, and lookups in an unknown namespace return null.
 */
package app.bridge

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType

object BridgeRegistry {

    const val DEFAULT_NAMESPACE = "DEFAULT"

    // Bridge 模块注册表
    @JvmField
    val modulesByClass = mutableMapOf<Class<out BridgeModule>, BridgeModule>()


    @JvmField
    val methodsByNamespace = mutableMapOf<String, PlatformMethodMap>()
    // 按名字查平台专属方法
    fun findMethodClass(
        platformType: XBridgePlatformType,
        name: String,
        namespace: String = DEFAULT_NAMESPACE
    ): Class<out XBridgeMethod>? {
        return methodsByNamespace[namespace]?.findMethod(platformType, name)
    }

    // 取某平台的所有方法集合
    fun getMethodClasses(
        platformType: XBridgePlatformType,
        namespace: String = DEFAULT_NAMESPACE
    ): Map<String, Class<out XBridgeMethod>>? {
        return methodsByNamespace[namespace]?.getMethodsForPlatform(platformType)
    }


    /**
     * Returns the cached instance, or creates one with the no-argument constructor and caches it.
     * If creation throws, null is returned and nothing is cached, so a later call tries again.
     */
    fun <T : BridgeModule> getOrCreateModule(clazz: Class<T>): T? {
        val existing = modulesByClass[clazz] as? T?
        if (existing != null) return existing

        return try {
            val instance = clazz.newInstance()
            modulesByClass[clazz] = instance
            instance
        } catch (_: Exception) {
            null
        }
    }

    // 注册单个方法到指定平台和命名空间
    @JvmOverloads
    fun registerMethod(
        clazz: Class<out XBridgeMethod>,
        scope: XBridgePlatformType = XBridgePlatformType.ALL,
        namespace: String = DEFAULT_NAMESPACE
    ) {
        // For example, the first registerMethod into DEFAULT on an empty registry creates that
        // namespace's table before adding to it.
        if (methodsByNamespace[namespace] == null) {
            methodsByNamespace[namespace] = PlatformMethodMap()
        }
        methodsByNamespace[namespace]?.addMethod(clazz, scope)
    }

    // 把方法注册到全平台
    @JvmOverloads
    fun registerOnAllPlatforms(clazz: Class<out XBridgeMethod>) {
        registerMethod(clazz = clazz, scope = XBridgePlatformType.ALL)
    }

    @JvmOverloads
    fun registerOnPlatform(clazz: Class<out XBridgeMethod>, platformType: XBridgePlatformType) {
        // Uses the default namespace; passing ALL acts like registerOnAllPlatforms.
        registerMethod(clazz = clazz, scope = platformType)
    }

}
