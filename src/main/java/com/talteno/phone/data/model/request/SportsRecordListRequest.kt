package com.talteno.phone.data.model.request

/**
 * One page of the sports record list: pageNum counts from 1; sportMode is a sport mode name such
 * as RIDE or WALK, null for all; startTime and endTime are epoch milliseconds, null for no bound.
 */
data class SportsRecordListRequest(
    val pageNum: Int = 1,
    val pageSize: Int = 20,
    val sportMode: String? = null,
    val startTime: Long? = null,
    val endTime: Long? = null,
)
