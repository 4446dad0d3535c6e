package com.talteno.phone.ui.blesports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.chart.BarChartStyle
import com.talteno.base.account.AccountManager
import com.talteno.phone.R
import com.talteno.phone.databinding.SportChartBinding
import com.talteno.phone.ui.sports.viewmodel.SportsTotalFragmentState
import com.talteno.phone.ui.sports.viewmodel.SportsTotalViewModel
import com.talteno.phone.view.customchart.blesportchart.LwkBleBarChart
import com.talteno.phone.view.customchart.blesportchart.PeriodSportChart
import com.talteno.phone.view.customchart.blesportchart.RandomSportChart
import com.talteno.phone.view.customchart.blesportchart.TotalSportChart
import com.talteno.phone.view.customchart.blesportchart.YearSportChart
import dagger.hilt.android.AndroidEntryPoint
import org.orbitmvi.orbit.viewmodel.observe

/**
 * The total sports chart: one bar per day, week, month or year since registration, as the host's
 * time dimension says (0 day, 1 week, 2 month, 3 year).
 */
@AndroidEntryPoint
class BleSportsTotalFragment : BleSportsTotalFragmentBase() {
    private lateinit var binding: SportChartBinding
    private val viewModel: SportsTotalViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SportChartBinding.inflate(inflater, container, false)
        viewModel.observe(viewLifecycleOwner, state = ::render, sideEffect = null)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onTimeDimension(KEY) { time -> load(time) }
    }

    private fun load(time: Int) = loadSportsBars(
        binding.chart, time, R.color.sports_chart_total,
        viewModel::getDayTotalList, viewModel::getWeekTotalList, viewModel::getMonthTotalList, viewModel::getYearTotalList,
    )

    private fun render(state: SportsTotalFragmentState) {
        binding.chart.updateData(state.data?.filterNotNull())
    }

    companion object {
        private const val KEY = "BleSportsTotalFragment.time_dimension"

        fun setTimeDimension(fm: FragmentManager, time: Int) = sendTimeDimension(fm, KEY, time)
    }
}

private const val TIME_DIMENSION = "time_dimension"

/**
 * Hands the time dimension to the chart fragment listening under [key] in [fm]; a fragment whose
 * view is not yet started gets the latest value once it is.
 */
internal fun sendTimeDimension(fm: FragmentManager, key: String, time: Int) =
    fm.setFragmentResult(key, bundleOf(TIME_DIMENSION to time))

/** Runs [load] with each time dimension the host sends under [key] while the view is started. */
internal fun Fragment.onTimeDimension(key: String, load: (Int) -> Unit) =
    parentFragmentManager.setFragmentResultListener(key, viewLifecycleOwner) { _, result ->
        load(result.getInt(TIME_DIMENSION))
    }

/** The bar style of a time dimension: a bar per day (0), week (1), month (2) or year (3). */
internal fun sportsBarStyle(time: Int, color: Int): BarChartStyle = when (time) {
    1 -> PeriodSportChart(color, color)
    2 -> YearSportChart(color, color)
    3 -> RandomSportChart(color, color)
    else -> TotalSportChart(color, color)
}

/**
 * Clears [chart], gives it the bar style of the time dimension in [colorRes] and asks for its bars
 * since registration: [week], [month] or [year] for 1, 2 or 3, [day] for any other dimension.
 */
internal fun Fragment.loadSportsBars(
    chart: LwkBleBarChart, time: Int, @ColorRes colorRes: Int,
    day: (Long, Long) -> Unit, week: (Long, Long) -> Unit, month: (Long, Long) -> Unit, year: (Long, Long) -> Unit,
) {
    chart.clear()
    chart.setStyle(sportsBarStyle(time, ContextCompat.getColor(requireContext(), colorRes)))
    val request = when (time) {
        1 -> week
        2 -> month
        3 -> year
        else -> day
    }
    request(AccountManager.getBaseTime(), System.currentTimeMillis())
}
