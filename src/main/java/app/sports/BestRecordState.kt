/*
 * Groups the best riding record, maximum step count and best walk record; each defaults to null,
 * so any subset can be set.
 */
package app.sports

import com.talteno.phone.data.model.response.BestRidingRecordData
import com.talteno.phone.data.model.response.BestWalkRecordData
import com.talteno.phone.data.model.response.MaxStepNumber

data class BestRecordState(
    val ridingRecordData: BestRidingRecordData? = null,
    val maxStepNumber: MaxStepNumber? = null,
    val walkRecordData: BestWalkRecordData? = null,
)
