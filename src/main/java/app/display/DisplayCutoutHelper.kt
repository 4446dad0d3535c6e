/*
 * Reads the safe inset on each side of a display cutout, in pixels. Callers must check the SDK
 * level is at least P before calling.
 */
package app.display

import android.os.Build
import android.view.DisplayCutout
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.P)
object DisplayCutoutHelper {
    fun getTopInset(cutout: DisplayCutout): Int = cutout.safeInsetTop
    fun getBottomInset(cutout: DisplayCutout): Int = cutout.safeInsetBottom
    fun getLeftInset(cutout: DisplayCutout): Int = cutout.safeInsetLeft
    fun getRightInset(cutout: DisplayCutout): Int = cutout.safeInsetRight
}
