/*
 * Turns sports-record samples into MPAndroidChart entry lists for pace, speed, heart rate,
 * altitude and cadence, and publishes them through an Orbit container state. Samples come either
 * from the server via SportsApi, as a list whose items may be maps or ResultChartData, or from a
 * record map split into locations, sensors and tracks. Five private builders each walk one list,
 * take x from a position in it, keep the source item as the entry's data, and return null for a
 * null list. Both public overloads end in a single reduce that replaces all five lists at once.
 */
package com.talteno.phone.ui.blesports.viewmodel

import androidx.lifecycle.viewModelScope
import com.github.mikephil.charting.data.Entry
import com.talteno.base.com.lawk.base.utils.ImperialUnits
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.base.BaseViewModel2
import com.talteno.phone.data.model.request.SportsResultChartRequest
import com.talteno.phone.data.model.response.ResultChartData
import com.slack.eithernet.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import app.api.SportsApi

/**
 * Receives SportsApi through Hilt; the two getSportsRecordChartDetail overloads are its inputs and
 * the container state is its output.
 */
@HiltViewModel
class BleSportsResultChartViewModel @Inject constructor(
    private val repo: SportsApi,
) : BaseViewModel2(), ContainerHost<BleSportsResultChartFragmentState, Unit> {

    /**
     * Starts from a default state; the chart lists change only through the reduce calls in the two
     * overloads below.
     */
    override val container = container<BleSportsResultChartFragmentState, Unit>(BleSportsResultChartFragmentState())

    /**
     * Uses the item's list index as x, so items of any other type leave a gap in x. Map items read
     * "pace", with a missing key counted as 0, as a whole number; imperial mode passes it through
     * ImperialUnits.convertInt.
     */
    private fun paceEntries(
        list: List<Any?>?,
        isMetric: Boolean = true
    ): List<Entry>? {
        if (list == null) {
            return null
        }
        val result = mutableListOf<Entry>()
        val formater = DecimalFormat("#.##")
        for (i in list.indices) {
            if (list[i] is Map<*, *>) {
                val pace = if (isMetric) {
                    (((list[i] as Map<*, *>)["pace"]
                        ?: 0) as Number).toInt()
                } else {
                    ImperialUnits.convertInt((((list[i] as Map<*, *>)["pace"]
                        ?: 0) as Number).toInt())
                }
                // Formatting a whole number with "#.##" gives a plain integer string, so the round
                // trip keeps the value, e.g. 345 becomes "345" and then 345f.
                result.add(Entry(i.toFloat(), formater.format(pace).toFloat(), list[i]))
            } else if (list[i] is ResultChartData) {
                var pace = if (isMetric) {
                    (list[i] as ResultChartData).distribution_speed
                } else {
                    ImperialUnits.convertInt((list[i] as ResultChartData).distribution_speed.toInt()).toLong()
                }
                // Only ResultChartData items get this substitution: a zero pace is plotted as -1
                // rather than 0.
                if (pace == 0L) pace = -1
                result.add(Entry(i.toFloat(), formater.format(pace.toLong()).toFloat(), list[i]))
            }
        }
        return result
    }

    private fun altitudeEntries(
        list: List<Any?>?,
        isMetric: Boolean = true
    ): List<Entry>? {
        if (list == null) {
            return null
        }
        val result = mutableListOf<Entry>()
        // US symbols keep "." as the decimal separator, so the formatted string parses back with
        // toFloat; the pattern rounds to two decimals, e.g. 1234.5678 becomes "1234.57".
        val formater = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
        for (i in list.indices) {
            if (list[i] is Map<*, *>) {
                // Map altitudes go through toString first, so both numeric and string values
                // parse; a missing key gives 0.0. Imperial values are converted from that string
                // with 0 as the second argument.
                val altitude = if (isMetric) {
                    (((list[i] as Map<*, *>)["altitude"]
                        ?: 0).toString()).toDouble()
                } else {
                    ImperialUnits.convertAltitude(
                        (((list[i] as Map<*, *>)["altitude"]
                            ?: 0).toString()), 0
                    ).toDouble()
                }
                result.add(Entry(i.toFloat(), formater.format(altitude).toFloat(), list[i]))
            } else if (list[i] is ResultChartData) {
                val altitude = if (isMetric) {
                    (list[i] as ResultChartData).altitude
                } else {
                    ImperialUnits.convertAltitude(
                        ((list[i] as ResultChartData).altitude.toString()), 0
                    ).toDouble()
                }
                result.add(Entry(i.toFloat(), formater.format(altitude).toFloat(), list[i]))
            }
        }

        return result
    }


    private fun heartRateEntries(list: List<Any?>?): List<Entry>? {
        if (list == null) {
            return null
        }
        val result = mutableListOf<Entry>()
        // 心率为0的点不绘制，x 轴按已添加的点计数
        var index = 0
        // x comes from a counter that advances only when a point is added, e.g. heart rates 0, 80,
        // 0, 90 give the points (0, 80) and (1, 90).
        for (i in list.indices) {
            if (list[i] is Map<*, *>) {
                val item = list[i] as Map<*, *>
                val heartRate = item["heartRate"] ?: 0
                // Only an Int zero is skipped; a zero stored as another numeric type, or as a
                // string, is plotted.
                if (heartRate is Int && heartRate == 0) continue
                result.add(Entry(index.toFloat(), heartRate.toString().toFloat(), list[i]))
            } else if (list[i] is ResultChartData) {
                // A null heart value counts as 0 and is skipped.
                val heartRate = (list[i] as ResultChartData).heart ?: 0
                if (heartRate == 0) continue
                result.add(Entry(index.toFloat(), heartRate.toFloat(), list[i]))
            } else {
                // Items of other types are skipped without advancing the counter.
                continue
            }
            index++
        }
        return result
    }

    /**
     * Metric speeds are plotted as read; imperial speeds are converted from their string form with
     * 1 as the second argument.
     */
    private fun speedEntries(
        list: List<Any?>?,
        isMetric: Boolean = true
    ): List<Entry>? {
        if (list == null) {
            return null
        }
        val result = mutableListOf<Entry>()
        val formater = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
        for (i in list.indices) {
            if (list[i] is Map<*, *>) {
                val speed = if (isMetric) {
                    (((list[i] as Map<*, *>)["speed"]
                        ?: 0).toString().toDouble())
                } else {
                    ImperialUnits.convertSpeed(
                        ((list[i] as Map<*, *>)["speed"]
                            ?: 0).toString(), 1
                    ).toDouble()
                }
                // A zero speed is drawn at -0.1 instead of 0; other values are rounded to two
                // decimals, e.g. 3.456 becomes 3.46.
                result.add(
                    Entry(
                        i.toFloat(),
                        formater.format(if (speed == 0.0) -0.1 else speed).toFloat(),
                        list[i]
                    )
                )
            } else if (list[i] is ResultChartData) {
                // speed is asserted non-null, so ResultChartData items are expected to carry it.
                val speed = if (isMetric) {
                    (list[i] as ResultChartData).speed!!
                } else {
                    ImperialUnits.convertSpeed((list[i] as ResultChartData).speed!!.toString(), 1)
                        .toDouble()
                }
                result.add(
                    Entry(
                        i.toFloat(),
                        formater.format(if (speed == 0.0) -0.1 else speed).toFloat(),
                        list[i]
                    )
                )
            }
        }
        return result
    }

    /**
     * Cadence takes no unit flag; Map items read "stepFreq" and ResultChartData items read
     * cadence, and both are handed to DecimalFormat as numbers.
     */
    private fun cadenceEntries(list: List<Any?>?): List<Entry>? {
        if (list == null) {
            return null
        }
        val result = mutableListOf<Entry>()
        val formater = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
        for (i in list.indices) {
            if (list[i] is Map<*, *>) {
                var cadence = (list[i] as Map<*, *>)["stepFreq"] ?: 0
                // This equality holds only for a boxed Int 0, including the missing-key default,
                // which is then plotted as -1; a zero of another numeric type stays 0.
                if (cadence == 0) cadence = -1
                result.add(Entry(i.toFloat(), formater.format(cadence).toFloat(), list[i]))
            } else if (list[i] is ResultChartData) {
                var cadence = (list[i] as ResultChartData).cadence
                if (cadence == 0) cadence = -1
                result.add(Entry(i.toFloat(), formater.format(cadence).toFloat(), list[i]))
            }
        }
        return result
    }

    /**
     * Loads chart data for one record from the server, identified by id when it is non-empty and
     * otherwise by startTime.
     */
    fun getSportsRecordChartDetail(
        id: String?,
        startTime: String?
    ) {
        intent {
            val request = if (!id.isNullOrEmpty()) {
                SportsResultChartRequest("time", id, null, 10L)
            } else {
                SportsResultChartRequest("time", null, startTime, 10L)
            }
            // The request runs in viewModelScope, launched from inside the Orbit intent, and the
            // state is reduced when the response arrives.
            viewModelScope.launch {
                val result = repo.getSportsResultChart(request)
                when (result) {
                    is ApiResult.Success -> {
                        val data = result.value.data
                        if (result.value.code == 0) {
                            // All five builders run on the server list with their default metric
                            // flag, so this path never converts to imperial units; a null data or
                            // list sets every chart to null.
                            reduce {
                                state.copy(
                                    paceEntries = paceEntries(data?.list),
                                    speedEntries = speedEntries(data?.list),
                                    heartRateEntries = heartRateEntries(data?.list),
                                    altitudeEntries = altitudeEntries(data?.list),
                                    cadenceEntries = cadenceEntries(data?.list)
                                )
                            }
                            data?.list?.let { speedEntries(it) }
                        } else {
                            // When the code is non-zero, all chart entries are cleared.
                            reduce {
                                state.copy(
                                    paceEntries = null,
                                    speedEntries = null,
                                    heartRateEntries = null,
                                    altitudeEntries = null,
                                    cadenceEntries = null
                                )
                            }
                            LawkLogger.logWarn("getSportsRecordChartDetail >>>> " + "错误码：" + "${result.value.code}" + "  msg: " + "${result.value.msg}")
                        }
                    }
                    is ApiResult.Failure.ApiFailure -> {
                        // Failures of any kind are only logged, so the state keeps whatever chart
                        // entries it already holds.
                        LawkLogger.logWarn("getSportsRecordChartDetail >>>>" + "ApiFailure result.code?.msg=" + "${result.error}")
                    }
                    is ApiResult.Failure.HttpFailure -> {
                        LawkLogger.logWarn("getSportsRecordChartDetail >>>>" + "HttpFailure result.code?.msg=" + "${result.code}")
                    }
                    is ApiResult.Failure.NetworkFailure -> {
                        LawkLogger.logWarn("getSportsRecordChartDetail >>>>" + "NetworkFailure result.error=" + "${result.error}")
                    }
                    is ApiResult.Failure.UnknownFailure -> {
                        LawkLogger.logWarn("getSportsRecordChartDetail >>>>" + "UnknownFailure result.error=" + "${result.error}")
                    }
                    null -> {}
                }
            }
        }
    }

    /**
     * Builds the charts from a record held on the device: pace, speed and altitude from locations,
     * heart rate from sensors and cadence from tracks, following the record's isMetric flag, which
     * defaults to true.
     */
    fun getSportsRecordChartDetail(record: Map<*, *>) {
        // locations and sensors must be present as lists, while tracks may be absent, which gives
        // null cadence entries; these casts do not verify element types, and each builder tests
        // every item itself.
        val locations = record["locations"] as List<Map<*, *>>
        val sensors = record["sensors"] as List<Map<*, *>>
        val isMetric = (record["isMetric"] ?: true) as Boolean
        val tracks = record["tracks"] as List<Map<*, *>>?

        intent {
            viewModelScope.launch {
                // No network call happens here; the reduce replaces all five lists in one state
                // update.
                reduce {
                    state.copy(
                        paceEntries = paceEntries(locations, isMetric),
                        speedEntries = speedEntries(locations, isMetric),
                        heartRateEntries = heartRateEntries(sensors),
                        altitudeEntries = altitudeEntries(locations, isMetric),
                        cadenceEntries = cadenceEntries(tracks)
                    )
                }
            }
        }
    }
}
