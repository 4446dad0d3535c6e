package com.talteno.phone.ui.sports.viewmodel

import app.ui.state.UiResult
import com.baidu.mapapi.model.LatLng
import com.talteno.phone.ui.ViewModelJobs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The POI search's view model, built by its Hilt factory, over the map stand-in's suggestions. */
@RunWith(RobolectricTestRunner::class)
class PoiSearchViewModelTest {
    init {
        ViewModelJobs.startApp()
    }

    private val viewModel = PoiSearchViewModelFactory.create().get()

    @Test
    fun aQueryListsTheMapsSuggestionsAndAPickIsTheResultAndHeadsTheHistory() {
        val effects = ViewModelJobs.effects(viewModel)
        viewModel.requestSuggestion("Hangzhou", "West Lake", LatLng(30.25, 120.15), true)
        ViewModelJobs.await { viewModel.container.stateFlow.value.data?.isNotEmpty() == true }

        val state = viewModel.container.stateFlow.value
        assertFalse(state.isLocal)
        val place = state.data!!.single()
        assertEquals("West Lake", place.name)
        assertEquals(30.25, place.latitude, 0.0)

        viewModel.onItemClick(place)
        ViewModelJobs.await { effects.isNotEmpty() }
        assertEquals(UiResult.Result(place), effects[0])

        // An empty query lists the saved history, which the pick now heads.
        viewModel.requestLocalHistory()
        ViewModelJobs.await { viewModel.container.stateFlow.value.isLocal }
        assertEquals(listOf(place), viewModel.container.stateFlow.value.data)
    }
}
