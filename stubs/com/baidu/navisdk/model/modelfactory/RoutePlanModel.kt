// Stand-in for the navigation SDK's route plan model: no route is planned here, so its place names are empty.
package com.baidu.navisdk.model.modelfactory

import android.content.Context

class RoutePlanModel {
    /** The route's start name: none. */
    fun getName(context: Context?, full: Boolean): String = ""

    /** The route's destination name: none. */
    fun getName(full: Boolean): String = ""
}
