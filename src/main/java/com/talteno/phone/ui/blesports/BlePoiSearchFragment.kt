/*
 * Drives a result list from one text field. Every edit is trimmed and becomes either a history
 * request or a suggestion request on PoiSearchViewModel. The view model's state rebuilds the list,
 * and its Result side effect closes the host with the pick. The host's extras are read once, when
 * the view is created, and reused for every request.
 */
package com.talteno.phone.ui.blesports

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.state.PoiSearchState
import app.ui.state.UiResult
import com.baidu.mapapi.model.LatLng
import com.talteno.phone.databinding.SearchListBinding
import com.talteno.phone.ui.sports.viewmodel.PoiSearchViewModel
import com.xwray.groupie.GroupieAdapter
import dagger.hilt.android.AndroidEntryPoint
import org.orbitmvi.orbit.viewmodel.observe

/**
 * Place search for the host's extras (location_city, current_location, is_city_limit, as
 * BlePoiSearchActivity.createIntent puts them): an empty query lists the saved history, a query
 * lists the map's suggestions with their distance from the current location; a picked place is
 * handed back to the caller as the activity's result.
 */
@AndroidEntryPoint
class BlePoiSearchFragment : BlePoiSearchFragmentBase() {
    private lateinit var binding: SearchListBinding
    private val viewModel: PoiSearchViewModel by viewModels()
    private val adapter = GroupieAdapter()
    private var city: String? = null
    private var currentLat: LatLng? = null
    private var isCityLimit = false

    companion object {
        /** The extra holding the picked PoiInfo2 in the result intent. */
        const val EXTRA_POI = "poi_info"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SearchListBinding.inflateWithParent(inflater, container, false)
        // Read once per view; without extras the city stays null, the location stays null and the
        // city limit stays false.
        activity?.intent?.extras?.let {
            city = it.getString("location_city")
            currentLat = it.getParcelable("current_location")
            isCityLimit = it.getBoolean("is_city_limit", false)
        }
        binding.itemList.layoutManager = LinearLayoutManager(requireContext())
        binding.itemList.adapter = adapter
        // Fires on every change, including the clear from actionButton, so clearing the box brings
        // the history back; input of only whitespace counts as empty.
        binding.searchEdit.doAfterTextChanged { text ->
            val key = text?.toString()?.trim().orEmpty()
            if (key.isEmpty()) {
                viewModel.requestLocalHistory()
            } else {
                // A missing city is sent as an empty string.
                viewModel.requestSuggestion(city ?: "", key, currentLat, isCityLimit)
            }
        }
        binding.actionButton.setOnClickListener { binding.searchEdit.setText("") }
        // Finishing without setResult leaves the caller with RESULT_CANCELED, which
        // BleSportsFragment ignores.
        binding.subtitleText.setOnClickListener { requireActivity().finish() }
        viewModel.observe(viewLifecycleOwner, state = ::render, sideEffect = ::handleSideEffect)
        // The first list shown is the history, before anything is typed.
        viewModel.requestLocalHistory()
        return binding.root
    }

    private fun render(state: PoiSearchState) {
        val items = state.data.orEmpty()
        // The title heads the saved history only.
        binding.titleText.visibility = if (state.isLocal && items.isNotEmpty()) View.VISIBLE else View.GONE
        // One empty text covers both an empty history and a query with no suggestions.
        binding.emptyText.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        // Rows are rebuilt for each state and handed to update, which diffs them against the rows
        // already shown.
        adapter.update(items.map { BleItemSuggestAddress(requireContext(), it, viewModel, currentLat) })
    }

    private fun handleSideEffect(effect: UiResult) {
        when (effect) {
            is UiResult.Toast -> showToast(getString(effect.resId))
            is UiResult.Result -> {
                // BleSportsFragment reads this extra as a PoiInfo2 and plans a route to it.
                requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_POI, effect.result))
                requireActivity().finish()
            }
        }
    }
}
