/*
 * Sends host bridge HTTP requests through a shared OkHttp client and wraps each outcome as a
 * BridgeFailure result. requestForString copies the content type and headers onto an OkHttp
 * request. By method, it then puts the params into the URL query (GET) or into a JSON or form body
 * (PUT, POST, DELETE). The call runs synchronously on the calling thread, and an exception from it
 * is caught and turned into a status code instead of being thrown. MarsNetworkResponse then
 * exposes status, headers, error and text from the OkHttp Response, or fallback values when no
 * response arrived.
 */
package com.bytedance.ies.xbridge.mars.runtime.depend

import app.bridge.core.runtime.impl.module.util.JsonEncoder
import app.bridge.result.BridgeFailure
import app.bridge.result.BridgeResponse
import app.bridge.result.HostNetworkRequest
import com.bytedance.ies.xbridge.base.runtime.depend.IHostNetworkDepend
import com.bytedance.ies.xbridge.base.runtime.network.HttpMethod
import java.net.SocketTimeoutException
import java.net.URLEncoder
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.MediaType.Companion.toMediaType

class MarsNetworkDepend: IHostNetworkDepend {

    /**
     * The client is built on first use by OkHttpClientFactory and then shared by all requests from
     * this instance.
     */
    private val clientLazy = lazy(OkHttpClientFactory)

    override fun getAPIParams(): Map<String, Any> {
        return emptyMap()
    }

    override fun requestForStream(
        method: HttpMethod,
        request: HostNetworkRequest
    ): BridgeResponse {
        TODO("Not yet implemented")
    }

    override fun requestForString(
        method: HttpMethod,
        request: HostNetworkRequest
    ): BridgeFailure {
        val requestBuilder = Request.Builder()
        request.getContentType()?.let {
            requestBuilder.addHeader("Content-Type", it)
        }
        request.getHeaders()?.forEach {
            requestBuilder.addHeader(it.key, it.value)
        }
        when(method) {
            HttpMethod.GET -> {
                // The params join the url's query.
                val queryPart = request.getParams()?.let {
                    val tokens = ArrayList<String>()
                    // Keys and values are URL-encoded as UTF-8, so a key a with value "x y"
                    // becomes a=x+y.
                    it.forEach { (key, value) -> tokens.add(URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8")) }
                    tokens.joinToString(separator = "&")
                } ?: ""
                // Uses & when the URL already has a query: /p?x=1 with a=2 becomes /p?x=1&a=2,
                // while /p becomes /p?a=2.
                val separator = if (request.getUrl().contains('?')) "&" else "?"
                // With null or empty params the URL is used unchanged.
                requestBuilder.get().url(if (queryPart.isEmpty()) request.getUrl() else request.getUrl() + separator + queryPart)
            }
            HttpMethod.PUT, HttpMethod.DELETE, HttpMethod.POST -> {
                // Only the exact value application/json selects a JSON body; any other content
                // type, or none, sends the params as a form body.
                val body: RequestBody = request.getContentType()?.let {
                    when(it) {
                        "application/json" -> {
                            // Null params are encoded as an empty map.
                            JsonEncoder.encode(request.getParams() ?: emptyMap()).toString()
                                .toRequestBody("application/json".toMediaType())
                        }
                        else -> {
                            val formBody = FormBody.Builder()
                            request.getParams()?.forEach { formBody.add(it.key, it.value) }
                            formBody.build()
                        }
                    }
                } ?: run {
                    val formBody = FormBody.Builder()
                    request.getParams()?.forEach { formBody.add(it.key, it.value) }
                    formBody.build()
                }
                // Inside this branch the else case can only be DELETE.
                when (method) {
                    HttpMethod.PUT -> requestBuilder.put(body)
                    HttpMethod.POST -> requestBuilder.post(body)
                    else -> requestBuilder.delete(body)
                }
                requestBuilder.url(request.getUrl())
            }
            else -> {}
        }

        var response: Response? = null
        var error: Exception? = null
        // -1002 for timeouts, -1001 for any other failure
        val code = try {
            // execute blocks until the response arrives or one of the 30-second client timeouts
            // fires.
            response = getClient().newCall(requestBuilder.build()).execute()
            // A completed call yields null here, which becomes 0 as the fallback status below.
            null
        } catch (e: Exception) {
            error = e
            if (e is SocketTimeoutException) {
                -1002
            } else {
                -1001
            }
        }

        // For example, a read timeout gives no response and status -1002, while a completed call
        // passes 0, which getStatusCode ignores because the response code is used first.
        return MarsNetworkResponse(response, code ?: 0, error)
    }

    private fun getClient() : OkHttpClient = clientLazy.value

    /**
     * response is null exactly when an exception was caught, and then fallbackStatus holds -1001
     * or -1002.
     */
    private class MarsNetworkResponse(
        private val response: Response?,
        private val fallbackStatus: Int?,
        private val exception: Exception?
    ): BridgeFailure() {

        override fun getBody(): String {
            return when {
                // Since fallbackStatus is 0 whenever a response exists, every call reaches this
                // branch or the last one and gets an empty string.
                fallbackStatus == 0 -> ""
                response != null -> response.message
                else -> ""
            }
        }

        override fun getError(): Throwable? {
            return exception
        }

        override fun getStatusCode(): Int? {
            // Returns the HTTP code, or -1001 or -1002 when the call threw.
            return response?.code ?: fallbackStatus
        }

        override fun getHeaders(): LinkedHashMap<String, String> {
            val result = LinkedHashMap<String, String>()
            response?.apply {
                // A header name sent several times keeps a single value, the one headers[name]
                // returns.
                headers.names().forEach {
                    result[it] = headers[it] ?: ""
                }
            }
            return result
        }

        override fun getMessage(): String? {
            // Reads the whole response body as a string, which OkHttp allows only once per
            // response; returns null when the call failed.
            return response?.body?.string()
        }

    }

    /**
     * The connect, read and write timeouts are each 30 seconds; a timeout that throws
     * SocketTimeoutException shows up as status -1002.
     */
    private object OkHttpClientFactory: () -> OkHttpClient {
        override fun invoke() : OkHttpClient {
            return OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS).build()
        }
    }
}
