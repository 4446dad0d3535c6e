/*
 * Open class bundling live sport readings, altitude statistics, route points, a road book and
 * display labels into one snapshot, plus a table of phase codes. It is not a data class, so it has
 * no copy() and compares by identity; any change means building a new instance.
 */
package app.ui.state

import android.graphics.drawable.Drawable
import com.talteno.phone.data.bluetooth.model.RealtimeSportData
import com.talteno.phone.data.model.response.roadbook.RoadBook
import com.talteno.phone.ui.blesports.data.BleZallaBexData

/**
 * Each instance gets its own fresh homeDataList, since default arguments are evaluated per call,
 * and the -1 defaults of targetValue and flags stay distinct from a real zero.
 */
open class ZallaBexState(
    val sportType: Int = 0,
    val stepCount: Int = 0,
    val status: String = "UNKNOWN",
    val durationSeconds: Int = 0,
    val elapsedMillis: Long = 0L,
    val speed: Float = 0F,
    val avgSpeed: Float = 0F,
    val pace: Float = 0F,
    val heartRate: Int = 0,
    val cadence: Int = 0,
    val lapCount: Int = 0,
    val altitude: Int = 0,
    val segmentCount: Int = 0,
    val maxSpeed: Float = 0F,
    val minAltitude: Float? = null,
    val maxAltitude: Float? = null,
    val avgAltitude: Float? = null,
    val progress: Int = 0,
    val distanceKm: Float = 0F,
    val countDownStr: String = "",
    val startPoint: RealtimeSportData.LatLng? = null,
    val endPoint: RealtimeSportData.LatLng? = null,
    val roadBook: RoadBook? = null,
    val title: String? = "",
    val subtitle: String? = null,
    val homeDataList: MutableList<BleZallaBexData> = mutableListOf(),
    val targetValue: Float = -1F,
    val primaryLabel: String? = null,
    val secondaryLabel: String? = null,
    val icon: Drawable? = null,
    val iconName: String? = null,
    val flags: Int = -1
) {
    /**
     * The codes cover 0–15 with no gaps or repeats, though 11 and 12 are declared out of numeric
     * order.
     */
    object Phase {
        const val PHASE_0 = 0

        const val PHASE_1 = 1
        const val PHASE_2 = 2
        const val PHASE_3 = 3
        const val PHASE_4 = 4
        const val PHASE_5 = 5

        const val PHASE_11 = 11

        const val PHASE_6 = 6
        const val PHASE_7 = 7
        const val PHASE_8 = 8
        const val PHASE_9 = 9

        const val PHASE_12 = 12

        const val PHASE_10 = 10

        const val PHASE_13 = 13

        const val PHASE_14 = 14
        const val PHASE_15 = 15

    }
}
