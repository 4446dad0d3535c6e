/*
 * Reads and toggles the keep-screen-on flag of an attached activity's window. With no activity
 * attached, both public methods throw ForegroundRequiredException.
 */
package app.screen

import android.app.Activity
import android.view.WindowManager
import unnamed.IsEnabledMessage
import unnamed.ToggleMessage

class ScreenSecurity {
    var activity: Activity? = null

    // Checks the keep-screen-on flag of the activity's window.
    private fun isSecureFlagSet(): Boolean {
        // The !! holds because both callers check activity for null first.
        return (activity!!.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0
    }

    @Throws(ForegroundRequiredException::class)
    fun getSecureState(): IsEnabledMessage {
        if (activity == null) throw ForegroundRequiredException()
        return IsEnabledMessage(isSecureFlagSet())
    }

    @Throws(ForegroundRequiredException::class)
    fun applySecureFlag(message: ToggleMessage) {
        val activity = this.activity ?: throw ForegroundRequiredException()

        // The window is changed only when the request differs from the current state; enabling a
        // flag that is already set does nothing.
        val isSet = isSecureFlagSet()
        // A null enable throws here.
        if (message.enable!!) {
            if (!isSet) {
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        } else {
            if (isSet) {
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }
}
