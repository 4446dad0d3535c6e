package com.talteno.phone.auto

import androidx.lifecycle.viewModelScope
import app.api.RoadBookService
import com.talteno.phone.base.BaseViewModel2
import com.talteno.phone.data.bluetooth.SportsBluetoothManager
import com.talteno.phone.ui.UiEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import io.flutter.plugin.common.MethodChannel
import javax.inject.Inject
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.viewmodel.container

/**
 * The auto-navigation sports page: each step of its sports flow (the sport the Flutter side
 * started, the countdown, the start, navigation guidance and stop) is reduced into AutoNaviState by
 * the step's own reducer, and failures reach the page as UiEvent side effects.
 */
@HiltViewModel
class AutoNaviViewModel @Inject constructor(private val roadBookService: RoadBookService) :
    BaseViewModel2(), ContainerHost<AutoNaviState, UiEvent> {

    override val container: Container<AutoNaviState, UiEvent> = container(AutoNaviState())

    /** 1 for any sport other than riding, 0 for riding; set from the sport that was started. */
    var mode: Int = 0

    private var routeId: String? = ""

    private var routeStatus: String = "UNKNOWN"

    private val sportsBluetoothManager = SportsBluetoothManager()

    fun routeId(): String? = routeId

    fun routeStatus(): String = routeStatus

    /** The route (road book) the page navigates; the home data then shows it. */
    fun setRoute(routeId: String?) {
        this.routeId = routeId
    }

    fun getHomeData() = intent {
        GetHomeDataReducer(this, this@AutoNaviViewModel).invoke(viewModelScope)
    }

    /** Answers the Flutter side's "startSports" call: its result gives the sport's type. */
    fun startSportsResult(): MethodChannel.Result = SportsResultListener(this)

    fun countDownReady(countDownStr: String) = intent { CountDownReadyReducer(countDownStr).invoke(this) }

    fun countDownGo() = intent { CountDownGoReducer().invoke(this) }

    fun countDownFinish() = intent { CountDownFinishReducer().invoke(this) }

    /** The sports run has started with the given status of its route. */
    fun sportsStarted(routeStatus: String) {
        this.routeStatus = routeStatus
        intent { SportsStartedUpdate(this, this@AutoNaviViewModel).invoke() }
    }

    fun continueSports(stepCount: Int) = intent { ContinueSportsReducer(stepCount).invoke(this) }

    fun initNavi(naviStatus: Int) = intent { InitNaviLauncher(this@AutoNaviViewModel, naviStatus).invoke(this) }

    fun startNavi() = intent { StartNaviUpdate(this).invoke() }

    fun handleMessage() = intent { HandleMessageLauncher(this@AutoNaviViewModel).invoke(this) }

    fun syncNaviInfo(naviSpeed: Float?, naviRemainTime: String?, naviRemainDistance: String?) = intent {
        NaviInfoSyncUpdate(this, naviSpeed, naviRemainTime, naviRemainDistance).invoke()
    }

    fun updateGpsStatus(map: Map<Any, Any>?) = intent { GpsStatusUpdate(this, map).invoke() }

    /** Stops the sports run on the glasses; the answer comes back through StopNaviCallback. */
    fun stopNavigation() = intent {
        sportsBluetoothManager.stopSports(StopNaviCallback(this@AutoNaviViewModel, this))
    }
}
