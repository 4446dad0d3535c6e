/*
 * Singleton entry point for inquiry-event records that forwards every call to one shared
 * UgcInquiryEventsTable. Rows are matched on the four-part key of cuid, event type, event sub type
 * and event id: query takes the key as arguments, while update and delete read it from the record
 * they are given.
 */
package com.baidu.navisdk.util.db.model

import com.baidu.navisdk.util.db.`object`.InquiryEventRecord
import com.baidu.navisdk.util.db.table.UgcInquiryEventsTable

object UgcInquiryEventsDao {

    private val table = UgcInquiryEventsTable()

    fun insert(eventsDBObject: InquiryEventRecord) {
        table.insert(eventsDBObject)
    }

    fun query(cuid: String, eventType: String, eventSubType: String, eventId: String): InquiryEventRecord? {
        return table.query(
            "cuid = ? AND event_type = ? AND event_sub_type = ? AND event_id = ?",
            arrayOf(cuid, eventType, eventSubType, eventId)
        )
    }

    fun update(eventsDBObject: InquiryEventRecord) {
        // The where clause takes its key from the record itself, so a record whose key fields were
        // altered selects a different row from the one it was read from.
        table.update(eventsDBObject, "cuid = ? AND event_type = ? AND event_sub_type = ? AND event_id = ?", arrayOf(eventsDBObject.cuid, eventsDBObject.eventType, eventsDBObject.eventSubType, eventsDBObject.eventId))
    }

    fun delete(eventsDBObject: InquiryEventRecord) {
        table.delete(eventsDBObject, "cuid = ? AND event_type = ? AND event_sub_type = ? AND event_id = ?", arrayOf(eventsDBObject.cuid, eventsDBObject.eventType, eventsDBObject.eventSubType, eventsDBObject.eventId))
    }
}
