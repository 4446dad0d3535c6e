package com.talteno.phone.ui.glass

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.talteno.phone.ui.glass.viewmodel.ForwardNotificationViewModel
import dagger.hilt.android.AndroidEntryPoint

/** Notification forwarding: loads the installed apps with their forward settings into ForwardNotificationViewModel's state. */
@AndroidEntryPoint
class ForwardNotificationSettingsFragment : HiltInjectableFragment() {

    private val viewModel: ForwardNotificationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.getAppInfoList()
    }
}
