/*
 * Builds the list of installed apps shown for notification forwarding, marking which ones forward
 * and in what order. The stored forward map is merged with remote default packages, applied to
 * each installed app, saved back, and the sorted list is handed to the second lambda of
 * launchScope. That callback writes the list into the Orbit state and then posts a side effect to
 * dismiss loading.
 */
package com.talteno.phone.ui.glass.viewmodel

import androidx.lifecycle.viewModelScope
import com.talteno.base.account.AccountManager
import com.talteno.base.model.ForwardAppInfo
import com.talteno.base.remoteConfig.RemoteConfigHolder
import com.talteno.base.utils.AppInfoLoader
import com.talteno.phone.LawkApplicationBase
import com.talteno.phone.base.BaseViewModel2
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.comparisons.compareBy
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

@HiltViewModel
class ForwardNotificationViewModel @Inject constructor() : BaseViewModel2(), ContainerHost<ForwardNotificationState, GlassMainEffect> {
    /**
     * State starts from a default ForwardNotificationState until getAppInfoList delivers a list.
     */
    override val container = container<ForwardNotificationState, GlassMainEffect>(
        ForwardNotificationState()
    )

    /**
     * load app list
     */
    fun getAppInfoList() {
        intent {
            launchScope(
                {
                    val list =
                        AppInfoLoader.getInstalledApps(
                            LawkApplicationBase.getContext(),
                            true
                        )

                    val forwardMap = AccountManager.getForwardAppMap()
                    // Defaults are added only when a package is absent, so a saved user choice
                    // always wins; a new default gets order 0 with forwarding on.
                    RemoteConfigHolder.api.getDefaultForwardPackages().forEach {
                        if (!forwardMap.containsKey(it)) {
                            forwardMap[it] =
                                ForwardAppInfo(
                                    order = 0,
                                    forward = true,
                                )
                        }
                    }
                    // Map entries for apps that are not installed stay untouched; entries for
                    // installed apps get their display name refreshed.
                    list.forEach { appInfo ->
                        val forwardAppInfo = forwardMap[appInfo.`package`]
                        if (forwardAppInfo != null) {
                            forwardAppInfo.name = appInfo.displayName
                            appInfo.forward = forwardAppInfo.forward
                            appInfo.order = forwardAppInfo.order
                        }
                    }

                    // Saving here keeps any newly added defaults, so the next load already finds
                    // them in the map.
                    AccountManager.saveForwardAppMap(forwardMap)

                    // Items are sorted by orderValue first; ties fall back to the item's own
                    // comparison.
                    list.sortWith(compareBy({ it.orderValue }, { it }))
                    list
                },
                { list ->
                    viewModelScope.launch {
                        // The sorted list goes into the first constructor argument of the state
                        // copy, before loading is dismissed.
                        reduce { state.copy(list) }
                        // close loading
                        postSideEffect(GlassMainEffect.DismissLoading(""))
                    }
                }
            )
        }
    }
}
