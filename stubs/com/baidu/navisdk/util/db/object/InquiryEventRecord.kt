// Stand-in for the navigation SDK's stored UGC inquiry event (a row of the ugc_inquiry_event table).
package com.baidu.navisdk.util.db.`object`

data class InquiryEventRecord(
    val cuid: String,
    val eventType: String,
    val eventSubType: String,
    val eventId: String,
    val lastInquiryTimeMs: Long,
)
