package com.talteno.phone.utils

import com.google.gson.reflect.TypeToken
import com.talteno.base.db.DataStoreUtils

/** The POI search history, read from the app's DataStore as JSON. */
object HistoryStore {

    private const val KEY_POI_HISTORY = "poi_search_history"

    fun getHistory(): MutableList<PoiInfo2> {
        val json = DataStoreUtils.getString(KEY_POI_HISTORY)
        if (json.isEmpty()) return mutableListOf()
        return GsonUtils.getGson().fromJson<MutableList<PoiInfo2>>(
            json, object : TypeToken<MutableList<PoiInfo2>>() {}.type
        ) ?: mutableListOf()
    }
}
