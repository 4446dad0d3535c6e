package app.sports

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.baidu.mapapi.search.route.BikingRouteLine
import com.baidu.mapapi.search.route.WalkingRouteLine
import com.talteno.phone.data.bluetooth.model.RealtimeSportData
import com.talteno.phone.data.model.response.roadbook.RoadBook
import java.util.ArrayList

/**
 * Immutable screen state; every field has a default, so SportsFragmentState() is a valid initial
 * state and changes go through copy().
 */
data class SportsFragmentState(
    val eventType: Int = 0,
    val mode: Int = 0,
    val status: String = "UNKNOWN",          //Sports status
    val sportsTime: Long = 0L,               //Exercise time
    val startTime: Long = 0L,                //Exercise start timestamp
    val speed: String = "0",                 //Sports speed
    val distance: String = "0",              //Sports distance
    val step: String = "0",                  //Number of exercise steps
    val kcal: String = "0",                  //Sports calories
    val countDownStr: String = "",           //The timing before the exercise starts
    val geoResult: ReverseGeoCodeResult? = null, //Address Coding Results
    val walkingRouteLineList: ArrayList<WalkingRouteLine>? = null,
    val bikingRouteLineList: ArrayList<BikingRouteLine>? = null,
    val startPoint: RealtimeSportData.LatLng? = null, //Starting point latitude and longitude
    val endPoint: RealtimeSportData.LatLng? = null,   //End latitude and longitude
    val roadBook: RoadBook? = null,          //Roadbook data
    val routeId: String? = ""
) {
    /**
     * Indices follow the order of the first eleven constructor parameters, eventType through
     * geoResult; keep them in step if parameters are reordered.
     */
    object FieldIndex {
        const val EVENT_TYPE = 0
        const val MODE = 1
        const val STATUS = 2
        const val SPORTS_TIME = 3
        const val START_TIME = 4
        const val SPEED = 5
        const val DISTANCE = 6
        const val STEP = 7
        const val KCAL = 8
        const val COUNT_DOWN_STR = 9
        const val GEO_RESULT = 10
    }
}
