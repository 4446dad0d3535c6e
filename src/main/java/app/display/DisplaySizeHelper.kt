/*
 * Fills a caller-supplied Point with the display's real size, including system decoration areas;
 * needs API 17.
 */
package app.display

import android.graphics.Point
import android.os.Build
import android.view.Display
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
object DisplaySizeHelper {
    fun getRealSize(display: Display, outSize: Point) {
        display.getRealSize(outSize)
    }
}
