// Stand-in for the navigation SDK's request signer type (BNHttpRequest keeps one).
package com.baidu.navisdk.util.http.center

interface Sign
