package com.talteno.phone.ui.blesports

import com.obraria.ainex.R

/**
 * Rounded-corner outline provider that applies a rounded-rect mask, using the
 * corner radius dimension from [mapView]'s resources.
 */
internal class RoundedOutlineProvider(private val mapView: com.baidu.mapapi.map.TextureMapView) :
    android.view.ViewOutlineProvider() {
    /**
     * A null outline leaves nothing to shape. The radius comes from the map view's resources, not
     * from the view being outlined.
     */
    override fun getOutline(view: android.view.View, outline: android.graphics.Outline?) {
        if (outline != null) {
            val radius = mapView.resources.getDimension(R.dimen.lwk_dp_12dot5)
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
}
