/*
 * Hilt-injected Orbit ViewModel that holds GlassMainState and emits GlassMainSideEffect through
 * one container, which starts from an empty default state. add posts a toast and then raises the
 * total. getImageInfoList passes file loading to BaseViewModel2.launchScope and, in the result
 * callback, swaps in the list. Both run inside intent, so state reads and reduce calls go through
 * the container.
 */
package com.talteno.phone.ui.glass.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.base.BaseViewModel2
import com.talteno.phone.ui.glass.TestFetchFileInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import org.orbitmvi.orbit.ContainerHost
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

@HiltViewModel
class GlassMainViewModel @Inject constructor() : BaseViewModel2(),
    ContainerHost<GlassMainState, GlassMainSideEffect> {
    override val container = container<GlassMainState, GlassMainSideEffect>(
        initialState = GlassMainState()
    )

    fun add(number: Int) {
        intent {
            // The toast is posted before reduce, so it shows the old total: add(3) with total 5
            // reads "Adding 3 to 5!" and leaves 8.
            postSideEffect(GlassMainSideEffect.Toast("Adding $number to ${state.total}!"))
            reduce { state.copy(total = state.total + number) }
        }
    }

    fun getImageInfoList(applicationInfo: Application) {
        intent {
            // Load the file list, then store it with its size in the state
            launchScope({
                TestFetchFileInfo.loadFileInfos(applicationInfo)
            }
            ) {
                viewModelScope.launch {
                    LawkLogger.logWarn("PhotoAlbumViewModel>getImageInfoList")

                    reduce {
                        // total is overwritten with the list size rather than added to, so any
                        // earlier add results are replaced.
                        state.copy(total = it.size, dataList = it)
                    }
                }
            }
        }
    }

}
