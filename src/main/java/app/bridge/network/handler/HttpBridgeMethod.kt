/*
 * Runs an HTTP request for a bridge caller. It checks the URL on the calling thread. On a
 * background executor it then parses headers, adds query parameters to the URL and picks a GET,
 * POST, PUT or DELETE helper by the lowercased method name. Each helper reports through an inner
 * callback that builds a RequestResult. On success it copies the JSON body and adds a request id,
 * and on failure it builds a small error map. The executor and the network dependency are looked
 * up first in the context-scoped BridgeDependencies and then in the global instance.
 */
package app.bridge.network.handler

import android.text.TextUtils
import app.bridge.ParamValue
import app.bridge.callback.BridgeCallback
import app.bridge.callback.HttpRequestHelper
import app.bridge.handler.BridgeDependencies
import app.bridge.mapper.JsonConverter
import app.bridge.network.model.RequestParams
import app.bridge.network.model.RequestResult
import app.method.RequestMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.base.runtime.depend.IHostNetworkDepend
import com.bytedance.ies.xbridge.h_2
import org.json.JSONObject
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * HTTP 请求方法实现
 *
 * 从 [IHostNetworkDepend] 获取 HTTP 执行能力，支持 DELETE/GET/POST/PUT。
 *
 * @see RequestParams
 * @see RequestResult
 * @see HttpRequestHelper
 */
class HttpBridgeMethod : RequestMethod() {

    companion object BridgeCompanion {
        private var logTag = HttpBridgeMethod::class.java.simpleName

        /**
         * This is the content type used for POST and PUT when the caller's headers carry no
         * content-type entry.
         */
        const val FORM_CONTENT_TYPE = "application/x-www-form-urlencoded"
    }

    private fun resolveExecutor(): ExecutorService {
        val threadPoolDepend = provideContext(BridgeDependencies::class.java)?.threadPoolDepend
            ?: BridgeDependencies.getInstance()?.threadPoolDepend
        // The fallback pool has no core threads and at most 128 threads, and idle threads end
        // after 30 seconds. SynchronousQueue holds no tasks, so a 129th concurrent task is
        // rejected by the default abort policy.
        return threadPoolDepend?.normalThreadExecutor
            ?: ThreadPoolExecutor(0, 128, 30, TimeUnit.SECONDS, SynchronousQueue())
    }

    private fun resolveNetworkDepend(): IHostNetworkDepend? {
        return provideContext(BridgeDependencies::class.java)?.networkDepend
            ?: BridgeDependencies.getInstance()?.networkDepend
    }

    override fun execute(
        params: RequestParams,
        callback: RequestCallback,
        type: XBridgePlatformType
    ) {
        val headers = params.header
        val body = params.body
        // The body is used only when it is a ParamValue of type Map. Any other body leaves
        // bodyParams null, so POST and PUT send an empty JSONObject.
        val paramValue = body as? ParamValue
        val bodyParams = if (paramValue?.type == h_2.Map) paramValue?.asMap() else null
        val queryParams = params.params

        val rawUrl = params.url
        // An empty or null URL fails at once with code 0, before any work is scheduled.
        if (TextUtils.isEmpty(rawUrl)) {
            callback.onFailure(0, "url is empty")
            return
        }

        resolveExecutor().execute(Runnable {
            val headerMap = HttpRequestHelper.parseHeaders(headers)
            // Only the exact key content-type is looked up. A null result makes POST and PUT fall
            // back to FORM_CONTENT_TYPE.
            val contentTypeStr: String? = if (headerMap.containsKey("content-type")) headerMap["content-type"] else null

            val url = HttpRequestHelper.buildUrl(rawUrl, queryParams, type)

            val innerCallback: BridgeCallback = object : BridgeCallback {

                override fun onSuccess(body: JSONObject, responseHeader: LinkedHashMap<String, String>, httpCode: Int?) {
                    val bridgeResult = RequestResult()
                    // A missing HTTP code is reported as -1.
                    bridgeResult.httpCode = httpCode ?: -1
                    bridgeResult.header = responseHeader

                    // If copying throws, response stays null but onSuccess still runs.
                    // RequestResult.buildMap then returns null because response is unset.
                    try {
                        val requestId = responseHeader["x-tt-logid"]

                        val responseMap = linkedMapOf<String, Any>()
                        // Each top-level field is copied as it is, so nested values stay
                        // JSONObject or JSONArray instances.
                        for (key in body.keys()) {
                            val value = body.get(key)
                            responseMap[key] = value
                        }
                        // The x-tt-logid response header is exposed under this key, and is an
                        // empty string when the header is absent.
                        responseMap["_Header_RequestID"] = requestId ?: ""

                        bridgeResult.response = responseMap
                    } catch (throwable: Throwable) {
                        logTag
                    }

                    callback.onSuccess(bridgeResult)
                }

                override fun onFailure(errCode: Int?, throwable: Throwable) {
                    // A missing error code becomes -408. It is stored both as httpCode and as
                    // errCode in the error map.
                    val statusCode = errCode ?: -408
                    val bridgeResult = RequestResult()
                    bridgeResult.httpCode = statusCode

                    val errorMap = linkedMapOf<String, Any>()
                    errorMap["errCode"] = statusCode
                    errorMap["message"] = throwable.message ?: ""
                    errorMap["prompts"] = ""
                    bridgeResult.response = errorMap

                    // The caller gets code 0 and an empty message, and the details travel in
                    // bridgeResult.
                    callback.onFailure(0, "", bridgeResult)
                }
            }

            // Locale.ROOT keeps the lowercasing the same on every device locale, so GET or Post
            // match their branches.
            when (params.method.lowercase(Locale.ROOT)) {
                "get" -> {
                    HttpRequestHelper.sendGet(url, headerMap, innerCallback, resolveNetworkDepend())
                }
                "post" -> {
                    val jsonBody = bodyParams?.let { JsonConverter.toJsonObject(it) } ?: JSONObject()
                    val postContentType = contentTypeStr ?: FORM_CONTENT_TYPE
                    // Only POST writes the chosen type into the headers, under Content-Type. PUT
                    // passes it only as an argument.
                    headerMap["Content-Type"] = postContentType
                    HttpRequestHelper.sendPost(url, headerMap, postContentType, jsonBody, innerCallback, resolveNetworkDepend())
                }
                "put" -> {
                    val jsonBody = bodyParams?.let { JsonConverter.toJsonObject(it) } ?: JSONObject()
                    val putContentType = contentTypeStr ?: FORM_CONTENT_TYPE
                    HttpRequestHelper.sendPut(url, headerMap, putContentType, jsonBody, innerCallback, resolveNetworkDepend())
                }
                "delete" -> {
                    HttpRequestHelper.sendDelete(url, headerMap, innerCallback, resolveNetworkDepend())
                }
                else -> {
                    // Unknown methods are rejected on the background thread, after the URL has
                    // been built.
                    callback.onFailure(0, "unsupported method: ${params.method}")
                }
            }
        })
    }
}
