/*
 * Holds the arguments of an HTTP bridge request and builds them from a raw ParamMap. parse reads
 * url and method as strings and rejects the input if either is empty. It then keeps body unchanged
 * and reads params and header as maps.
 */
package app.bridge.network.model

import app.bridge.ParamMap
import app.bridge.dispatch.BaseParamModel
import app.bridge.kit.core.optMap
import app.bridge.kit.core.optString

/**
 * HTTP 请求参数
 *
 * 字段: `url`（必须，必填）, `method`（必须，必填）,
 * `body`（可选）, `params`（可选）, `header`（可选）。
 */
class RequestParams : BaseParamModel() {

    /**
     * Reading either lateinit field before it is set throws. parse sets both before returning an
     * object.
     */
    lateinit var url: String
    lateinit var method: String

    var body: Any? = null

    var params: ParamMap? = null

    var header: ParamMap? = null

    override fun getKeys(): List<String> {
        return listOf("url", "method", "body", "params", "header")
    }

    companion object RequestFactory {
        @JvmStatic
        fun parse(data: ParamMap): RequestParams? {
            val url = optString(data, "url")
            // parse returns null rather than a partial object, so callers must treat null as
            // invalid input.
            if (url.isEmpty()) {
                return null
            }
            val method = optString(data, "method")
            if (method.isEmpty()) {
                return null
            }
            // The body is kept at any type. HttpBridgeMethod uses it only when it is a map-typed
            // ParamValue.
            val body = data.get("body")
            val params = optMap(data, "params")
            val headers = optMap(data, "header")
            val requestParams = RequestParams()
            requestParams.url = url
            requestParams.method = method
            requestParams.body = body
            requestParams.params = params
            requestParams.header = headers
            return requestParams
        }
    }
}
