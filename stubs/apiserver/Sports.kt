// Stand-in for the app's own API server: the sports endpoints of app.api.SportsApi (and the home data of OtaService), computed from the user's stored records.
package apiserver

import com.squareup.moshi.Types
import com.talteno.phone.data.model.request.GetSportsRecordByStartTimeRequest
import com.talteno.phone.data.model.request.SportsDataListRequest
import com.talteno.phone.data.model.request.SportsResultChartRequest
import com.talteno.phone.data.model.response.BestRidingRecordData
import com.talteno.phone.data.model.response.BestWalkRecordData
import com.talteno.phone.data.model.response.MaxStepNumber
import com.talteno.phone.data.model.response.SportsData
import com.talteno.phone.data.model.response.SportsPoint
import com.talteno.phone.data.model.response.SportsRecord
import com.talteno.phone.data.model.response.SportsRecordData
import com.talteno.phone.data.model.response.SportsResultChartData
import com.talteno.phone.data.model.response.ZallaBexData
import com.talteno.phone.ui.blesports.data.BleZallaBexData
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar

private const val RIDE = "RIDE"
internal val WALKS = setOf("WALK", "RUN")

internal fun sportsRoutes(routes: MutableMap<String, Route>) {
    routes["/api/sport/report/list"] = Route(true) { recordList() }
    routes["/api/sport/report/detail/{}"] = Route(true) { ok(detail(recordById(pathId))) }
    routes["/api/sport/report/detail/queryByStartTime"] = Route(true) {
        ok(detail(recordByStart(json(GetSportsRecordByStartTimeRequest::class.java).startTime)))
    }
    routes["/api/sport/data/statistical"] = Route(true) {
        // Four methods share the path: the statistics requests name a data type, the chart one does not.
        if (fields().containsKey("type")) statistics() else chart()
    }
    routes["/api/sport/data/walk"] = Route(true) { bestWalk() }
    routes["/api/sport/data/ride"] = Route(true) { bestRide() }
    routes["/api/sport/data/step"] = Route(true) { maxStep() }
    routes["/api/sport/data/app"] = Route(true) { ok(summary()) }
    routes["/api/sport/data/index"] = Route(true) { ok(homeRows()) }
}

/** The user's records, newest first. */
private fun Call.records(): List<StoredRecord> = account.records.sortedByDescending { it.record.startTime }

private fun Call.recordById(id: String): StoredRecord =
    account.records.firstOrNull { it.sportId == id } ?: fail(Codes.NOT_FOUND, "运动记录不存在")

private fun Call.recordByStart(startTime: Long): StoredRecord =
    account.records.firstOrNull { it.record.startTime == startTime } ?: fail(Codes.NOT_FOUND, "运动记录不存在")

/** Paging fields: pageNum (from 1), pageSize; sportMode filters. */
private fun Call.recordList(): Any {
    val fields = fields()
    val pageNum = (fields["pageNum"] as? Number)?.toInt() ?: 1
    val pageSize = (fields["pageSize"] as? Number)?.toInt() ?: 20
    if (pageNum < 1 || pageSize < 1) fail(Codes.BAD_PARAM, "分页参数错误")
    val mode = fields["sportMode"] as? String
    val all = records().filter { mode == null || it.record.sportMode == mode }
    val rows = all.mapIndexed { i, stored ->
        val r = stored.record
        SportsRecordData.SportsRecord(
            sportId = stored.sportId,
            sportMode = r.sportMode,
            distance = num(r.distance),
            calorie = num(r.calorie),
            speed = num(speedKmh(stored)),
            duration = stored.duration,
            startTime = r.startTime,
            endTime = r.endTime,
            stepNumber = r.stepNumber,
            isMetric = true,
            isDayFirst = i == 0 || dayStart(all[i - 1].record.startTime) != dayStart(r.startTime),
        )
    }
    val page = rows.drop((pageNum - 1) * pageSize).take(pageSize)
    return ok(SportsRecordData(total = all.size, pageNum = pageNum, data_size = page.size).apply {
        reportList = page.toMutableList()
    })
}

