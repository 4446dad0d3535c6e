/*
 * Converts between epoch millisecond timestamps, Calendar fields and formatted strings, using the
 * device's default time zone and locale. Day, week, month and year boundaries are mostly found by
 * formatting a timestamp to a local date string and parsing it back with a fixed clock time
 * through parseTimestamp, which turns any parse failure into 0. Week helpers set Monday as the
 * first day of the week. Every method builds its own Calendar and SimpleDateFormat per call, so
 * calls share no state. A few helpers also format second-based durations and two-decimal numbers.
 */
package com.talteno.phone.utils

import android.annotation.SuppressLint
import com.talteno.base.utils.LawkLogger
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs

@SuppressLint("SimpleDateFormat")
object DateUtils {
    /**
     * Millisecond lengths of 3,600,000, 86,400,000 and 604,800,000; each product fits in Int
     * before it is widened to Long.
     */
    const val ONE_HOUR_MILLIS: Long = 1 * 3600 * 1000
    const val ONE_DAY_MILLIS: Long = 24 * 3600 * 1000
    const val ONE_WEEK_MILLIS: Long = 7 * 24 * 3600 * 1000

    /**
     * Logs at warn level, prefixed with the object's simple class name, so the boundary traces
     * below can be filtered.
     */
    private fun log(s: String) {
        LawkLogger.logWarn("${javaClass.simpleName},${s}")
    }

