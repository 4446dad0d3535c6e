// Stand-in for the navigation SDK's cloud-config helpers: request parameters joined as a query text (the text a request sign covers).
package com.baidu.navisdk.module.cloudconfig

import com.baidu.navisdk.util.http.center.HttpParam

object CloudConfigUtils {
    /** "name=value&name=value" in the parameters' order. */
    @JvmStatic
    fun joinParams(params: List<HttpParam>?): String =
        params.orEmpty().joinToString("&") { it.name + "=" + it.value }
}
