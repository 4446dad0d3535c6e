/*
 * Draws pace as a line chart from a view model scoped to the host activity. The fragment never
 * requests data; it only renders each state, replacing the chart data whenever paceEntries is
 * present.
 */
package com.talteno.phone.ui.blesports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.talteno.phone.databinding.ChartDetailBinding
import com.talteno.phone.ui.blesports.viewmodel.BleSportsResultChartFragmentState
import com.talteno.phone.ui.blesports.viewmodel.BleSportsResultChartViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.orbitmvi.orbit.viewmodel.observe

/**
 * The result page's pace chart: plots the paceEntries of the host activity's chart view model.
 */
@AndroidEntryPoint
class BleSportsResultPaceFragment : BleSportsResultPaceFragmentBase() {
    private lateinit var binding: ChartDetailBinding
    /**
     * The view model is shared with the activity and its sibling chart fragments, so one state
     * feeds every chart on the result page.
     */
    private val viewModel: BleSportsResultChartViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChartDetailBinding.inflate(inflater, container, false)
        viewModel.observe(viewLifecycleOwner, state = ::render)
        return binding.root
    }

    private fun render(state: BleSportsResultChartFragmentState) {
        // Until the record's chart data arrives the chart keeps its empty state.
        val entries = state.paceEntries ?: return
        // Each state builds a fresh data set with an empty label; earlier points are replaced, not
        // added to.
        binding.chart.data = LineData(LineDataSet(entries, ""))
        // invalidate makes the chart redraw with the data just set.
        binding.chart.invalidate()
    }
}
