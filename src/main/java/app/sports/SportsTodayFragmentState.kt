/*
 * Wraps one nullable ZallaBexData value, which is null when none is passed.
 */
package app.sports

import com.talteno.phone.data.model.response.ZallaBexData

data class SportsTodayFragmentState(
    val data: ZallaBexData? = null
)
