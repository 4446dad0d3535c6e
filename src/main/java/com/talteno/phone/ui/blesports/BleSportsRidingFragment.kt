/*
 * Draws ride bars that follow a time dimension sent under this fragment's own key. onViewCreated
 * registers a listener for KEY, and each time value it receives goes to load. load passes the
 * chart, the time, the ride colour and the view model's day, week, month and year loaders to
 * loadSportsBars. Each state's data then goes to the chart through updateData. Holders send the
 * time through setTimeDimension.
 */
package com.talteno.phone.ui.blesports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.talteno.phone.R
import com.talteno.phone.databinding.SportChartBinding
import com.talteno.phone.ui.sports.viewmodel.SportsRideFragmentState
import com.talteno.phone.ui.sports.viewmodel.SportsRideViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.orbitmvi.orbit.viewmodel.observe

/**
 * The ride chart: one bar per day, week, month or year since registration, as the host's time
 * dimension says (0 day, 1 week, 2 month, 3 year).
 */
@AndroidEntryPoint
class BleSportsRidingFragment : BleSportsRidingFragmentBase() {
    private lateinit var binding: SportChartBinding
    private val viewModel: SportsRideViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SportChartBinding.inflate(inflater, container, false)
        // No side effects are handled; only state reaches the chart.
        viewModel.observe(viewLifecycleOwner, state = ::render, sideEffect = null)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is registered only after the binding exists, because load uses
        // binding.chart.
        onTimeDimension(KEY) { time -> load(time) }
    }

    /**
     * The four loaders are handed over in day, week, month, year order, matching time values 0 to
     * 3.
     */
    private fun load(time: Int) = loadSportsBars(
        binding.chart, time, R.color.sports_chart_ride,
        viewModel::getDayRideList, viewModel::getWeekRideList, viewModel::getMonthRideList, viewModel::getYearRideList,
    )

    private fun render(state: SportsRideFragmentState) {
        binding.chart.updateData(state.data)
    }

    companion object {
        /**
         * BleSportsTabFragment uses its own key in the same way, so setTimeDimension uses the key
         * of this class alone.
         */
        private const val KEY = "BleSportsRidingFragment.time_dimension"

        fun setTimeDimension(fm: FragmentManager, time: Int) = sendTimeDimension(fm, KEY, time)
    }
}
