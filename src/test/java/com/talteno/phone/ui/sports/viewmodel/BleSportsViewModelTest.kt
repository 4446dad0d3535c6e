/*
 * Builds the live sports view model through its factory and connects a test pair of glasses over
 * the phone link when the test class is constructed, disconnecting after each test. One test takes
 * a walk through ready, start, pause and stop, checking the state codes and the glasses' sport
 * mode. The other plans a route, then resets and clears it.
 */
package com.talteno.phone.ui.sports.viewmodel

import app.api.CityWalkService
import app.ui.state.BleSportsFragmentState
import com.talteno.phone.ui.ViewModelJobs
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import wearable.PhoneLinks
import wearable.Wearable

/** The live sports screen's view model, built by its Hilt factory, over the glasses and map stand-ins. */
@RunWith(RobolectricTestRunner::class)
class BleSportsViewModelTest {
    private val app = ViewModelJobs.startApp()
    private val glasses = Wearable("LAWK S1 Test", "Meta Lens S3", "1.0.0", "SN9")
    /**
     * The provider builds its own Retrofit and CityWalkService only when the factory calls it.
     */
    private val viewModel = BleSportsViewModelFactory(Provider {
        ViewModelJobs.retrofit(app).create(CityWalkService::class.java)
    }).get()

    /**
     * Runs after the field initialisers, so the view model already exists when the glasses
     * connect.
     */
    init {
        PhoneLinks.connectBle(app, glasses, "00:11:22:33:44:AA")
    }

    @After
    fun tearDown() = PhoneLinks.disconnect()

    private fun state(): BleSportsFragmentState = viewModel.container.stateFlow.value

    @Test
    fun aWalkIsMadeReadyStartedPausedAndStoppedOnTheGlasses() {
        // The Flutter side answers readySports with the sport's type, in any case.
        ReadySportsCallback(viewModel).success(mapOf("sportsType" to "walk"))
        // eventType 1 follows the ready answer, and "walk" maps to mode 1.
        ViewModelJobs.await { state().eventType == 1 }
        assertEquals(1, state().mode)

        viewModel.startSports(state().mode, null, "30.1,120.2")
        ViewModelJobs.await { state().status == "STARTED" }
        assertEquals(3, state().eventType)
        // After start the glasses hold the state's mode 1; after stop they hold -1.
        assertEquals(1, glasses.sportMode)

        viewModel.pauseSports()
        ViewModelJobs.await { state().status == "PAUSE" }

        viewModel.stopSports()
        // eventType 8 follows a stop, with the status then COMPLETE.
        ViewModelJobs.await { state().eventType == 8 }
        assertEquals("COMPLETE", state().status)
        assertEquals(-1, glasses.sportMode)
    }

    @Test
    fun aRouteIsPlannedForTheRideAndCleared() {
        viewModel.replanRoute(30.0, 120.0, 30.01, 120.01, "Lake")
        // eventType 9 follows a planned route.
        ViewModelJobs.await { state().eventType == 9 }
        assertEquals(1, state().routeLineList!!.size)

        viewModel.resetRoute()
        // A reset brings back the guide info, which clearing then removes.
        ViewModelJobs.await { state().naviGuideSubInfo != null }
        viewModel.clearRoute()
        ViewModelJobs.await { state().eventType == 12 }
        assertNull(state().naviGuideSubInfo)
    }
}
