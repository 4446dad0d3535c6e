package com.baidu.navisdk.pronavi.ui.multiRoute

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.baidu.navisdk.pronavi.data.RouteRemainData

/**
 * One tab of the multi-route tab bar: the route's remaining time and its label.
 */
class RouteTabItemView(context: Context) : TextView(context) {

    init {
        gravity = Gravity.CENTER
    }

    fun bindData(route: RouteRemainData, hasMultipleRoutes: Boolean) {
        text = if (route.label.isEmpty()) route.remainTime else route.remainTime + " " + route.label
    }

    fun setDarkMode(dark: Boolean) {
        setTextColor(if (dark) 0xFFFFFFFF.toInt() else 0xFF333333.toInt())
    }

    fun updateOrientation(orientation: Int) {
    }
}
