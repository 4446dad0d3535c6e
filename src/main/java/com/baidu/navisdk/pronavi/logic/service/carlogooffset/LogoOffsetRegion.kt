/*
 * Computes left and right limits for how far the car logo may shift sideways. updateOffset turns
 * the view size and the cloud-configured ratios into pixel offsets for each orientation.
 * updateOffsetRegion then combines these offsets with the logo position and any shown guide views
 * to write the left and right edges of offsetRegion. A side whose offset is zero or below gets
 * DEF_OFFSET_REGION. Until updateOffset has run with a nonzero size, every offset is zero, so both
 * edges stay at that default.
 */
package com.baidu.navisdk.pronavi.logic.service.carlogooffset

import android.content.res.Configuration
import android.graphics.Rect
import android.view.View
import com.baidu.navisdk.module.cloudconfig.CloudConfig
import com.baidu.navisdk.util.common.LogModule
import java.lang.ref.WeakReference

class LogoOffsetRegion {

    companion object Defaults {
        // Marks a side on which the car logo has no offset limit.
        private const val DEF_OFFSET_REGION = 100000
    }

    /**
     * Portrait offsets are scaled from width and landscape offsets from height; a value of zero or
     * below turns that side off.
     */
    private var portLeftOffset = 0

    private var portRightOffset = 0

    private var landLeftOffset = 0

    private var landRightOffset = 0

    /**
     * Last size passed to updateOffset; both start at 0, so a first call with 0, 0 computes
     * nothing.
     */
    private var width = 0

    private var height = 0

    /**
     * Only left and right are ever rewritten; top and bottom keep the default.
     */
    val offsetRegion = Rect(DEF_OFFSET_REGION, DEF_OFFSET_REGION, DEF_OFFSET_REGION, DEF_OFFSET_REGION)

