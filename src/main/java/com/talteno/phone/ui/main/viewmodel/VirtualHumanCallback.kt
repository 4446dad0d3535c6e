/*
 * Logs a Bluetooth request's integer result or failure to the view model's debug log, using the
 * same text as NewUserStepCallback.
 */
package com.talteno.phone.ui.main.viewmodel

import com.talteno.phone.data.bluetooth.Callback

class VirtualHumanCallback(private val model: SettingsViewModel) : Callback<Int> {
    override fun onSuccess(data: Int) {
        model.logDebug("NewUserStepBleClient>onSuccess>${data}")
    }

    override fun onFail(code: Int, message: String?) {
        model.logDebug("NewUserStepBleClient>onFail>${code},${message}")
    }
}
