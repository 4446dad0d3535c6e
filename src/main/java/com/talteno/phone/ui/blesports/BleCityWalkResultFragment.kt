package com.talteno.phone.ui.blesports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.sports.UiEffect
import app.ui.state.BleCityWalkResultFragmentState
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.obraria.ainex.R
import com.obraria.mobile.databinding.BleCityWalkResultBinding
import com.obraria.mobile.databinding.CityWalkRatingTagBinding
import com.talteno.base.utils.NumberFormatter
import com.talteno.base.utils.TimeFormatter
import com.talteno.phone.ui.sports.viewmodel.BleCityWalkResultViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.viewmodel.observe

/**
 * The city-walk result: the walk's track on the map once it has loaded, the rating tags to pick,
 * a star rating and a comment to submit, and a share of the page. Each state's eventType says
 * which step of the view model it comes from (1 map ready, 2 tags loaded, 3 rating submitted).
 */
@AndroidEntryPoint
class BleCityWalkResultFragment : BleCityWalkResultFragmentBase() {
    lateinit var binding: BleCityWalkResultBinding
    private val viewModel: BleCityWalkResultViewModel by viewModels()

    fun log(msg: String) = logDebug(msg)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BleCityWalkResultBinding.inflate(inflater, container, false)
        val mapView = binding.mapView
        mapView.map.uiSettings.setAllGesturesEnabled(false)
        mapView.showZoomControls(false)
        mapView.showScaleControl(false)
        mapView.clipToOutline = true
        mapView.outlineProvider = RoundedOutlineProvider(mapView)
        mapView.map.setOnMapLoadedCallback { viewModel.renderMapView() }

        binding.submit.setOnClickListener {
            viewModel.submitRating(binding.comment.text?.toString(), binding.rating.rating)
        }
        // The host's title bar: its back and share buttons are hidden while the page is captured.
        val back = requireActivity().findViewById<View>(R.id.play_button)
        val share = requireActivity().findViewById<View>(R.id.next_button)
        share.visibility = View.VISIBLE
        share.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch(block = ScreenshotCoroutine(this, back, share))
        }

        viewModel.observe(viewLifecycleOwner, state = RenderFunction(this), sideEffect = SideEffectFunction(this))
        viewModel.getRatingTag()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
    }

    fun render(state: BleCityWalkResultFragmentState) {
        when (state.eventType) {
            BleCityWalkResultFragmentState.EventType.TYPE_ONE -> renderRecord()
            BleCityWalkResultFragmentState.EventType.TYPE_TWO -> renderTags(state)
            BleCityWalkResultFragmentState.EventType.TYPE_THREE -> {
                // Submitted: the rating can no longer be changed or sent again.
                binding.rating.isEnabled = false
                binding.comment.isEnabled = false
                binding.submit.isEnabled = false
            }
        }
    }

    fun handleSideEffect(effect: UiEffect) {
        when (effect) {
            is UiEffect.Toast -> showToast(getString(effect.resId))
            is UiEffect.FinishAndToast -> {
                showToast(getString(effect.resId))
                requireActivity().finish()
            }
        }
    }

    /**
     * The walk held in the view model's cachedMap: distance (metres), seconds and the track
     * ("locations", latitude/longitude), drawn when at least two points are known.
     */
    private fun renderRecord() {
        val record = BleCityWalkResultViewModel.cachedMap ?: return
        binding.distance.text = NumberFormatter.formatMetersToKm((record["distance"] ?: 0).toString())
        binding.duration.text = TimeFormatter.formatHms((record["seconds"] as? Number)?.toLong() ?: 0L)
        val points = (record["locations"] as? List<*>)?.mapNotNull { location ->
            val map = location as? Map<*, *> ?: return@mapNotNull null
            val lat = map["latitude"]?.toString()?.toDoubleOrNull() ?: return@mapNotNull null
            val lng = map["longitude"]?.toString()?.toDoubleOrNull() ?: return@mapNotNull null
            LatLng(lat, lng)
        } ?: return
        if (points.size < 2) return
        binding.mapView.map.addOverlay(
            PolylineOptions()
                .width(resources.getDimensionPixelSize(R.dimen.wk_dimens_5dp))
                .points(points)
                .color(resources.getColor(R.color.color_65FFE6))
        )
        val padding = resources.getDimensionPixelSize(R.dimen.map_overlay_padding)
        binding.mapView.map.setMapStatus(
            MapStatusUpdateFactory.newLatLngBounds(
                LatLngBounds.Builder().include(points).build(), padding, padding, padding, padding
            )
        )
    }

    /**
     * One chip per tag; a tap selects or unselects it, and the view model keeps the picked ones
     * for the submit.
     */
    private fun renderTags(state: BleCityWalkResultFragmentState) {
        binding.tag.removeAllViews()
        state.tags.forEach { tag ->
            // The chip layout is merged straight into the flexbox, so the new chip is its last
            // child.
            CityWalkRatingTagBinding.inflate(layoutInflater, binding.tag)
            val view = binding.tag.getChildAt(binding.tag.childCount - 1) as TextView
            view.text = tag.name
            view.setOnClickListener {
                it.isSelected = !it.isSelected
                if (it.isSelected) viewModel.addTag(tag.name) else viewModel.removeTag(tag.name)
            }
        }
    }
}