    /**
     * Takes seconds, not milliseconds: the value is scaled by 1000 before the TimeUnit
     * conversions. Minutes are not capped at 59, so 125 gives "02:05" and 3725 gives "62:05".
     */
    fun formatDurationMinutes(duration: Long): String {
        return String.format(
            "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(duration * 1000),
            TimeUnit.MILLISECONDS.toSeconds(duration * 1000) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(
                    duration * 1000
                )
            )
        )
    }

    /**
     * Also takes seconds; minutes and seconds are what remains after removing whole hours and
     * whole minutes, so 3725 gives "01:02:05".
     */
    fun formatDurationHours(duration: Long): String {
        return String.format(
            "%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(duration * 1000),
            TimeUnit.MILLISECONDS.toMinutes(duration * 1000) - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(
                    duration * 1000
                )
            ),
            TimeUnit.MILLISECONDS.toSeconds(duration * 1000) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(
                    duration * 1000
                )
            ))
    }

    /**
     * 获取【当天的结束】时间戳
     *
     * @param timestamp 时间戳，毫秒
     */
    fun getDayEndTimestamp(timestamp: Long): Long {
        // The day is found by formatting the timestamp to a local date string and parsing it back
        // with a fixed clock time, so the result follows the default time zone. The end is
        // 23:59:59.000, one second before the next midnight, not the last millisecond of the day.
        val instance = Calendar.getInstance()
        instance.timeInMillis = timestamp
        val fDay = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        val strDay = fDay.format(instance.time)
        val startTimeStamp = parseTimestamp(strDay + " " + "00:00:00", "yyyy/MM/dd HH:mm:ss")
        val endTimeStamp = parseTimestamp(strDay + " " + "23:59:59", "yyyy/MM/dd HH:mm:ss")
        // The start timestamp is computed only for these log lines.
        log("getTimeStampDayEnd>>timeStr=$strDay,startTimeStamp=$startTimeStamp,endTimeStamp=${endTimeStamp}")
        log("getTimeStampDayEnd>>startTimeStamp=${formatTimestamp(startTimeStamp, "yyyy/MM/dd HH:mm:ss")}")
        return endTimeStamp
    }

    /**
     * 获取【当天的开始】时间戳
     *
     * @param milliseconds 日期
     */
    fun getDayStartTimestamp(milliseconds: Long): Long {
        val instance = Calendar.getInstance()
        instance.timeInMillis = milliseconds
        val fDay = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        val strDay = fDay.format(instance.time)
        // Local midnight of that day, or 0 if the parse fails.
        return parseTimestamp(strDay + " " + "00:00:00", "yyyy/MM/dd HH:mm:ss")
    }

    /**
     * 获取【当月的开始】时间戳
     *
     * @param milliseconds 时间戳，毫秒
     */
    fun getMonthStartTimestamp(milliseconds: Long): Long {
        val instance = Calendar.getInstance()
        instance.timeInMillis = milliseconds
        // Only year and month are kept; appending "/01 00:00:00" gives local midnight on the first
        // of the month.
        val fDay = SimpleDateFormat("yyyy/MM", Locale.getDefault())
        val strDay = fDay.format(instance.time)
        val startTimeStamp = parseTimestamp("$strDay/01 00:00:00", "yyyy/MM/dd HH:mm:ss")
        log("getTimeStampMonthStart>>timeStr=$strDay,startTimeStamp=$startTimeStamp")
        log("getTimeStampMonthStart>>startTimeStamp=${formatTimestamp(startTimeStamp, "yyyy/MM/dd HH:mm:ss")}")
        return startTimeStamp
    }

    /**
     * 检查两个日期是否为同一天
     */
    fun isSameDay(date1: Date, Date2: Date): Boolean {
        // One Calendar is reused: year and day-of-year of the first date are read before the
        // second date replaces it.
        val calendar = Calendar.getInstance()
        calendar.time = date1
        val y1 = calendar[Calendar.YEAR]
        val dayOfYear1 = calendar[Calendar.DAY_OF_YEAR]
        calendar.time = Date2
        val y2 = calendar[Calendar.YEAR]
        val dayOfYear2 = calendar[Calendar.DAY_OF_YEAR]
        return y1 == y2 && dayOfYear1 == dayOfYear2
    }

    /**
     * 检查两个时间戳对应的日期字符串是否为同一天
     */
    fun isSameFormattedDate(
        timestamp1: Long?,
        timestamp2: Long?,
        format: String
    ): Boolean {
        // A null on either side counts as unequal, even when both are null. Equality is only as
        // fine as the pattern, so with "yyyy/MM" two dates in the same month match.
        if (timestamp1 == null || timestamp2 == null) return false
        return formatTimestamp(timestamp1, format) == formatTimestamp(
            timestamp2,
            format
        )
    }

    /**
     * Returns 0 when equal, 1 when the first timestamp is earlier and 2 when it is later; 100 and
     * 200 give 1.
     */
    fun compareTimestamps(timestamp1: Long, timestamp2: Long): Int {
        val interval = timestamp1 - timestamp2
        return when {
            interval == 0L -> 0
            interval < 0L -> 1
            else -> 2
        }
    }

    fun compareDateStrings(
        date1: String,
        date2: String,
        format: String
    ): Int {
        // Both strings are parsed with the same pattern and ranked with the same 0/1/2 scheme as
        // compareTimestamps; a string that fails to parse counts as 0 milliseconds.
        val interval = parseTimestamp(date1, format) -
                parseTimestamp(date2, format)
        return when {
            interval == 0L -> 0
            interval < 0L -> 1
            else -> 2
        }
    }

    fun parseTimestamp(date: String, format: String): Long {
        return try {
            val sdf = SimpleDateFormat(format, Locale.getDefault())
            val d = sdf.parse(date)
            // A null parse result and any exception both yield 0, the same value as the epoch
            // instant.
            d?.time ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * 获取总天数（从纪元开始算起，即 1970/01/01），结果加 1
     *
     * @param timeStamTimestamp 时间戳，秒
     * @return day
     */
    fun getEpochDay(timeStamTimestamp: Long): Int {
        // Input is seconds. The result is whole UTC days since the epoch, floored, plus one: 0
        // gives 1 and 86,400 gives 2.
        val timeStamp = timeStamTimestamp * 1000
        return (TimeUnit.MILLISECONDS.toDays(timeStamp) + 1).toInt()
    }

    /**
     * 保留两位小数，支持四舍五入
     */
    fun formatDecimal2(value: Double): String {
        // BigDecimal(Double) holds the double's exact binary value, and HALF_UP rounds that value;
        // 2.5 gives "2.50".
        val bd = BigDecimal(value)
        return bd.setScale(2, RoundingMode.HALF_UP).toString()
    }

    /**
     * 保留两位小数，支持四舍五入
     */
    fun formatLong2(value: Long): String {
        // A Long has no fraction, so this only appends two zeros: 5 gives "5.00".
        val bd = BigDecimal(value)
        return bd.setScale(2, RoundingMode.HALF_UP).toString()
    }

    /**
     * 格式化时间
     *
     * @param timestamp 时间戳，毫秒
     * @param unit      时间单位
     */
    fun formatTimeInterval(
        timestamp: Long,
        interval: Long,
        unit: TimeUnit
    ): String {
        when (unit) {
            TimeUnit.MINUTES -> {
                // Both arguments are in minutes, and the bucket is printed in minutes. For
                // timestamp 7 and interval 5, the result is "5-10m". An interval of 0 divides
                // by zero.
                val startMin = (timestamp / interval).toInt() * interval.toInt()
                val endMin = startMin + interval
                return "$startMin-${endMin}m".also { LawkLogger.logDebug("formatTimeInterval>>>$it") }
            }
            TimeUnit.SECONDS -> {
                // Here both arguments are milliseconds, cut to whole seconds before bucketing:
                // timestamp 12,500 and interval 5,000 give 12 / 5 * 5 = 10, so "10-15s". An
                // interval under 1,000 ms becomes 0 seconds and divides by zero.
                val startSec =
                    (TimeUnit.MILLISECONDS.toSeconds(timestamp) / TimeUnit.MILLISECONDS.toSeconds(
                        interval
                    )).toInt() * TimeUnit.MILLISECONDS.toSeconds(interval).toInt()
                val endSec = startSec + TimeUnit.MILLISECONDS.toSeconds(interval)
                return "$startSec-${endSec}s".also { LawkLogger.logDebug("formatTimeInterval>>>$it") }
            }
            else -> {
                // Units other than minutes and seconds get no bucket.
                return "0s"
            }
        }
    }

    /**
     * 格式化时间戳
     *
     * @param milliseconds 时间戳，毫秒
     * @param format       格式
     */
    @SuppressLint("SimpleDateFormat")
    fun formatTimestamp(
        milliseconds: Long,
        format: String
    ): String {
        // Uses the default locale and time zone; a new formatter per call means concurrent callers
        // share no formatter state.
        val fDay: DateFormat = SimpleDateFormat(format, Locale.getDefault())
        val instance = Calendar.getInstance()
        instance.timeInMillis = milliseconds
        return fDay.format(instance.time)
    }

    fun formatDateOrToday(
        milliseconds: Long,
        format: String,
        convertToToday: Boolean
    ): String {
        // With convertToToday set, the format argument is ignored: the result is always
        // yyyy/MM/dd, or "今天" when the date is the current local day.
        if (convertToToday) {
            val timeStr = formatTimestamp(milliseconds, "yyyy/MM/dd")
            val currentTime = formatTimestamp(System.currentTimeMillis(), "yyyy/MM/dd")
            return if (timeStr == currentTime) "今天" else timeStr
        }
        return formatTimestamp(milliseconds, format)
    }

    /**
     * 格式化时间戳
     *
     * @param timestamp 时间戳，毫秒
     * @param pattern   格式
     */
    fun formatDate(
        timestamp: Long,
        pattern: String
    ): String {
        // Same result as formatTimestamp, built from a Date instead of a Calendar.
        val date = Date(timestamp)
        return SimpleDateFormat(
            pattern,
            Locale.getDefault()
        ).format(date)
    }

    /**
     * 获取毫秒对应的日期
     *
     * @param milliseconds 毫秒
     */
    fun getDayOfMonth(milliseconds: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = milliseconds
        // Day of month, 1 to 31, in the default time zone.
        return calendar[Calendar.DATE]
    }

    /**
     * (周日是0 周六是 6)
     *
     * @return [0,6]
     */
    fun getDayOfWeekMondayFirst(milliseconds: Long): Int {
        val calendar = Calendar.getInstance()
        // Setting the first day of the week does not change DAY_OF_WEEK numbering, which stays
        // Sunday 1 through Saturday 7, so after subtracting 1 Sunday is 0 and Monday is 1.
        calendar.firstDayOfWeek = Calendar.MONDAY // 周一为一周的第一天
        calendar.timeInMillis = milliseconds
        return calendar[Calendar.DAY_OF_WEEK] - 1
    }

    /**
     * 获取两个日期间隔的月份
     */
    fun getMonthsBetween(
        fromDate: Date,
        toDate: Date
    ): Long {
        val mYear: Int
        val mMonth: Int
        // The earlier date always goes into cFrom, so argument order does not affect the result.
        val cFrom = Calendar.getInstance()
        val cTo = Calendar.getInstance()
        cFrom.time = minOf(fromDate, toDate)
        cTo.time = maxOf(fromDate, toDate)
        val fromYear = cFrom[Calendar.YEAR]
        val toYear = cTo[Calendar.YEAR]
        if (fromYear == toYear) {
            mYear = 0 // 相差0年
            // Same year: plain month difference, made positive by the final abs.
            mMonth = cFrom[Calendar.MONTH] - cTo[Calendar.MONTH]
        } else {
            // Count of full years strictly between the two; 0 for adjacent years.
            mYear = abs(toYear - fromYear - 1) // 年份差值
            // 本周期内实际月份差值
            val monthDifference: Int =
                12 - (cFrom[Calendar.MONTH] + 1) + (cTo[Calendar.MONTH] + 1)
            // Months left in the start year plus months into the end year, plus 12 per full year
            // between: November 2022 to February 2023 gives 12 - 11 + 2 = 3. Days within the
            // months are ignored.
            mMonth = mYear * 12 + monthDifference // 按周期计算月份差值
        }
        return abs(mMonth).toLong()
    }

    /**
     * 获得两个日期间的时间差
     */
    fun getDaysBetween(
        timestamp1: Long,
        timestamp2: Long
    ): Int {
        // Each timestamp is floored to whole days since the epoch in UTC before subtracting, and
        // the sign is dropped.
        val day1 = TimeUnit.MILLISECONDS.toDays(timestamp1)
        val day2 = TimeUnit.MILLISECONDS.toDays(timestamp2)
        val days = day2 - day1
        log("getDistanceDay>>day1=$day1,day2=$day2,day2 - day1 = $days")
        return abs(days).toInt()
    }

    /**
     * 获取两个日期之间的月份差数  任意月份
     */
    fun getMonthDifference(startTime: Long, endTime: Long): Int {
        //创建日历对象
        val c1 = Calendar.getInstance()
        // Only the year and month fields are compared, so January 31 to February 1 counts as 1;
        // abs makes argument order irrelevant.
        val c2 = Calendar.getInstance()
        //设置一个时间段的开始时间
        c1.timeInMillis = startTime
        //设置一个时间段的结束时间
        c2.timeInMillis = endTime
        //获取年份差距
        val yearInterval = c2[Calendar.YEAR] - c1[Calendar.YEAR]
        //获取月份差距
        var monthInterval = c2[Calendar.MONTH] - c1[Calendar.MONTH]
        //如果 c1  c2中间相差 n个年，则月份多出 yearInterval*12月
        monthInterval += yearInterval * 12
        return abs(monthInterval)
    }

    /**
     * 获取两个日期的周差数
     *
     * @param startTime 毫秒时间戳
     * @param endTime   毫秒时间戳
     * @return 差距周数
     */
    fun getWeeksBetween(startTime: Long, endTime: Long): Int {
        // Both timestamps move back to the Monday of their week, and getDaysBetweenDates zeroes
        // the time and counts days between those Mondays, so dividing by 7 gives whole weeks.
        val d1: Date = getWeekStartDate(startTime)
        val d2: Date = getWeekStartDate(endTime)
        Calendar.getInstance().time = d1
        Calendar.getInstance().time = d2
        val daysBetweenDates: Long = getDaysBetweenDates(d1, d2)
        return (daysBetweenDates / 7).toInt()
    }

    /**
     * 获取两个年之间的差距
     *
     * @param startTime 毫秒时间戳
     * @param endTime   毫秒时间戳
     * @return 差距年份
     */
    fun getYearsBetween(startTime: Long, endTime: Long): Int {
        // 创建日历对象
        val c1 = Calendar.getInstance()
        // Only year fields are compared: December 31 to January 1 of the next year counts as 1.
        val c2 = Calendar.getInstance()
        // 设置指定时间段的开始时间
        c1.timeInMillis = startTime
        // 设置指定时间段的结束时间
        c2.timeInMillis = endTime
        // 获取年份差距
        return abs(c2[Calendar.YEAR] - c1[Calendar.YEAR])
    }

    /**
     * @param milliseconds 毫秒时间戳
     * @return Date 当前日期所属的周的第一天的日期
     */
    fun getWeekStartDate(milliseconds: Long): Date {
        // The time of day is kept; only the date moves back to Monday.
        val cal = Calendar.getInstance()
        cal.firstDayOfWeek = Calendar.MONDAY
        cal.timeInMillis = milliseconds
        // In the add below, Kotlin's % keeps the dividend's sign, so the offset runs from 0 to -6
        // and always moves backward: Sunday (1) gives -6, Monday (2) gives 0, Saturday (7) gives
        // -12 % 7 = -5.
        cal.firstDayOfWeek = Calendar.MONDAY
        // 按 DAY_OF_WEEK 移动到周一（1表示周日，2表示周一，7表示周六）
        cal.add(Calendar.DATE, (Calendar.MONDAY - cal[Calendar.DAY_OF_WEEK] - 7) % 7)
        return cal.time
    }

    /**
     * 获取毫秒日期所在周的第一天，即周一的时间戳
     *
     * @param milliseconds 时间戳
     * @return 周一的时间戳
     */
    fun getWeekStartTimestamp(milliseconds: Long): Long {
        val cal = Calendar.getInstance()
        cal.timeInMillis = milliseconds
        cal.firstDayOfWeek = Calendar.MONDAY
        // 按 DAY_OF_WEEK 移动到周一（1表示周日，2表示周一，7表示周六）
        cal.add(Calendar.DATE, (Calendar.MONDAY - cal[Calendar.DAY_OF_WEEK] - 7) % 7)
        // The Monday is then cut to local midnight by formatting and reparsing; 0 if the parse
        // fails.
        val fDay = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        val strDay = fDay.format(cal.time)
        return parseTimestamp("$strDay 00:00:00", "yyyy/MM/dd HH:mm:ss")
    }

    /**
     * 获取毫秒数的对应年的第一天（1月1号）
     *
     * @param milliseconds 毫秒
     */
    fun getYearStartTimestamp(milliseconds: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = milliseconds
        // Local midnight on January 1 of the timestamp's year.
        return parseTimestamp("${calendar[Calendar.YEAR]}/01/01 00:00:00", "yyyy/MM/dd HH:mm:ss")
    }

    /**
     * 获取毫秒时间戳的小时数
     *
     * @param milliseconds 毫秒
     */
    fun getHourOfDay(milliseconds: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = milliseconds
        // 24-hour clock, 0 to 23, in the default time zone.
        return calendar[Calendar.HOUR_OF_DAY]
    }

    /**
     * 获取某一年的某一月有多少天
     */
    fun getDaysInMonth(year: Int, month: Int): Int {
        // month is 1-based and becomes Calendar's 0-based MONTH. Setting the date to 1 and rolling
        // DATE back one wraps to the last day of the same month without changing the month: year
        // 2024 and month 2 give 29.
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month - 1
        calendar[Calendar.DATE] = 1
        calendar.roll(Calendar.DATE, -1)
        return calendar[Calendar.DATE]
    }

    /**
     * 获取毫秒时间戳对应的一月有多少天
     */
    fun getDaysInMonthOf(milliseconds: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = milliseconds
        // Calendar's MONTH is 0-based, hence the +1 for getDaysInMonth.
        return getDaysInMonth(
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH] + 1
        )
    }

    /**
     * 获取周当前时间戳对应的周一和周日日期的区间字符串
     *
     * @param week        周数
     * @param year        年数
     */
    fun formatWeekRange(week: Int, year: Int): String {
        // clear() drops the current date and time, so only week, year and the Monday start decide
        // the date, and reading time yields that week's Monday at midnight.
        val calender = Calendar.getInstance()
        calender.clear()
        calender.firstDayOfWeek = Calendar.MONDAY
        // 设置每周从周几开始
        calender[Calendar.WEEK_OF_YEAR] = week
        calender[Calendar.YEAR] = year
        //设置日期为周的第一个日期
        val fDay = SimpleDateFormat("MM/dd", Locale.getDefault())
        val startTime = calender.time
        val strStartTime = fDay.format(startTime)
        //设置日期为周的最后一个日期
        calender.add(Calendar.DATE, 6)
        val endTime = calender.time
        val curTime = Calendar.getInstance().time
        // nextWeek is the following Monday, the exclusive upper bound for the current-week check.
        calender.add(Calendar.DATE, 1)
        val nextWeek = calender.time
        // An empty string for a week starting after now, "本周" when now lies after its Monday start
        // and before the next Monday, otherwise the Monday-to-Sunday range as MM/dd-MM/dd.
        return when {
            startTime.after(curTime) -> {
                ""
            }
            curTime.after(startTime) && curTime.before(nextWeek) -> {
                "本周"
            }
            else -> {
                String.format(
                    "%s-%s",
                    strStartTime,
                    fDay.format(endTime)
                )
            }
        }
    }

    fun formatWeekOfYearRange(
        milliseconds: Long,
        pattern: String
    ): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = milliseconds
        calendar.firstDayOfWeek = Calendar.MONDAY
        // The week's own year: a December day may be in week 1 of the next year.
        val year = calendar.weekYear
        val week = calendar[Calendar.WEEK_OF_YEAR]
        // Fields are cleared and rebuilt from the week and week-year just read, so the calendar
        // lands on that week's Monday.
        calendar.clear()
        calendar.firstDayOfWeek = Calendar.MONDAY
        calendar[Calendar.YEAR] = year
        calendar[Calendar.WEEK_OF_YEAR] = week
        val fDay = SimpleDateFormat(pattern, Locale.getDefault())
        // Arguments are evaluated left to right, so the start is formatted before also() moves the
        // same calendar forward 6 days to Sunday.
        return String.format(
            "%s-%s",
            fDay.format(calendar.time),
            fDay.format(calendar.also { it.add(Calendar.DATE, 6) }.time)
        )
    }

    /**
     * 根据起始日期算出两个指定日期相差的天数
     *
     * @param beginDate 一个指定日期
     * @param endDate   另一个指定时间
     * @return 两个指定日期相差的天数
     */
    fun getDaysBetweenDates(beginDate: Date, endDate: Date): Long {
        val calendar1 = Calendar.getInstance()
        calendar1.time = beginDate
        // Both dates are cut to local midnight before subtracting, so only calendar days count.
        calendar1[Calendar.HOUR_OF_DAY] =
            calendar1.getMinimum(Calendar.HOUR_OF_DAY)
        calendar1[Calendar.MINUTE] = calendar1.getMinimum(Calendar.MINUTE)
        calendar1[Calendar.SECOND] = calendar1.getMinimum(Calendar.SECOND)
        calendar1[Calendar.MILLISECOND] =
            calendar1.getMinimum(Calendar.MILLISECOND)
        val calendar2 = Calendar.getInstance()
        calendar2.time = endDate
        calendar2[Calendar.HOUR_OF_DAY] =
            calendar1.getMinimum(Calendar.HOUR_OF_DAY)
        calendar2[Calendar.MINUTE] = calendar1.getMinimum(Calendar.MINUTE)
        calendar2[Calendar.SECOND] = calendar1.getMinimum(Calendar.SECOND)
        calendar2[Calendar.MILLISECOND] =
            calendar1.getMinimum(Calendar.MILLISECOND)
        val timeInMillis1: Long = calendar1.time.time
        val timeInMillis2: Long = calendar2.time.time
        // The result is whole days, rounded so that a daylight-saving hour keeps its day, and made
        // non-negative by abs, so the order of the dates does not matter.
        val quot: Long = Math.round((timeInMillis2 - timeInMillis1).toDouble() / (1000 * 60 * 60 * 24))
        return abs(quot)
    }
}
