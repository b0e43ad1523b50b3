/*
 * Serves x.request. It builds the URL and headers from the page's params and sends GET, DELETE,
 * POST or PUT through HostNetworkRequest on the host's network depend. The reply becomes a
 * callback, a success only when the body parses as a JSON object.
 */
package app.bridge.callback

import app.bridge.ParamMap
import app.bridge.result.HostNetworkRequest
import app.bridge.result.UrlParamsBuilder
import app.bridge.toObjectMap
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.base.runtime.depend.IHostNetworkDepend
import org.json.JSONObject

/**
 * Runs x.request's HTTP calls on the host's network depend and answers with the JSON body it got.
 */
object HttpRequestHelper {

    /** The page's headers as strings; "content-type" is looked up in lower case. */
    fun parseHeaders(headers: ParamMap?): LinkedHashMap<String, String> {
        val result = LinkedHashMap<String, String>()
        // Keys are lowercased and null values dropped, so "Content-Type" and "content-type"
        // collapse into one entry, and the later one wins.
        headers?.toObjectMap()?.forEach { (key, value) ->
            if (value != null) result[key.lowercase()] = value.toString()
        }
        return result
    }

    fun buildUrl(url: String, params: ParamMap?, type: XBridgePlatformType): String {
        val builder = UrlParamsBuilder(url)
        // Null params are skipped; the others are added as strings through UrlParamsBuilder.
        params?.toObjectMap()?.forEach { (key, value) ->
            if (value != null) builder.putString(key, value.toString())
        }
        return builder.build()
    }

    fun sendGet(url: String, headers: LinkedHashMap<String, String>, callback: BridgeCallback, depend: IHostNetworkDepend?) {
        answer(HostNetworkRequest(url).setHeaders(headers).get(depend), callback)
    }

    fun sendDelete(url: String, headers: LinkedHashMap<String, String>, callback: BridgeCallback, depend: IHostNetworkDepend?) {
        answer(HostNetworkRequest(url).setHeaders(headers).delete(depend), callback)
    }

    fun sendPost(url: String, headers: LinkedHashMap<String, String>, contentType: String, body: JSONObject, callback: BridgeCallback, depend: IHostNetworkDepend?) {
        answer(withBody(url, headers, contentType, body).post(depend), callback)
    }

    fun sendPut(url: String, headers: LinkedHashMap<String, String>, contentType: String, body: JSONObject, callback: BridgeCallback, depend: IHostNetworkDepend?) {
        answer(withBody(url, headers, contentType, body).put(depend), callback)
    }

    private fun withBody(url: String, headers: LinkedHashMap<String, String>, contentType: String, body: JSONObject): HostNetworkRequest {
        // The content type travels separately via setContentType, so any header copy is dropped.
        // This changes the map the caller passed in.
        headers.remove("content-type")
        headers.remove("Content-Type")
        val params = LinkedHashMap<String, String>()
        // Every body value is flattened to its string form: a nested object becomes its JSON text,
        // and a JSON null becomes "null".
        body.keys().forEach { params[it] = body.get(it).toString() }
        return HostNetworkRequest(url).setHeaders(headers).setContentType(contentType).setParams(params)
    }

    private fun answer(response: app.bridge.result.BridgeFailure?, callback: BridgeCallback) {
        // A null response means no network depend was given, reported with no status code.
        if (response == null) {
            callback.onFailure(null, IllegalStateException("no network depend"))
            return
        }
        val error = response.error
        if (error != null) {
            callback.onFailure(response.statusCode, error)
            return
        }
        try {
            // A missing body becomes "", which JSONObject rejects, so an empty or non-object reply
            // such as a bare array ends as a failure with the status code.
            callback.onSuccess(JSONObject(response.message ?: ""), response.headers, response.statusCode)
        } catch (e: Exception) {
            callback.onFailure(response.statusCode, e)
        }
    }
}
