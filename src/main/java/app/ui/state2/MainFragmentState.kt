/*
 * Immutable state for the main screen. Every field has a default, so MainFragmentState() with no
 * arguments is a valid empty state, and copy can make a new state that changes only the named
 * fields.
 */
package app.ui.state2

import com.talteno.phone.data.model.Article
import com.talteno.phone.data.model.response.HomeData
import com.talteno.phone.data.model.response.OtaData
import com.talteno.phone.data.model.response.roadbook.RoadBookList
import com.talteno.base.speech.RouteGuidanceListener

data class MainFragmentState(
    val changedState: Int = 0,
    val total: Int = 0,
    val dataList: ArrayList<Article>? = null,
    val loginDes: String? = null,
    val registerDes: String? = null,
    val data: HomeData? = null,
    val otaData: OtaData? = null,
    val roadBookList: RoadBookList? = null,
    val glassData: RouteGuidanceListener? = null
)
