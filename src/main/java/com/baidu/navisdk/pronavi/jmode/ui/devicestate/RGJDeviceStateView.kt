/*
 * Builds one horizontal row of four hidden children and shows or fills each from the data passed
 * to its update method. onCreateView must run first: until then the view fields are null, and the
 * safe calls turn every update into a no-op. Each update method touches only its own children, so
 * the three can run in any order. A child that is hidden keeps its last text or image; it just
 * stops being drawn.
 */
package com.baidu.navisdk.pronavi.jmode.ui.devicestate

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.navisdk.pronavi.data.vm.devicestate.RGSatelliteSignalData
import com.baidu.navisdk.pronavi.data.vm.devicestate.RGVDRViewData
import com.baidu.navisdk.pronavi.data.vm.devicestate.VolumeIconData
import com.baidu.navisdk.pronavi.ui.base.RGUiContext

/**
 * The J-mode device state: one row with the satellite count, the VDR location text and the volume
 * icon, each shown only while its data says so.
 */
class RGJDeviceStateView(private val uiContext: RGUiContext) {

    /**
     * Null until onCreateView builds the row; the update methods read it through safe calls.
     */
    private var rootView: LinearLayout? = null
    private var satelliteIcon: ImageView? = null
    private var satelliteNumText: TextView? = null
    private var vdrText: TextView? = null
    private var volumeIcon: ImageView? = null

    fun onCreateView(parent: ViewGroup, orientation: Int): View? {
        val context = uiContext.getContext()
        rootView = LinearLayout(context).apply {
            this.orientation = LinearLayout.HORIZONTAL
            // Every child starts GONE, so nothing shows until an update method gets data that asks
            // for it.
            satelliteIcon = ImageView(context).apply { visibility = View.GONE }
            satelliteNumText = TextView(context).apply { visibility = View.GONE }
            vdrText = TextView(context).apply { visibility = View.GONE }
            volumeIcon = ImageView(context).apply { visibility = View.GONE }
            // The order of addView sets the left-to-right order: satellite icon, satellite count,
            // VDR text, volume icon.
            addView(satelliteIcon)
            addView(satelliteNumText)
            addView(vdrText)
            addView(volumeIcon)
        }
        return rootView
    }

    /**
     * Null data or isShow false hides both satellite children.
     */
    fun updateSatelliteSignal(data: RGSatelliteSignalData?) {
        val show = data != null && data.isShow
        satelliteNumText?.visibility = if (show) View.VISIBLE else View.GONE
        // The icon needs both a shown row and a non-zero iconId. For example, isShow true with
        // iconId 0 shows the count text with no icon.
        satelliteIcon?.visibility = if (show && data!!.iconId != 0) View.VISIBLE else View.GONE
        if (show) {
            satelliteNumText?.text = data!!.numText
            satelliteNumText?.setTextColor(data.textColor)
            // An iconId of 0 skips setImageResource, so no resource is looked up for it.
            if (data.iconId != 0) satelliteIcon?.setImageResource(data.iconId)
        }
    }

    fun updateVdrData(data: RGVDRViewData?) {
        // Null or empty data hides the text without clearing it. A later non-empty update makes it
        // visible again with the new text.
        if (data == null || data.isEmpty) {
            vdrText?.visibility = View.GONE
            return
        }
        vdrText?.visibility = View.VISIBLE
        vdrText?.text = data.text
    }

    fun updateVolumeIcon(data: VolumeIconData?) {
        // Null data or isShow false hides the icon and keeps the previous image.
        if (data == null || !data.isShow) {
            volumeIcon?.visibility = View.GONE
            return
        }
        volumeIcon?.visibility = View.VISIBLE
        volumeIcon?.setImageResource(data.volumeIconId)
    }
}
