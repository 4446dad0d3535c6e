/*
 * Starts the city-walk result screen, with the arguments passed as extras under sport_id,
 * city_walk_addr, sport_mode and is_local. The target activity is named by its class-name string,
 * not by a class reference.
 */
package com.talteno.phone.ui.blesports

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf

class CityWalkResultNavigator {

    companion object Launcher {
        fun launchCityWalkResult(
            context: Context,
            sportId: String?,
            cityWalkAddr: String?,
            sportMod: String,
            isLocalData: Int = 0
        ) {
            val extras = bundleOf(
                Pair("sport_id", sportId),
                Pair("city_walk_addr", cityWalkAddr),
                Pair("sport_mode", sportMod),
                Pair("is_local", isLocalData)
            )
            val intent = Intent()
            intent.setClassName(context, "com.talteno.phone.ui.blesports.BleCityWalkResultActivity")
            intent.putExtras(extras)
            context.startActivity(intent)
        }
    }
}
