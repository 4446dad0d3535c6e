/*
 * Holds launch-screen state in an Orbit container and turns UI requests (toast, web page, protocol
 * dialog choice) into one-shot UiCommand side effects for the screen to collect. Protocol consent
 * is stored in the injected SharedPreferences under "is_agree_protocol".
 */
package com.talteno.phone.ui

import android.content.SharedPreferences
import com.talteno.phone.base.CommonViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.viewmodel.container
import javax.inject.Inject

@HiltViewModel
class LaunchViewModel @Inject constructor() : CommonViewModel(),
    ContainerHost<LaunchActivityState, UiCommand> {

    override val container: Container<LaunchActivityState, UiCommand> =
        container(LaunchActivityState())

    @Inject
    lateinit var preferences: SharedPreferences

    fun toast(msg: String) {
        intent {
            postSideEffect(UiCommand.Toast(msg))
        }
    }

    fun openWebView(url: String, title: String) {
        intent {
            postSideEffect(UiCommand.OpenWebView(url, title))
        }
    }

    /**
     * A missing key reads as false, so a first launch counts as not agreed.
     */
    fun isProtocolAgreed(): Boolean = preferences.getBoolean("is_agree_protocol", false)

    fun markProtocolAgreed() {
        // commit() writes synchronously on the calling thread, and its success result is ignored.
        preferences.edit().putBoolean("is_agree_protocol", true).commit()
    }

    fun confirmProtocol(value: Int) {
        intent {
            postSideEffect(UiCommand.ProtocolDialogAction(value))
        }
    }
}
