/*
 * Maps InquiryEventRecord objects to and from rows of the ugc_inquiry_event table for BaseDBTable.
 * fromCursor reads one row into a record, and toContentValues writes the same five columns back,
 * so the column names in both methods must stay in step.
 */
package com.baidu.navisdk.util.db.table

import android.content.ContentValues
import android.database.Cursor
import com.baidu.navisdk.util.db.`object`.InquiryEventRecord

class UgcInquiryEventsTable : BaseDBTable<InquiryEventRecord>() {

    companion object {

    }

    override fun getTableName(): String {
        return "ugc_inquiry_event"
    }

    override fun getIdColumnName(): String {
        return ""
    }

    override fun getMutex(): Any {
        return Any()
    }

    /**
     * Reads the row the cursor currently points at without moving the cursor; a null cursor yields
     * null.
     */
    override fun fromCursor(cursor: Cursor?): InquiryEventRecord? {
        return if (cursor != null) {
            // Indexes are looked up by name on each call, so the query may return columns in any
            // order but must include all five.
            val cuidIndex = cursor.getColumnIndex("cuid")
            val eventTypeIndex = cursor.getColumnIndex("event_type")
            val eventSubTypeIndex = cursor.getColumnIndex("event_sub_type")
            val eventIdIndex = cursor.getColumnIndex("event_id")
            val lastUpdateTimeIndex = cursor.getColumnIndex("last_inquiry_time_ms")

            val cuid = cursor.getString(cuidIndex)
            val eventType = cursor.getString(eventTypeIndex)
            val eventSubType = cursor.getString(eventSubTypeIndex)
            val eventId = cursor.getString(eventIdIndex)
            val lastUpdateTimeMs = cursor.getLong(lastUpdateTimeIndex)
            return InquiryEventRecord(cuid, eventType, eventSubType, eventId, lastUpdateTimeMs)
        } else {
            null
        }
    }

    override fun toContentValues(record: InquiryEventRecord?): ContentValues {
        val values = ContentValues()

        // A null record gives an empty ContentValues rather than an error.
        if (record != null) {
            values.put("cuid", record.cuid)
            values.put("event_type", record.eventType)
            values.put("event_sub_type", record.eventSubType)
            values.put("event_id", record.eventId)
            values.put("last_inquiry_time_ms", record.lastInquiryTimeMs)

        }

        return values
    }

}
