/*
 * Keeps in-memory report timestamps keyed by id and by eventId in two separate maps, plus a JSON
 * array of type and location entries, all held process-wide in this object. The record methods
 * store the current time and overwrite any earlier time for the same key. clearRecords empties all
 * three stores at once.
 */
package com.baidu.navisdk.ugc.utils

import com.baidu.navisdk.util.common.LogModule

import java.util.HashMap

import org.json.JSONArray
import org.json.JSONObject

object UgcVerifyRecord {

    private val idTimestamps = HashMap<String, Long>()

    private val eventTimestamps = HashMap<String, Long>()

    private val records: JSONArray = JSONArray()

    /**
     * 记录上报事件（id 方式）。
     */
    fun recordIdTimestamp(id: String?) {
        // Null or empty keys are ignored, so they never enter the map.
        if (id.isNullOrEmpty()) {
            return
        }
        val timestamp = System.currentTimeMillis()
        if (LogModule.UGC.isLoggable()) {
            LogModule.UGC.e("BNUgcVerifyRecord", "id = $id + time = $timestamp")
        }
        idTimestamps[id] = timestamp
    }

    /**
     * 记录上报事件（eventId 方式）。
     */
    fun recordEventTimestamp(eventId: String?) {
        if (eventId.isNullOrEmpty()) {
            return
        }
        val timestamp = System.currentTimeMillis()
        if (LogModule.UGC.isLoggable()) {
            LogModule.UGC.e("BNUgcVerifyRecord", "eventId = $eventId + time = $timestamp")
        }
        eventTimestamps[eventId] = timestamp
    }

    /**
     * Entries accumulate in call order until clearRecords, and duplicates are kept.
     */
    fun appendRecord(type: Int, location: String) {
        val jsonObject = JSONObject().apply {
            put("type", type)
            put("location", location)
        }
        records.put(jsonObject)
    }

    fun hasIdTimestamp(eventId: String): Boolean = idTimestamps.containsKey(eventId)

    /**
     * 获取 id 事件的时间戳（毫秒），若不存在返回 0
     */
    fun getIdTimestamp(eventId: String): Long = idTimestamps[eventId] ?: 0

    fun hasEventTimestamp(eventId: String): Boolean = eventTimestamps.containsKey(eventId)

    /**
     * Returns 0 for an eventId that was never recorded or has been cleared.
     */
    fun getEventTimestamp(eventId: String): Long = eventTimestamps[eventId] ?: 0

    fun clearRecords() {
        val len = records.length()
        // 从末尾删除，避免删除时下标前移导致漏删
        for (i in len - 1 downTo 0) {
            records.remove(i)
        }
        idTimestamps.clear()
        eventTimestamps.clear()
    }
}
