// Stand-in for the navigation SDK's HTTP answer handler (the HttpCenter.request form with a handler object).
package com.baidu.navisdk.util.http.center

abstract class HttpResponseHandler {
    abstract fun onSuccess(statusCode: Int, responseString: String?)

    abstract fun onFailure(statusCode: Int, responseString: String?, throwable: Throwable?)
}
