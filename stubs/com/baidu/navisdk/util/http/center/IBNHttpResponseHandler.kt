// Stand-in for the navigation SDK's response handler type (BNHttpRequest keeps one).
package com.baidu.navisdk.util.http.center

interface IBNHttpResponseHandler
