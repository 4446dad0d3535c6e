/*
 * Reports whether an activity is in multi-window mode; callers must guard for API 24 first.
 */
package app.display

import android.app.Activity
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.N)
object MultiWindowHelper {
    fun isInMultiWindow(activity: Activity): Boolean {
        return activity.isInMultiWindowMode
    }
}