private fun Call.detail(stored: StoredRecord): SportsRecord {
    val r = stored.record
    val points = server.moshi.adapter<List<SportsPoint>>(Types.newParameterizedType(List::class.java, SportsPoint::class.java))
    return SportsRecord(
        sportId = stored.sportId,
        sportMode = r.sportMode,
        distance = num(r.distance),
        calorie = num(r.calorie),
        duration = stored.duration,
        speed = num(speedKmh(stored)),
        maxSpeed = num(r.maxSpeed),
        stepNumber = r.stepNumber,
        altitudeRising = num(r.altitudeRising),
        sportLatLngs = points.toJson(r.track),
    )
}

/** A record's chart samples, one per [SportsResultChartRequest.interval] seconds (all of them for 0). */
private fun Call.chart(): Any {
    val request = json(SportsResultChartRequest::class.java)
    val stored = request.sportId?.let { recordById(it) }
        ?: request.startTime?.toLongOrNull()?.let { recordByStart(it) }
        ?: fail(Codes.BAD_PARAM, "没有 sportId 或 startTime")
    val samples = stored.record.samples.sortedBy { it.duration }
    val picked = if (request.interval <= 0) samples else samples.distinctBy { it.duration / request.interval }
    return ok(SportsResultChartData(picked))
}

/**
 * Bars of [SportsDataListRequest.dimension] (day, week from Monday, month or year, local time)
 * from startTime to endTime: ride distance ("ride"), walk and run distance ("walk") or all
 * distance ("total"), in metres, of the records starting in each bar. Steps ("step") come in the
 * bars of the step chart's pages: by the hour for "day", by the day for "week" and "month", by the
 * month for "year". The first bar starts at startTime and the last ends at endTime, not at their
 * periods' bounds.
 */
private fun Call.statistics(): Any {
    val request = json(SportsDataListRequest::class.java)
    val steps = request.type == "step"
    val field = when (request.dimension) {
        "day" -> if (steps) Calendar.HOUR_OF_DAY else Calendar.DAY_OF_MONTH
        "week" -> if (steps) Calendar.DAY_OF_MONTH else Calendar.WEEK_OF_YEAR
        "month" -> if (steps) Calendar.DAY_OF_MONTH else Calendar.MONTH
        "year" -> if (steps) Calendar.MONTH else Calendar.YEAR
        else -> fail(Codes.BAD_PARAM, "未知维度 ${request.dimension}")
    }
    val value: (StoredRecord) -> Double = when (request.type) {
        "step" -> { s -> s.record.stepNumber.toDouble() }
        "ride" -> { s -> if (s.record.sportMode == RIDE) s.record.distance else 0.0 }
        "walk" -> { s -> if (s.record.sportMode in WALKS) s.record.distance else 0.0 }
        "total" -> { s -> s.record.distance }
        else -> fail(Codes.BAD_PARAM, "未知类型 ${request.type}")
    }
    if (request.endTime < request.startTime) fail(Codes.BAD_PARAM, "结束时间早于开始时间")
    val bars = ArrayList<Triple<Long, Long, Float>>()
    val calendar = periodStart(request.startTime, field)
    while (calendar.timeInMillis <= request.endTime) {
        val start = maxOf(calendar.timeInMillis, request.startTime)
        calendar.add(field, 1)
        val end = minOf(calendar.timeInMillis - 1, request.endTime)
        val sum = account.records.filter { it.record.startTime in start..end }.sumOf(value)
        bars.add(Triple(start, end, sum.toFloat()))
    }
    return ok(when (request.type) {
        "step" -> SportsData(stepList = bars.map { SportsData.StepData(it.first, it.second, it.third) })
        "ride" -> SportsData(rideList = bars.map { SportsData.RideData(it.first, it.second, it.third) })
        "walk" -> SportsData(walkList = bars.map { SportsData.WalkData(it.first, it.second, it.third) })
        else -> SportsData(totalList = bars.map { SportsData.TotalData(it.first, it.second, it.third) })
    })
}

