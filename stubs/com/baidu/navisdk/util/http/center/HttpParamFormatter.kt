// Stand-in for the navigation SDK's HTTP parameter formatter: a list of pairs to a map.
package com.baidu.navisdk.util.http.center

object HttpParamFormatter {
    /** The pairs as a map, a later pair of the same name replacing an earlier one. */
    @JvmStatic
    fun formatParams(params: List<HttpParam>?): HashMap<String, String> {
        val map = HashMap<String, String>()
        params?.forEach { map[it.name] = it.value }
        return map
    }
}
