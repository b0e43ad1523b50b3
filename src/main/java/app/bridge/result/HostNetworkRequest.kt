/*
 * Describes one HTTP request for a host-provided network dependency: the URL plus headers, params,
 * body, file parts, timeouts, retry count, caching, content type and content encoding. Callers
 * build it with chained setters. They then call get, post, put or delete, which pass it with the
 * matching HttpMethod to requestForString, or downloadStream, which uses requestForStream. The
 * dependency reads the settings back through the getters. When the dependency is null, no request
 * is made and null is returned.
 */
package app.bridge.result

import com.bytedance.ies.xbridge.base.runtime.depend.IHostNetworkDepend
import com.bytedance.ies.xbridge.base.runtime.network.HttpMethod as e
import java.io.File

/**
 * Only url is required; each other setting keeps its default of null, 0 or false until its setter
 * runs.
 */
class HostNetworkRequest(private var url: String) {
    fun getUrl(): String = url
    fun getWriteTimeout(): Long = writeTimeout
    fun getRetryCount(): Int = retryCount
    /**
     * Passes this request with DELETE to the dependency; get, post and put differ only in the
     * method they pass.
     */
    fun delete(const: IHostNetworkDepend?): BridgeFailure? {
        return const?.requestForString(e.DELETE, this)
    }
    /**
     * Setters store the value and return this, so calls chain, e.g.
     * HostNetworkRequest(url).setRetryCount(2).setBody(bytes).
     */
    fun setRetryCount(retryCount: Int): HostNetworkRequest {
        this.retryCount = retryCount
        return this
    }

    fun setConnectTimeout(connectTimeout: Long): HostNetworkRequest {
        this.connectTimeout = connectTimeout
        return this
    }

    fun setContentEncoding(contentEncoding: String): HostNetworkRequest {
        this.contentEncoding = contentEncoding
        return this
    }

    /**
     * The map reference itself is kept, so later changes the caller makes to it show up in this
     * request.
     */
    fun setHeaders(headers: LinkedHashMap<String, String>): HostNetworkRequest {
        this.headers = headers
        return this
    }

    fun setParams(params: Map<String, String>): HostNetworkRequest {
        this.params = params
        return this
    }

    fun setCacheEnabled(cacheEnabled: Boolean): HostNetworkRequest {
        this.cacheEnabled = cacheEnabled
        return this
    }

    fun setBody(body: ByteArray?): HostNetworkRequest {
        this.body = body
        return this
    }

    fun getConnectTimeout(): Long = connectTimeout
    /**
     * Unlike the other request methods, this goes through requestForStream with DOWNLOAD and
     * returns a BridgeResponse.
     */
    fun downloadStream(const: IHostNetworkDepend?): BridgeResponse? {
        return const?.requestForStream(e.DOWNLOAD, this)
    }

    fun setReadTimeout(readTimeout: Long): HostNetworkRequest {
        this.readTimeout = readTimeout
        return this
    }

    fun setContentType(contentType: String): HostNetworkRequest {
        this.contentType = contentType
        return this
    }

    fun setPostFileParts(postFileParts: LinkedHashMap<String, File>): HostNetworkRequest {
        this.postFileParts = postFileParts
        return this
    }

    fun get(const: IHostNetworkDepend?): BridgeFailure? {
        return const?.requestForString(e.GET, this)
    }

    fun setWriteTimeout(writeTimeout: Long): HostNetworkRequest {
        this.writeTimeout = writeTimeout
        return this
    }

    fun getContentEncoding(): String? = contentEncoding
    fun post(const: IHostNetworkDepend?): BridgeFailure? {
        return const?.requestForString(e.POST, this)
    }

    fun getContentType(): String? = contentType
    fun put(const: IHostNetworkDepend?): BridgeFailure? {
        return const?.requestForString(e.PUT, this)
    }

    fun getHeaders(): LinkedHashMap<String, String>? = headers
    fun isCacheEnabled(): Boolean = cacheEnabled
    fun getParams(): Map<String, String>? = params
    fun getPostFileParts(): LinkedHashMap<String, File>? = postFileParts
    fun getReadTimeout(): Long = readTimeout
    fun getBody(): ByteArray? = body
    private var body: ByteArray? = null
    private var headers: LinkedHashMap<String, String>? = null
    private var params: Map<String, String>? = null
    private var postFileParts: LinkedHashMap<String, File>? = null
    private var cacheEnabled: Boolean = false
    private var connectTimeout: Long = 0
    private var readTimeout: Long = 0
    private var writeTimeout: Long = 0
    private var retryCount: Int = 0
    private var contentType: String? = null
    private var contentEncoding: String? = null
}
