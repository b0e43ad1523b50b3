/*
 * Carries the host's common API parameter map back to the bridge. getNames lists its single field,
 * and buildMap turns it into a plain map.
 */
package app.bridge.network.model

import app.bridge.base.StringListProvider

/**
 * 获取 API 公共参数结果
 *
 * 包含从 [IHostNetworkDepend.getAPIParams] 获取的公共参数映射。
 */
class BridgeResult : StringListProvider() {

    /** API 公共参数 */
    var apiParams: Map<String, Any>? = null

    override fun getNames(): List<String> {
        return listOf("apiParams")
    }

    companion object ParamsMapper {
        /**
         * Returns null when apiParams is null. Otherwise it returns a map with the one key
         * apiParams, even if that parameter map is empty.
         */
        @JvmStatic
        fun buildMap(data: BridgeResult): Map<String, Any>? =
            if (data.apiParams != null) mutableMapOf<String, Any>()
                .apply { data.apiParams?.let { put("apiParams", it) } }
            else null
    }
}
