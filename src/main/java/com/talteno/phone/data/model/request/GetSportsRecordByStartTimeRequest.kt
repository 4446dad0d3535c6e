/*
 * Holds one start time; data-class equality compares only that field.
 */
package com.talteno.phone.data.model.request

data class GetSportsRecordByStartTimeRequest(
    val startTime: Long,
)
