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
import com.talteno.phone.utils.DateUtils
import com.talteno.phone.view.customchart.blestepchart.DefaultStepChartStyle
import com.talteno.phone.view.customchart.blestepchart.MonthStepChart
import com.talteno.phone.view.customchart.blestepchart.WeekStepChart
import com.talteno.phone.view.customchart.blestepchart.YearStepChart
import dagger.hilt.android.AndroidEntryPoint
import org.orbitmvi.orbit.viewmodel.observe
import java.util.Calendar

/**
 * The step chart: the step counts of the page of the host's time dimension (0 today, 1 the last
 * seven days, 2 this month, 3 the last twelve months), drawn with the step chart's style of that
 * dimension.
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
        viewModel.observe(viewLifecycleOwner, state = ::render, sideEffect = null)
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
                else -> DefaultStepChartStyle(color, color)
            }
        )
        endTime = System.currentTimeMillis()
        startTime = Calendar.getInstance().run {
            timeInMillis = DateUtils.getDayStartTimestamp(endTime)
            when (time) {
                1 -> add(Calendar.DATE, -6)
                2 -> set(Calendar.DAY_OF_MONTH, 1)
                3 -> { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, -11) }
            }
            timeInMillis
        }
        // The chart draws bars from the registration on, so a page's steps are asked from then at
        // the earliest: the bar of the registration's hour, day or month starts at it.
        val from = maxOf(startTime, AccountManager.getBaseTime())
        when (time) {
            1 -> viewModel.getWeekStepList(from, endTime)
            2 -> viewModel.getMonthStepList(from, endTime)
            3 -> viewModel.getYearStepList(from, endTime)
            else -> viewModel.getDayStepList(from, endTime)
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
