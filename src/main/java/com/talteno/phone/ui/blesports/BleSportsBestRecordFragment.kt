/*
 * Shows one of three best-record cards, for riding, walking or daily steps, chosen by the
 * "sport_mode" string in the hosting activity's intent extras. onCreateView reads that mode and
 * subscribes render to the view model's state. onViewCreated then sets the labels, section
 * visibility and backgrounds for that mode and asks the view model for the matching data. Each
 * state emission goes through render, which fills the shared text views and rebinds the section
 * click handlers. Any mode other than the three known strings requests no data and renders
 * nothing.
 */
package com.talteno.phone.ui.blesports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.talteno.base.utils.NumberFormatter
import com.talteno.base.utils.TimeFormatter
import com.talteno.phone.R
import com.talteno.phone.base.BaseFragment2
import com.talteno.phone.databinding.ItemStatsBinding
import app.sports.BestRecordState
import com.talteno.phone.ui.sports.viewmodel.SportsBestRecordViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.orbitmvi.orbit.viewmodel.observe

@AndroidEntryPoint
class BleSportsBestRecordFragment : BleSportsBestRecordFragmentHiltBase() {
    private lateinit var binding: ItemStatsBinding
    private val viewModel: SportsBestRecordViewModel by viewModels()
    /**
     * Stays "RIDE" when the activity has no extras or no "sport_mode" key, and must be set before
     * onViewCreated and render read it.
     */
    private var sportMode: String = "RIDE"

    /**
     * Each call replaces the view's earlier listener, so rebinding on every state emission leaves
     * only the latest record's sportId attached.
     */
    private fun bindSportClick(view: android.view.View, sportId: String?) {
        view.setOnClickListener {
            onSportClick(sportId, it)
        }
    }