    fun updateOffset(width: Int, height: Int) {
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.e("CarLogoOffsetRegion", "updateOffset: $width, $height")
        }
        // Offsets are recomputed only when the size changes. For example, width 1080 and
        // portLeftRatio 0.2 give portLeftOffset 216, since toInt truncates.
        if (width != this.width || height != this.height) {
            this.width = width
            this.height = height
            val config = CloudConfig.getInstance().carLogoOffset
            this.portLeftOffset = (width.toDouble() * config.portLeftRatio).toInt()
            this.portRightOffset = (width.toDouble() * config.portRightRatio).toInt()
            this.landLeftOffset = (height.toDouble() * config.landLeftRatio).toInt()
            this.landRightOffset = (height.toDouble() * config.landRightRatio).toInt()
            if (LogModule.PRO_NAV.isEnabled()) {
                LogModule.PRO_NAV.e(
                    "CarLogoOffsetRegion",
                    "updateOffsetRegion1234567 updateOffset: $portLeftOffset, $portRightOffset, " +
                            "$landLeftOffset, $landRightOffset"
                )
            }
        }
    }

    /**
     * Top and bottom are ignored, and null gives false.
     */
    fun isSameRegion(rect: Rect?): Boolean {
        return rect != null
                && offsetRegion.left == rect.left
                && offsetRegion.right == rect.right
    }

    fun updateOffsetRegion(
        x: Float, y: Float, orientation: Int,
        leftViews: ArrayList<WeakReference<View>>,
        rightViews: ArrayList<WeakReference<View>>
    ) {
        val left = if (orientation == Configuration.ORIENTATION_LANDSCAPE) isLandLeftSupported() else isPortLeftSupported()
        val right = if (orientation == Configuration.ORIENTATION_LANDSCAPE) isLandRightSupported() else isPortRightSupported()
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.e(
                "CarLogoOffsetRegion",
                "updateOffsetRegion1234567: $x, $y, $orientation, $left, $right"
            )
        }
        // Position values are truncated to Int before the per-side calculation.
        offsetRegion.left = if (left) calcLeftOffsetRegion(x.toInt(), y.toInt(), orientation, leftViews) else DEF_OFFSET_REGION
        offsetRegion.right =
            if (right) calcRightOffsetRegion(x.toInt(), y.toInt(), orientation, rightViews) else DEF_OFFSET_REGION
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.e("CarLogoOffsetRegion", "updateOffsetRegion1234567 end: $offsetRegion")
        }
    }


    private fun calcLeftOffsetRegion(
        x: Int, y: Int, orientation: Int,
        guideViews: ArrayList<WeakReference<View>>?
    ): Int {
        // Screen position of the left limit: the logo's x plus half the horizontal extent, minus
        // the offset, clamped at 0. In portrait with width 1080, x 0 and offset 216, this gives
        // 540 - 216 = 324.
        val finalRight = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ((x + height / 2 - landLeftOffset).let {
                if (it > 0) it else 0
            })
        } else {
            ((x + width / 2 - portLeftOffset).let {
                if (it > 0) it else 0
            })
        }
        // Guide views are checked against this horizontal line. In landscape, width serves as the
        // vertical extent, mirroring how height serves as the horizontal one above.
        val baseY = if (orientation == Configuration.ORIENTATION_LANDSCAPE) width / 2 - y else height / 2 - y
        var right = finalRight
        if (guideViews != null) {
            val rect = Rect()
            for (guideViewRef in guideViews) {
                val guideView = guideViewRef.get()
                if (guideView != null && guideView.isShown) {
                    guideView.getGlobalVisibleRect(rect)
                    // A view counts only if its visible rect spans baseY, with the top exclusive
                    // and the bottom inclusive.
                    if (rect.bottom >= baseY && rect.top < baseY) {
                        if (rect.right > right) {
                            right = rect.right
                        }
                    }
                }
            }
        }
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.e(
                "CarLogoOffsetRegion",
                "calcLeftOffsetRegion diff: $finalRight, $right"
            )
        }
        // right only ever grows from finalRight, so diff is never negative. For example, a view
        // whose right edge is 400 against finalRight 324 gives diff 76.
        val diff = (if (right < finalRight) finalRight else right) - finalRight
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.e("CarLogoOffsetRegion", "calcLeftOffsetRegion diff: $diff")
        }
        // The result is relative to x, not to the screen. Continuing the example, 0 - 216 + 76
        // gives -140, so the view narrows the allowed leftward shift.
        return x - (if (orientation == Configuration.ORIENTATION_LANDSCAPE) landLeftOffset else portLeftOffset) + diff
    }

    private fun calcRightOffsetRegion(
        x: Int, y: Int, orientation: Int,
        guideViews: ArrayList<WeakReference<View>>?
    ): Int {
        // Mirror of the left side, clamped to the extent instead of 0. With width 1080, x 0 and
        // offset 216, this gives 756.
        val finalLeft = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ((x + height / 2 + landRightOffset).let {
                if (it > height) height else it
            })
        } else {
            ((x + width / 2 + portRightOffset).let {
                if (it > width) width else it
            })
        }
        val baseY = if (orientation == Configuration.ORIENTATION_LANDSCAPE) width / 2 - y else height / 2 - y
        var left = finalLeft
        if (guideViews != null) {
            val rect = Rect()
            for (guideViewRef in guideViews) {
                val guideView = guideViewRef.get()
                if (guideView != null && guideView.isShown) {
                    guideView.getGlobalVisibleRect(rect)
                    if (rect.bottom >= baseY && rect.top < baseY) {
                        if (rect.left < left) {
                            left = rect.left
                        }
                    }
                }
            }
        }
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.e(
                "CarLogoOffsetRegion",
                "calcRightOffsetRegion diff: ${finalLeft}, $left"
            )
        }
        // left only shrinks from finalLeft, so diff is never negative. A view whose left edge is
        // 700 gives diff 56, and the return value is 0 + 216 - 56 = 160.
        val diff = finalLeft - (if (left > finalLeft) finalLeft else left)
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.e("CarLogoOffsetRegion", "calcRightOffsetRegion diff: $diff")
        }
        return x + (if (orientation == Configuration.ORIENTATION_LANDSCAPE) landRightOffset else portRightOffset) - diff
    }


    /**
     * Each side is active only when its configured offset is positive.
     */
    private fun isPortLeftSupported(): Boolean {
        return portLeftOffset > 0
    }

    private fun isPortRightSupported(): Boolean {
        return portRightOffset > 0
    }

    private fun isLandLeftSupported(): Boolean {
        return landLeftOffset > 0
    }

    private fun isLandRightSupported(): Boolean {
        return landRightOffset > 0
    }

}
