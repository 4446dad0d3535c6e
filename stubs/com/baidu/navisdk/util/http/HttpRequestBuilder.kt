// Stand-in for the navigation SDK's URL table: the URL of a service key, under the base URL of the navigation server setting.
package com.baidu.navisdk.util.http

class HttpRequestBuilder private constructor() {

    /** The URL of the service [key]: the base URL followed by the key. */
    fun getUrl(key: String): String = baseUrl() + key

    companion object {
        /** The system property that points the SDK's HTTP calls at a server; the navigation server stand-in sets it. */
        const val BASE_URL_PROPERTY = "navisdk.base.url"

        /** This machine, when nothing sets the property. */
        const val DEFAULT_BASE_URL = "http://localhost/"

        private val instance = HttpRequestBuilder()

        @JvmStatic
        fun getInstance(): HttpRequestBuilder = instance

        /** The base URL the property names, ending in "/". */
        @JvmStatic
        fun baseUrl(): String = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL).let { if (it.endsWith("/")) it else "$it/" }
    }
}