private fun Call.bestWalk(): Any {
    val walks = account.records.filter { it.record.sportMode in WALKS }
    fun best(s: StoredRecord?) = s?.let {
        BestWalkRecordData.Record(it.sportId, num(it.record.distance), it.record.stepNumber.toString(), it.duration)
    }
    return ok(BestWalkRecordData(
        bestDistance = best(walks.maxByOrNull { it.record.distance }),
        bestStep = best(walks.maxByOrNull { it.record.stepNumber }),
        bestTime = best(walks.maxByOrNull { it.duration }),
    ))
}

private fun Call.bestRide(): Any {
    val rides = account.records.filter { it.record.sportMode == RIDE }
    fun best(s: StoredRecord?) = s?.let {
        BestRidingRecordData.Record(it.sportId, num(it.record.distance), num(it.record.altitudeRising), it.duration)
    }
    return ok(BestRidingRecordData(
        bestDistance = best(rides.maxByOrNull { it.record.distance }),
        bestClimbing = best(rides.maxByOrNull { it.record.altitudeRising }),
        bestTime = best(rides.maxByOrNull { it.duration }),
    ))
}

/** The day (local midnight) with the most steps over all records. */
private fun Call.maxStep(): Any {
    val best = account.records.groupBy { dayStart(it.record.startTime) }
        .mapValues { (_, day) -> day.sumOf { it.record.stepNumber } }
        .maxByOrNull { it.value }
    return ok(if (best == null) MaxStepNumber() else MaxStepNumber(best.value, best.key))
}

/** Home and index data: totals over all records and over today, and the latest record. */
private fun Call.summary(): Map<String, Any?> {
    val all = records()
    val today = all.filter { dayStart(it.record.startTime) == dayStart(server.now()) }
    return mapOf(
        "sportCount" to all.size,
        "totalDistance" to num(all.sumOf { it.record.distance }),
        "totalDuration" to all.sumOf { it.duration },
        "totalStepNumber" to all.sumOf { it.record.stepNumber },
        "todayDistance" to num(today.sumOf { it.record.distance }),
        "todayStepNumber" to today.sumOf { it.record.stepNumber },
        "latestRecord" to all.firstOrNull()?.let { detail(it) },
    )
}

/**
 * The sports home's rows, top first: the banner (type 2), the user's latest record (type 1) or, with none, an
 * empty row (type 0), then a text link (type 3) for each of the server's home links.
 */
private fun Call.homeRows(): ZallaBexData {
    val rows = mutableListOf(BleZallaBexData(type = 2))
    rows += records().firstOrNull()?.let {
        val r = it.record
        BleZallaBexData(type = 1, record = BleZallaBexData.Record(it.sportId, r.sportMode, r.startTime, r.distance.toFloat(), r.calorie.toFloat()))
    } ?: BleZallaBexData(type = 0)
    store.homeLinks.mapTo(rows) { BleZallaBexData(type = 3, message = it.message, action = BleZallaBexData.Action(it.uri)) }
    return ZallaBexData(rows)
}

private fun speedKmh(stored: StoredRecord): Double =
    if (stored.duration == 0L) 0.0 else stored.record.distance / stored.duration * 3.6

/** A number as the models' strings carry it: at most two decimals, no trailing zeros. */
private fun num(value: Double): String =
    BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

private fun dayStart(time: Long): Long = periodStart(time, Calendar.DAY_OF_MONTH).timeInMillis

/** The local start of the hour, day, week (Monday), month or year holding [time]. */
private fun periodStart(time: Long, field: Int): Calendar = Calendar.getInstance().apply {
    firstDayOfWeek = Calendar.MONDAY
    timeInMillis = time
    if (field != Calendar.HOUR_OF_DAY) set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    when (field) {
        Calendar.WEEK_OF_YEAR -> set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        Calendar.MONTH -> set(Calendar.DAY_OF_MONTH, 1)
        Calendar.YEAR -> set(Calendar.DAY_OF_YEAR, 1)
    }
}
