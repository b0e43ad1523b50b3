/*
 * Builds a URL query string: the put methods store each value as a string in a map, and build
 * encodes every name and value with the chosen charset. It then joins them as name=value pairs
 * with & and attaches the result to url. toString returns the same string as build.
 */
package app.bridge.result

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class UrlParamsBuilder(var url: String) {
    var encoding: String = DEFAULT_ENCODING
    /**
     * Keyed by name, so putting a name twice keeps only the last value; HashMap iteration order
     * decides the order of the pairs.
     */
    private val params: HashMap<String, String> =
        HashMap()

    fun putString(name: String, value: String): UrlParamsBuilder {
        params[name] = value
        return this
    }

    fun putInt(name: String, value: Int): UrlParamsBuilder {
        params[name] = value.toString()
        return this

    }

    fun putLong(name: String, value: Long): UrlParamsBuilder {
        params[name] = value.toString()
        return this

    }

    fun putDouble(name: String, value: Double): UrlParamsBuilder {
        params[name] = value.toString()
        return this
    }


    fun build(): String {
        // With no params, url comes back unchanged, with no ? added.
        if (params.isEmpty()) return url

        var paramsString = encoder.buildQuery(encoder, params, encoding)
        // Picks the separator: url a?x=1 with b=2 gives a?x=1&b=2, url a gives a?b=2, and an empty
        // url gives just b=2.
        if (url.isNotEmpty()) {
            paramsString = if (url.indexOf('?') >= 0) {
                "$url&$paramsString"
            } else {
                "$url?$paramsString"
            }
        }
        return paramsString
    }


    override fun toString(): String {
        return build()
    }

    companion object {
        private val paramSeparator = "&"
        private val keyValueSeparator = "="
        private val DEFAULT_ENCODING = "UTF-8"
        private val encoder = QueryEncoder()
    }

    private class QueryEncoder {
        fun buildQuery(encoder: QueryEncoder, params: Map<String, String>, encoding: String?): String =
            encoder.joinParams(params, encoding)

        private fun encodeValue(content: String, encoding: String?): String {
            return try {
                when (encoding) {
                    null -> URLEncoder.encode(content, "ISO_8859_1")
                    // "null_encoding" leaves the content as it is
                    "null_encoding" -> content
                    else -> URLEncoder.encode(content, encoding)
                }
            } catch (exception: UnsupportedEncodingException) {
                // An unknown charset name surfaces as an IllegalArgumentException wrapping the
                // original error.
                throw IllegalArgumentException(exception)
            }
        }


        private fun joinParams(
            params: Map<String, String>,
            encoding: String?
        ): String {
            if (params.isEmpty())
                return ""
            val joinResult = StringBuilder()
            for (key in params.keys) {
                val name = encodeValue(key, encoding)
                val value = params.get(key)?.let { encodeValue(it, encoding) } ?: ""
                // The separator goes before every pair except the first, so the result has no
                // leading or trailing &.
                if (joinResult.isNotEmpty()) {
                    joinResult.append(paramSeparator)
                }
                joinResult.append(name).append(keyValueSeparator).append(value)
            }
            return joinResult.toString()
        }


    }
}
