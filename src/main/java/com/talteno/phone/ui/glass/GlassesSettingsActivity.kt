/*
 * Opens the glasses settings page, whose layout and fragment this activity supplies to its base.
 */
package com.talteno.phone.ui.glass

import android.content.Context
import android.content.Intent
import com.talteno.phone.R
import dagger.hilt.android.AndroidEntryPoint

/** The glasses settings page: hosts the settings fragment (notification forwarding). */
@AndroidEntryPoint
class GlassesSettingsActivity : HiltInjectableActivity() {

    companion object {
        fun start(context: Context) {
            // FLAG_ACTIVITY_NEW_TASK lets start be called from a context that is not an activity,
            // such as the application.
            context.startActivity(
                Intent(context, GlassesSettingsActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_glasses_settings

    override fun createFragment() = ForwardNotificationSettingsFragment()
}
