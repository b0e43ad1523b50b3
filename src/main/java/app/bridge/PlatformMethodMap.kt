/*
 * Two-level table from platform type to method name to method class. addMethod expands ALL into
 * the ALL, WEB, LYNX and RN entries, and putMethod keys each class by the name of a freshly
 * created instance. Lookups return null for NONE.
 */
package app.bridge

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType

class PlatformMethodMap {
    @JvmField
    val methodsByPlatform = mutableMapOf<XBridgePlatformType, MutableMap<String, Class<out XBridgeMethod>>>()

    // 按平台把方法类注册到表中
    private fun putMethod(clazz: Class<out XBridgeMethod>, type: XBridgePlatformType) {
        val methods = methodsByPlatform[type] ?: mutableMapOf()
        // A later class with the same name replaces the earlier one on that platform; exceptions
        // from newInstance propagate to addMethod's caller.
        methods[clazz.newInstance().name] = clazz
        methodsByPlatform[type] = methods
    }


    fun findMethod(platformType: XBridgePlatformType, name: String): Class<out XBridgeMethod>? {
        if(platformType == XBridgePlatformType.NONE)return null
        return methodsByPlatform[platformType]?.get(name)

    }


    fun getMethodsForPlatform(platformType: XBridgePlatformType): Map<String, Class<out XBridgeMethod>>? {
        if(platformType == XBridgePlatformType.NONE)return null

        return methodsByPlatform[platformType]
    }




    fun addMethod(clazz: Class<out XBridgeMethod>, scope: XBridgePlatformType) {
        val targets = if (scope == XBridgePlatformType.ALL) {
            listOf(XBridgePlatformType.ALL, XBridgePlatformType.WEB, XBridgePlatformType.LYNX, XBridgePlatformType.RN)
        } else {
            listOf(scope)
        }
        for (target in targets) {
            putMethod(clazz, target)
        }
    }

}
