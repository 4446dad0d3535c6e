package com.talteno.phone.ui.blesports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.talteno.base.account.AccountManager
import com.talteno.phone.R
import com.talteno.phone.databinding.BleStepBarChartBinding
import com.talteno.phone.ui.sports.viewmodel.SportsStepFragmentState
import com.talteno.phone.ui.sports.viewmodel.SportsStepViewModel
import com.talteno.phone.view.customchart.blestepchart.MonthStepChart
import com.talteno.phone.view.customchart.blestepchart.WeekStepChart
import com.talteno.phone.view.customchart.blestepchart.YearStepChart
import dagger.hilt.android.AndroidEntryPoint
import org.orbitmvi.orbit.viewmodel.observe

/**
 * The step chart: the step counts of the host's time dimension (0 day, 1 week, 2 month, 3 year)
 * since registration, drawn with the step chart's style of that dimension.
 */
@AndroidEntryPoint
class BleSportsTabFragment : BleSportsInjectedFragmentBase() {
    private lateinit var binding: BleStepBarChartBinding
    private val viewModel: SportsStepViewModel by viewModels()
    private var startTime = 0L
    private var endTime = 0L

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BleStepBarChartBinding.inflate(inflater, container, false)
        viewModel.observe(this, state = ::render, sideEffect = null)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onTimeDimension(KEY) { time -> load(time) }
    }

    private fun load(time: Int) {
        val color = ContextCompat.getColor(requireContext(), R.color.sports_chart_step)
        binding.stepChart.clear()
        binding.stepChart.setStyle(
            when (time) {
                1 -> WeekStepChart(color, color)
                2 -> MonthStepChart(color, color)
                3 -> YearStepChart(color, color)
                else -> sportsBarStyle(0, color)
            }
        )
        startTime = AccountManager.getBaseTime()
        endTime = System.currentTimeMillis()
        when (time) {
            1 -> viewModel.getWeekStepList(startTime, endTime)
            2 -> viewModel.getMonthStepList(startTime, endTime)
            3 -> viewModel.getYearStepList(startTime, endTime)
            else -> viewModel.getDayStepList(startTime, endTime)
        }
    }

    private fun render(state: SportsStepFragmentState) {
        // Nothing is drawn before the first time dimension has set the chart's style.
        if (endTime == 0L) return
        binding.stepChart.loadData(startTime, endTime, state.data)
    }

    companion object {
        private const val KEY = "BleSportsTabFragment.time_dimension"

        fun newInstance(): BleSportsTabFragment = BleSportsTabFragment()

        fun setTimeDimension(fm: FragmentManager, time: Int) = sendTimeDimension(fm, KEY, time)
    }
}