    // Opens the record of the given sport; cards without a record do nothing
    private fun onSportClick(sportId: String?, view: android.view.View?) {
        sportId?.let {
            // The mode is passed along so the opened result screen matches the card the user
            // tapped.
            SportsResultLauncher.launch(requireContext(), it, 0L, sportMode)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        binding = ItemStatsBinding.inflate(inflater, container, false)
        // Read here rather than in onViewCreated because the state subscription and the setup
        // switch below both depend on it.
        activity?.intent?.extras?.let {
            sportMode = it.getString("sport_mode", "RIDE")
        }
        // Only state is observed; side effects are ignored because null is passed for them.
        viewModel.observe(viewLifecycleOwner, state = ::render, sideEffect = null)
        return binding.root
    }

    /**
     * Modes other than the three listed fall through silently, leaving the views as inflated.
     */
    private fun render(state: BestRecordState) {
        when (sportMode) {
            "RIDE" -> renderRide(state)
            "WALK" -> renderWalk(state)
            "STEP" -> renderStep(state)
        }
    }

    private fun renderRide(state: BestRecordState) {
        val record = state.ridingRecordData
        if (record != null) {
            binding.textView3.text = NumberFormatter.formatMetersToKm(record.bestDistance?.distance)
            binding.textView2.text = NumberFormatter.orDash(record.bestClimbing?.altitudeRising)
            // A missing or zero duration both show a dash: 0L fails the second check, so "--" is
            // shown instead of a formatted time.
            if (record.bestTime?.duration != null && record.bestTime?.duration != 0L) {
                binding.textView4.text = TimeFormatter.formatHms(record.bestTime.duration)
            } else {
                binding.textView4.text = "--"
            }
            // A null sportId still gets a listener, but onSportClick ignores the tap.
            bindSportClick(binding.section1Layout, record.bestDistance?.sportId)
            bindSportClick(binding.section2Layout, record.bestClimbing?.sportId)
            bindSportClick(binding.section3Layout, record.bestTime?.sportId)
        } else {
            binding.textView3.text = "--"
            binding.textView2.text = "--"
            binding.textView4.text = "--"
        }
    }

    /**
     * Reuses textView2 for the step count and textView10 for the date, since onViewCreated hides
     * sections 1 and 3 in this mode.
     */
    private fun renderStep(state: BestRecordState) {
        val item = state.maxStepNumber
        if (item != null) {
            // A stored count of 0 is treated like no record and shows a dash.
            binding.textView2.text = if (item.stepNumber == 0) {
                "--"
            } else {
                item.stepNumber.toString()
            }
            binding.textView10.text = TimeFormatter.formatDate(item.dateTime, "yyyy/MM/dd")
            // The early return skips the dash fallback below, which only applies when there is no
            // step item at all.
            return
        }

        binding.textView2.text = "--"
        binding.textView10.text = "--"
    }

    private fun renderWalk(state: BestRecordState) {
        val record = state.walkRecordData
        if (record != null) {
            // Mirrors renderRide but fills section 2 with the best step count instead of climbing.
            binding.textView3.text = NumberFormatter.formatMetersToKm(record.bestDistance?.distance)
            binding.textView2.text = NumberFormatter.orDash(record.bestStep?.stepNumber)
            if (record.bestTime?.duration != null && record.bestTime?.duration != 0L) {
                binding.textView4.text = TimeFormatter.formatHms(record.bestTime.duration)
            } else {
                binding.textView4.text = "--"
            }
            bindSportClick(binding.section1Layout, record.bestDistance?.sportId)
            bindSportClick(binding.section2Layout, record.bestStep?.sportId)
            bindSportClick(binding.section3Layout, record.bestTime?.sportId)
        } else {
            binding.textView3.text = "--"
            binding.textView2.text = "--"
            binding.textView4.text = "--"
        }
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model call in each branch picks which part of BestRecordState gets filled, so
        // it must match the branch render takes for the same mode.
        when (sportMode) {
            "RIDE" -> {
                binding.textView1.text = getString(R.string.ride_record_title)
                binding.textView6.text = getString(R.string.ride_card_label)
                binding.textView10.visibility = android.view.View.GONE
                binding.section1Layout.visibility = android.view.View.VISIBLE
                binding.section3Layout.visibility = android.view.View.VISIBLE
                viewModel.getRidingData()
                binding.section1Layout.setBackgroundResource(R.drawable.bg_ride_record_card)
                binding.section2Layout.setBackgroundResource(R.drawable.bg_ride_record_card)
                binding.section3Layout.setBackgroundResource(R.drawable.bg_ride_record_card)
            }

            "WALK" -> {
                binding.textView1.text = getString(R.string.walk_record_title)
                binding.textView6.text = getString(R.string.walk_card_label)
                binding.textView10.visibility = android.view.View.GONE
                binding.section1Layout.visibility = android.view.View.VISIBLE
                binding.section3Layout.visibility = android.view.View.VISIBLE
                viewModel.getWalkData()
                binding.section1Layout.setBackgroundResource(R.drawable.bg_walk_record_card)
                binding.section2Layout.setBackgroundResource(R.drawable.bg_walk_record_card)
                binding.section3Layout.setBackgroundResource(R.drawable.bg_walk_record_card)
            }

            "STEP" -> {
                // STEP mode reuses the walking title and walking backgrounds, and differs only in
                // its card label and in which views are visible.
                binding.textView1.text = getString(R.string.walk_record_title)
                binding.textView6.text = getString(R.string.step_card_label)
                binding.textView10.visibility = android.view.View.VISIBLE
                binding.section1Layout.visibility = android.view.View.GONE
                binding.section3Layout.visibility = android.view.View.GONE
                viewModel.getMaxStepNumber()
                // Backgrounds are set even on the two sections this branch hides, keeping every
                // section styled the same.
                binding.section1Layout.setBackgroundResource(R.drawable.bg_walk_record_card)
                binding.section2Layout.setBackgroundResource(R.drawable.bg_walk_record_card)
                binding.section3Layout.setBackgroundResource(R.drawable.bg_walk_record_card)
            }
        }
    }

    companion object {
        /**
         * Takes no arguments; the mode comes from the hosting activity's intent rather than from
         * fragment arguments.
         */
        fun newInstance(): BleSportsBestRecordFragment = BleSportsBestRecordFragment()
    }
}
