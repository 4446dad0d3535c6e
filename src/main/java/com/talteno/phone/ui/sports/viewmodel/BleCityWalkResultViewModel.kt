/*
 * Drives a city-walk result screen through an Orbit container: it loads rating tags from the
 * city-walk service, keeps the tags the user selects, and submits a rating with a comment and
 * those tags. Each step reports its outcome by copying the state with a new eventType:
 * renderMapView sets 1, getRatingTag always ends at 2, and a successful submit sets 3. A failed
 * call or a non-zero response code posts a toast side effect instead. addTag and removeTag change
 * the selection at any time, and submitRating reads it only when it builds its request.
 */
package com.talteno.phone.ui.sports.viewmodel

import androidx.lifecycle.viewModelScope
import app.api.CityWalkService
import app.sports.UiEffect
import app.ui.state.BleCityWalkResultFragmentState
import com.obraria.ainex.R
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.base.BaseViewModel2
import com.talteno.phone.data.model.request.GetCityWalkTagRequest
import com.talteno.phone.data.model.request.SubmitCityWalkRatingRequest
import com.slack.eithernet.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.Container
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

@HiltViewModel
class BleCityWalkResultViewModel @Inject constructor(
    private val cityWalkApi: CityWalkService
) : BaseViewModel2(), ContainerHost<BleCityWalkResultFragmentState, UiEffect> {

    companion object {
        /**
         * Held in the companion object, so one value is shared by every instance and lives longer
         * than any single view model.
         */
        var cachedMap: Map<*, *>? = null
    }

    /**
     * Starts from a default state, and every reduce and postSideEffect below goes through this
     * container.
     */
    override val container: Container<BleCityWalkResultFragmentState, UiEffect> =
        container<BleCityWalkResultFragmentState, UiEffect>(initialState = BleCityWalkResultFragmentState())

    // Tags picked by the user, keyed by the tag itself
    private val selectTagMap = HashMap<String, Any>()

    fun getRatingTag() = intent {
        val request = GetCityWalkTagRequest()
        viewModelScope.launch {
            // The non-null assertion throws inside the launched coroutine if the service returns
            // null, and no state change follows.
            val result = cityWalkApi.getCityWalkTags(request)!!
            when (result) {
                is ApiResult.Success -> {
                    LawkLogger.logDebug("getRatingTag Success: $result")
                    // Only code 0 counts as success, and missing data or tags fall back to an
                    // empty list.
                    if (result.value.code == 0) {
                        reduce {
                            state.copy(eventType = 2, tags = result.value.data?.tags ?: ArrayList())
                        }
                    } else {
                        // A non-zero code still moves to eventType 2 with no tags and no toast, so
                        // the screen can move on in every outcome.
                        reduce { state.copy(eventType = 2, tags = arrayListOf()) }
                    }
                }

                is ApiResult.Failure -> {
                    LawkLogger.logDebug("getRatingTag Failure $result")
                    reduce { state.copy(eventType = 2, tags = arrayListOf()) }
                    // Unlike a non-zero code, a failed call shows a toast as well as clearing the
                    // tags.
                    postSideEffect(UiEffect.Toast(R.string.sports_operation_failure))
                    // This branch only picks the log message for each failure subtype and does not
                    // change state.
                    when (result) {
                        is ApiResult.Failure.NetworkFailure -> {
                            LawkLogger.logDebug("getRatingTag >>>>NetworkFailure result.error=${result.error}")
                        }

                        is ApiResult.Failure.UnknownFailure -> {
                            LawkLogger.logDebug("getRatingTag >>>>UnknownFailure result.error=${result.error}")
                        }

                        is ApiResult.Failure.HttpFailure -> {
                            LawkLogger.logDebug("getRatingTag >>>>HttpFailure result.code?.msg=${result.error}")
                        }

                        is ApiResult.Failure.ApiFailure -> {
                            LawkLogger.logDebug("getRatingTag >>>>ApiFailure result.code?.msg=${result.error}")
                        }
                    }
                }

            }
        }
    }

    fun renderMapView() = intent {
        logInfo("zc_debug call renderMapView")
        // Only the state changes here, and no service call is made.
        viewModelScope.launch {
            reduce { state.copy(eventType = 1) }
        }
    }

    /**
     * Storing the tag as both key and value means choosing the same tag twice keeps one entry, so
     * the submitted list has no duplicates.
     */
    fun addTag(tag: String) {
        selectTagMap[tag] = tag
    }

    fun submitRating(comment: String?, rating: Float = 0f) = intent {
        viewModelScope.launch {
            val tags = mutableListOf<String>()
            // The tags come out in HashMap iteration order, not in the order the user picked them.
            selectTagMap.forEach { (_, value) ->
                tags.add(value.toString())
            }
            val request =
                SubmitCityWalkRatingRequest(content = comment ?: "", rating = rating, tags = tags)
            val result = cityWalkApi.submitRating(request)!!
            when (result) {
                is ApiResult.Success -> {
                    LawkLogger.logDebug("submitRating Success: $result code:${result.value.code}")
                    // Only code 0 sets eventType 3; any other code leaves the state as it is and
                    // shows a toast.
                    if (result.value.code == 0) {
                        reduce { state.copy(eventType = 3) }
                    } else {
                        postSideEffect(UiEffect.Toast(R.string.sports_operation_failure))
                    }
                }

                is ApiResult.Failure -> {
                    LawkLogger.logDebug("submitRating Failure $result")
                    postSideEffect(UiEffect.Toast(R.string.sports_operation_failure))
                    when (result) {
                        is ApiResult.Failure.NetworkFailure -> {
                            LawkLogger.logDebug("submitRating >>>>NetworkFailure result.error=${result.error}")
                        }

                        is ApiResult.Failure.UnknownFailure -> {
                            LawkLogger.logDebug("submitRating >>>>UnknownFailure result.error=${result.error}")
                        }

                        is ApiResult.Failure.HttpFailure -> {
                            LawkLogger.logDebug("submitRating >>>>HttpFailure result.code?.msg=${result.error}")
                        }

                        is ApiResult.Failure.ApiFailure -> {
                            LawkLogger.logDebug("submitRating >>>>ApiFailure result.code?.msg=${result.error}")
                        }
                    }
                }

            }
        }

    }

    fun removeTag(tag: String) {
        // Removing a tag that was never added does nothing.
        selectTagMap.remove(tag)
    }

}
