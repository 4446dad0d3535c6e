// Stand-in for the navigation SDK's external UGC configuration: the report panels follow orientation changes (on until set).
package com.baidu.navisdk.ugc.external

object UgcExternalConfig {
    @JvmStatic
    var isOrientationEnabled: Boolean = true
}
