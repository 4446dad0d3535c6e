// Stand-in for the navigation SDK's HTTP answer callback (HttpCenter.request).
package com.baidu.navisdk.util.http.center

interface HttpResponseCallback {
    fun onSuccess(statusCode: Int, responseString: String)

    fun onFail(statusCode: Int, responseString: String?, throwable: Throwable?)
}
