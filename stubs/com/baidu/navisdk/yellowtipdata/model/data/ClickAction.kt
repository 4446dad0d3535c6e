// Stand-in for the navigation SDK's cloud click action: the action key, its value (a url or command) and an extra.
package com.baidu.navisdk.yellowtipdata.model.data

data class ClickAction(val key: Int, val value: String, val extra: String)
