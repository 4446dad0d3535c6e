package com.talteno.phone.ui.sports.viewmodel

import android.text.TextUtils
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener
import com.baidu.mapapi.search.sug.SuggestionResult
import com.baidu.mapapi.search.sug.SuggestionSearch
import com.baidu.mapapi.search.sug.SuggestionSearchOption
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.base.BaseViewModel2
import com.talteno.phone.utils.HistoryStore
import com.talteno.phone.utils.PoiInfo2
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.ui.state.PoiSearchState
import app.ui.state.UiResult
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

@HiltViewModel
class PoiSearchViewModel @Inject constructor() : BaseViewModel2(), ContainerHost<PoiSearchState, UiResult>, OnGetSuggestionResultListener {

    override val container = container<PoiSearchState, UiResult>(PoiSearchState())

    private val mSuggestionSearch = SuggestionSearch.newInstance()

    val TAG = "PoiSearchViewModel"

    /**
     * This runs as an intent, so the state change happens inside the Orbit container even though
     * the SDK calls it.
     */
    override fun onGetSuggestionResult(suggestionResult: SuggestionResult?) { intent {
        val suggestions = suggestionResult?.allSuggestions
        LawkLogger.logWarn(TAG, "onSuggestions suggestions.size : ${suggestions?.size}")
        // A null or empty result leaves the state as it is, so the previous list, even the
        // history, stays on screen.
        if (!suggestions.isNullOrEmpty()) {
            val items: MutableList<PoiInfo2> = mutableListOf()
            for (info in suggestionResult?.allSuggestions!!) {
                val poiInfo2: PoiInfo2 = PoiInfo2()
                poiInfo2.key = info.key
                poiInfo2.tag = info.tag
                poiInfo2.address = info.address
                // Entries without a point are skipped, so the list can be shorter than the
                // suggestions, or empty, and an empty list still replaces the shown items.
                poiInfo2.lat = info.pt?.latitude ?: continue
                poiInfo2.lng = info.pt?.longitude ?: continue
                poiInfo2.uid = info.uid
                items.add(poiInfo2)
            }
            reduce { state.copy(data = items, isLocal = false) }
        }
    } }

    var listener = object : OnGetPoiSearchResultListener {
        override fun onGetPoiResult(result: PoiResult?) { intent {
            LawkLogger.logWarn(TAG, "OnGetPoiSearchResultListener onGetPoiResult:$result size:${result?.allPoi?.size}")
            result?.allPoi
            if (!result?.allPoi.isNullOrEmpty()) {
                // Convert the POI results into suggestion entries, using the last ';'-separated tag as category
                val suggestions = SuggestionResult()
                val suggestionInfo = mutableListOf<SuggestionResult.SuggestionInfo>()
                for (info in result?.allPoi!!) {
                    LawkLogger.logWarn(TAG, "OnGetPoiSearchResultListener info:$info")
                    val target = SuggestionResult.SuggestionInfo()
                    target.address = info.address
                    target.pt = info.location
                    target.key = info.name
                    val poiDetailInfo = info.poiDetailInfo
                    if (null != poiDetailInfo && !TextUtils.isEmpty(poiDetailInfo.tag)) {
                        val tags = info.poiDetailInfo.tag
                        val split = tags.split(";")
                        LawkLogger.logWarn(TAG, "OnGetPoiSearchResultListener tags:$split")
                        if (split.isNotEmpty()) {
                            // Only the last ';' segment is kept, e.g. "shopping;mall" gives
                            // "mall".
                            target.tag = split.last()
                        }
                    }
                    suggestionInfo.add(target)
                }
                suggestions.setSuggestionInfo(suggestionInfo)

                // This maps entries the same way as onGetSuggestionResult, so both search paths
                // fill the list with the same PoiInfo2 fields.
                val items: MutableList<PoiInfo2> = mutableListOf()
                for (info in suggestionInfo) {
                    val poiInfo2: PoiInfo2 = PoiInfo2()
                    poiInfo2.key = info.key
                    poiInfo2.tag = info.tag
                    poiInfo2.address = info.address
                    // POIs without a location are dropped here, just as in the suggestion path.
                    poiInfo2.lat = info.pt?.latitude ?: continue
                    poiInfo2.lng = info.pt?.longitude ?: continue
                    poiInfo2.uid = info.uid
                    items.add(poiInfo2)
                }
                reduce { state.copy(data = items, isLocal = false) }
            }
        } }

        override fun onGetPoiDetailResult(poiDetailResult: PoiDetailResult) {
            LawkLogger.logWarn(TAG, "OnGetPoiSearchResultListener onGetPoiDetailResult:$poiDetailResult")
        }

        override fun onGetPoiDetailResult(poiDetailSearchResult: PoiDetailSearchResult) {
            LawkLogger.logWarn(TAG, "OnGetPoiSearchResultListener onGetPoiDetailResult:$poiDetailSearchResult")
        }

        override fun onGetPoiIndoorResult(poiIndoorResult: PoiIndoorResult) {
            LawkLogger.logWarn(TAG, "OnGetPoiSearchResultListener onGetPoiIndoorResult:$poiIndoorResult")
        }
    }

    fun requestLocalHistory() = intent {
        LawkLogger.logWarn(TAG, "requestLocalHistory")
        val history = HistoryStore.getHistory()
        // isLocal marks the list as saved history rather than search results.
        reduce { state.copy(data = history, isLocal = true) }
    }

    fun onItemClick(info: PoiInfo2) = intent {
        // The picked place heads the history that an empty query lists.
        HistoryStore.addHistory(info)
        // This is a side effect rather than state, so each click sends one result event.
        postSideEffect(UiResult.Result(info))
    }

    fun requestSuggestion(city: String, key: String, curLatLng: LatLng?, isCityLimit: Boolean) {
        // The listener is set again before each request so results come back to
        // onGetSuggestionResult on this view model.
        mSuggestionSearch.setOnGetSuggestionResultListener(this)
        mSuggestionSearch.requestSuggestion(
            SuggestionSearchOption()
                .city(city)
                .keyword(key)
                .citylimit(isCityLimit)
                .location(curLatLng)
        )
    }
}
