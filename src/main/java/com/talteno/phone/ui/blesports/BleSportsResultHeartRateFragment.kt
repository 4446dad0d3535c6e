/*
 * Draws heart rate as a line chart from a view model scoped to the host activity. The fragment
 * never asks for data itself; it only renders each state, swapping in a new data set whenever
 * heartRateEntries is present.
 */
package com.talteno.phone.ui.blesports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.talteno.phone.databinding.LineChartBinding2
import com.talteno.phone.ui.blesports.viewmodel.BleSportsResultChartFragmentState
import com.talteno.phone.ui.blesports.viewmodel.BleSportsResultChartViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.orbitmvi.orbit.viewmodel.observe

/**
 * The result page's heart rate chart: plots the heartRateEntries of the host activity's chart view model.
 */
@AndroidEntryPoint
class BleSportsResultHeartRateFragment : BleSportsResultHeartRateFragmentBase() {
    private lateinit var binding: LineChartBinding2
    /**
     * activityViewModels shares one instance with the activity and with the other result chart
     * fragments, so every chart reads the same state.
     */
    private val viewModel: BleSportsResultChartViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LineChartBinding2.inflate(inflater, container, false)
        viewModel.observe(viewLifecycleOwner, state = ::render)
        return binding.root
    }

    private fun render(state: BleSportsResultChartFragmentState) {
        // Until the record's chart data arrives the chart keeps its empty state.
        val entries = state.heartRateEntries ?: return
        // A new data set is built on each state, with an empty label, and it replaces any earlier
        // one instead of adding to it.
        binding.chart.data = LineData(LineDataSet(entries, ""))
        // invalidate makes the chart redraw with the new data.
        binding.chart.invalidate()
    }
}
