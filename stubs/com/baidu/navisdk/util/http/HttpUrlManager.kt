// Stand-in for the navigation SDK's URL manager: the same URL table as HttpRequestBuilder.
package com.baidu.navisdk.util.http

class HttpUrlManager private constructor() {

    fun getUrl(key: String): String = HttpRequestBuilder.getInstance().getUrl(key)

    companion object {
        private val instance = HttpUrlManager()

        @JvmStatic
        fun getInstance(): HttpUrlManager = instance
    }
}
