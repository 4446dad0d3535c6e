package com.talteno.phone.ui.sports.viewmodel

import app.ui.state.UiResult
import com.baidu.mapapi.model.LatLng
import com.talteno.phone.ui.ViewModelJobs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The POI search's view model, built by its Hilt factory, over the map stand-in's suggestion search. */
@RunWith(RobolectricTestRunner::class)
class PoiSearchViewModelTest {

    @Test
    fun aSuggestionIsListedThenThePickedPlaceIsHandedBack() {
        ViewModelJobs.startApp()
        val vm = PoiSearchViewModelFactory.create().get()
        val effects = ViewModelJobs.effects(vm)

        vm.requestSuggestion("杭州", "西湖", LatLng(30.25, 120.15), true)
        ViewModelJobs.await { vm.container.stateFlow.value.data != null }
        val place = vm.container.stateFlow.value.data!!.single()
        assertEquals("西湖", place.name)
        assertEquals(120.15, place.longitude, 0.0)
        assertFalse(vm.container.stateFlow.value.isLocal)

        vm.onItemClick(place)
        ViewModelJobs.await { effects.isNotEmpty() }

        assertEquals(UiResult.Result(place), effects[0])
    }
}
