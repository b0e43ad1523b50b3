/*
 * Carries an HTTP bridge response, namely the status code, response headers and body map, and
 * flattens it into a plain map for the caller.
 */
package app.bridge.network.model

import app.bridge.base.StringListProvider

/**
 * HTTP 请求结果
 *
 * 包含 HTTP 状态码、响应头、响应内容。
 */
class RequestResult : StringListProvider() {

    /** HTTP 状态码 */
    var httpCode: Int? = null

    /** HTTP 响应头 */
    var header: Map<String, Any>? = null

    /** HTTP 响应内容 */
    var response: Map<String, Any>? = null

    override fun getNames(): List<String> {
        return listOf("httpCode", "header", "response")
    }

    companion object ResponseMapper {
        @JvmStatic
        fun buildMap(data: RequestResult): Map<String, Any>? {
            val httpCode = data.httpCode
            // Both httpCode and response must be set, or the result is null. The header is
            // optional and left out when null. For example, a success whose body copy threw has a
            // null response and maps to null.
            if (httpCode != null && data.response != null) {
                val result = mutableMapOf<String, Any>()
                result["httpCode"] = data.httpCode!!
                result["response"] = data.response!!
                data.header?.let { result["header"] = it }
                return result
            }
            return null
        }
    }
}
