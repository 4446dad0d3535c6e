// Stand-in for the navigation SDK's URL encoding choice of an HTTP request.
package com.baidu.navisdk.util.http.center

enum class UrlEncodeType {
    JAVA
}
