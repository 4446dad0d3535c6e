/*
 * Renders one point-of-interest suggestion as a card row in a Groupie list. bind fills in the
 * name, the address, an optional tag and, when a current position is known, the straight-line
 * distance to the place. A tap passes the wrapped PoiInfo2 to the view model. equals and hashCode
 * compare all four constructor values, so Groupie redraws a row when any of them changes. isSameAs
 * compares only the uid, so a suggestion for the same place counts as the same row even when the
 * location or other fields differ.
 */
package com.talteno.phone.ui.blesports

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.obraria.ainex.R
import com.talteno.base.utils.NumberFormatter
import com.talteno.phone.databinding.ImageTextCardBinding
import com.talteno.phone.ui.sports.viewmodel.PoiSearchViewModel
import com.talteno.phone.utils.PoiInfo2
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

data class BleItemSuggestAddress(
    private val context: Context,
    private val data: PoiInfo2,
    private val viewModel: PoiSearchViewModel,
    private val currentLat: LatLng?
) : BindableItem<ImageTextCardBinding>() {

    override fun bind(viewBinding: ImageTextCardBinding, position: Int) {
        // The divider shows on every row except the first, so it only separates rows and never
        // appears above the list.
        if (position > 0) {
            viewBinding.divider.visibility = View.VISIBLE
        } else {
            viewBinding.divider.visibility = View.GONE
        }

        viewBinding.primaryText.text = data.name

        viewBinding.secondaryText.text = data.address

        // An empty or null tag hides the tag view and clears its text, so a recycled view never
        // shows a tag from an earlier row.
        if (TextUtils.isEmpty(data.tag)) {
            viewBinding.quaternaryText.text = ""
            viewBinding.quaternaryText.visibility = View.GONE
        } else {
            viewBinding.quaternaryText.text = data.tag
            viewBinding.quaternaryText.visibility = View.VISIBLE
        }
        currentLat?.let { latLng ->
            val distance = DistanceUtil.getDistance(latLng, LatLng(data.latitude, data.longitude))
            // Distances of 1000 m or more use the kilometre formatter and unit, and anything
            // shorter uses meters: 1500 takes the km branch and 850 takes the meter branch.
            if (distance >= 1000) {
                viewBinding.tertiaryText.text = NumberFormatter.formatMetersToKm(distance.toString()) + context.getString(
                    R.string.unit_km
                )
            } else {
                viewBinding.tertiaryText.text =
                    NumberFormatter.formatDistance(distance.toString()) + context.getString(
                        R.string.unit_meter
                    )
            }
            viewBinding.tertiaryText.visibility = View.VISIBLE
        } ?: kotlin.run {
            viewBinding.tertiaryText.visibility = View.GONE
        }

        // The listener is set again on every bind, so a recycled view always forwards the item it
        // is bound to now.
        viewBinding.root.setOnClickListener { onItemClick(this, it) }
    }

    companion object {
        private fun onItemClick(item: BleItemSuggestAddress, view: View) {
            item.viewModel.onItemClick(item.data)
        }
    }

    override fun initializeViewBinding(view: View): ImageTextCardBinding {
        return ImageTextCardBinding.bind(view)
    }

    override fun getLayout() = R.layout.image_text_card

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BleItemSuggestAddress) return false

        if (context != other.context) return false
        if (data != other.data) return false
        if (viewModel != other.viewModel) return false
        if (currentLat != other.currentLat) return false

        return true
    }

    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + data.hashCode()
        result = 31 * result + viewModel.hashCode()
        result = 31 * result + (currentLat?.hashCode() ?: 0)
        return result
    }

    /**
     * Identity rests on uid alone, while equals decides whether the contents changed.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        if (other !is BleItemSuggestAddress) return false

        return data.uid == other.data.uid
    }
}
