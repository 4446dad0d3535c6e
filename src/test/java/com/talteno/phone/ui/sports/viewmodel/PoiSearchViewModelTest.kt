/*
 * Checks POI search at two levels. The view model alone searches a keyword near a location and
 * hands the picked place back as a result effect. The search activity fills its list from the
 * typed text, or shows the empty message when there is none. Both tests start the app first and
 * then poll state, effects or views through ViewModelJobs.await.
 */
package com.talteno.phone.ui.sports.viewmodel

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.state.UiResult
import com.baidu.mapapi.model.LatLng
import com.talteno.phone.R
import com.talteno.phone.ui.blesports.BlePoiSearchActivity
import com.talteno.phone.ui.ViewModelJobs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The POI search's view model, built by its Hilt factory, over the map stand-in's suggestion search. */
@RunWith(RobolectricTestRunner::class)
class PoiSearchViewModelTest {

    @Test
    fun aSuggestionIsListedThenThePickedPlaceIsHandedBack() {
        ViewModelJobs.startApp()
        // The factory's create() needs no arguments, so the view model is built without injected
        // services.
        val vm = PoiSearchViewModelFactory.create().get()
        // The collector starts before the search, so the pick's result effect is recorded.
        val effects = ViewModelJobs.effects(vm)

        // The city and keyword go to the suggestion search around the given location.
        vm.requestSuggestion("杭州", "西湖", LatLng(30.25, 120.15), true)
        ViewModelJobs.await { vm.container.stateFlow.value.data != null }
        // single() fails unless exactly one place came back.
        val place = vm.container.stateFlow.value.data!!.single()
        assertEquals("西湖", place.name)
        assertEquals(120.15, place.longitude, 0.0)
        assertFalse(vm.container.stateFlow.value.isLocal)

        vm.onItemClick(place)
        ViewModelJobs.await { effects.isNotEmpty() }

        assertEquals(UiResult.Result(place), effects[0])
    }

    @Test
    fun theSearchPageListsTheTypedPlaceAndSaysSoWhenThereIsNone() {
        val app = ViewModelJobs.startApp()
        // The page reads the current location and the city-limit flag from these extras.
        val intent = Intent(app, BlePoiSearchActivity::class.java)
            .putExtra("current_location", LatLng(30.25, 120.15)).putExtra("is_city_limit", false)
        val page = Robolectric.buildActivity(BlePoiSearchActivity::class.java, intent).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.searchListId)
        val empty = page.findViewById<TextView>(R.id.searchEmptyId)

        // Typing alone starts the search; no button is pressed.
        page.findViewById<EditText>(R.id.searchEditId).setText("西湖")
        ViewModelJobs.await { list.childCount == 1 }
        assertEquals("西湖", list.getChildAt(0).findViewById<TextView>(R.id.card_primary_text).text.toString())
        // A positive height shows the row was laid out, not just bound.
        assertTrue(list.getChildAt(0).height > 0)
        assertEquals(View.GONE, empty.visibility)

        // Clearing the text empties the list and brings back the empty message.
        page.findViewById<EditText>(R.id.searchEditId).setText("")
        ViewModelJobs.await { empty.visibility == View.VISIBLE }
        assertEquals(page.getString(R.string.poi_search_empty), empty.text.toString())
    }
}
