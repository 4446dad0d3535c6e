package com.talteno.phone.utils

import com.google.gson.reflect.TypeToken
import com.talteno.base.db.DataStoreUtils

/**
 * The places picked in the POI search, kept in the app's DataStore as JSON: newest first, a place
 * picked again moves to the top instead of standing twice, and only the latest MAX_SIZE are kept.
 */
object HistoryStore {

    private const val KEY_POI_HISTORY = "poi_search_history"
    const val MAX_SIZE = 10

    fun getHistory(): MutableList<PoiInfo2> {
        val json = DataStoreUtils.getString(KEY_POI_HISTORY)
        if (json.isEmpty()) return mutableListOf()
        return GsonUtils.getGson().fromJson<MutableList<PoiInfo2>>(
            json, object : TypeToken<MutableList<PoiInfo2>>() {}.type
        ) ?: mutableListOf()
    }

    /** The same place is the same uid, or, without one, the same name at the same point. */
    fun addHistory(info: PoiInfo2) {
        val history = getHistory()
        history.removeAll { samePlace(it, info) }
        history.add(0, info)
        DataStoreUtils.saveString(KEY_POI_HISTORY, GsonUtils.toJson4(history.take(MAX_SIZE)))
    }

    private fun samePlace(a: PoiInfo2, b: PoiInfo2): Boolean {
        if (!a.uid.isNullOrEmpty() || !b.uid.isNullOrEmpty()) return a.uid == b.uid
        return a.key == b.key && a.lat == b.lat && a.lng == b.lng
    }
}
