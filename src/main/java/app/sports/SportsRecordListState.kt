/*
 * Pairs nullable record data with an event code that defaults to DEFAULT.
 */
package app.sports

import com.talteno.phone.data.model.response.SportsRecordData

data class SportsRecordListState(
    val recordData: SportsRecordData? = null,
    val eventType: Int = EventType.DEFAULT
) {
    /**
     * UNSET is -1, kept apart from DEFAULT's 0.
     */
    object EventType {
        const val UNSET = -1
        const val DEFAULT = 0
    }
}
