// Stand-in for the navigation SDK's HTTP parameter pair.
package com.baidu.navisdk.util.http.center

data class HttpParam(val name: String, val value: String)
