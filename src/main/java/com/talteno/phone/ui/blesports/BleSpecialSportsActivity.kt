/*
 * Shows BLE sport statistics for one sport mode and one time range. start packs the mode and range
 * into intent extras. onCreate reads them and puts the mode's fragment into the main container and
 * the best-record and record-part fragments into two more containers. It then checks the matching
 * radio button and pushes the range to the child fragments through loadTimeDimensionFragments.
 * After that, each radio change parses the button's tag and pushes the new range the same way.
 */
package com.talteno.phone.ui.blesports

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.talteno.phone.AppResources
import com.talteno.phone.base.BaseActivity
import com.talteno.phone.base.BaseFragment2
import com.talteno.phone.databinding.MainFragmentsBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BleSpecialSportsActivity : BleSpecialSportsActivityHiltBase() {
    private lateinit var binding: MainFragmentsBinding
    /**
     * Stays RIDE until onCreate reads the intent; getThemeColor and the fragment choice in
     * onCreate both depend on it.
     */
    private var sportMode: String = "RIDE"
    /**
     * Set only from the intent; later radio changes go straight to the fragments and leave this
     * field as it was.
     */
    private var timeDimension = 0

    override fun getLayoutResId(): Int = AppResources.LayoutIds.activityBleSpecialSports
    /**
     * Returns whatever fragment sits in the secondary container, which onCreate fills with
     * BleSportsRecordPartListFragment; calling it before initBinding throws because binding is
     * lateinit.
     */
    override fun getTitleBar(): BaseFragment2? = binding.secondaryFragmentContainer.getFragment<BaseFragment2>()
    override fun getThemeColor(): Int {
        // Any mode other than the four listed falls to defaultTitle; before onCreate reads the
        // intent it answers for RIDE.
        return when (sportMode) {
            "RIDE" -> AppResources.AppStrings.rideTitle
            "WALK" -> AppResources.AppStrings.walkTitle
            "STEP" -> AppResources.AppStrings.stepTitle
            "HEART_RATE" -> AppResources.AppStrings.heartRateTitle
            else -> AppResources.AppStrings.defaultTitle
        }
    }

    override fun initBinding(viewDataBinding: ViewDataBinding?) {
        // The cast throws if the binding passed in is null or of another type, so every later use
        // of binding depends on this succeeding.
        this.binding = viewDataBinding as MainFragmentsBinding
    }

    private fun replaceFragment(fragment: Fragment) {
        // Reordering lets the fragment manager optimise the replace; commit is asynchronous, so
        // the new fragment is attached later, not when this returns.
        supportFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .replace(AppResources.ViewIds.fragmentContainer, fragment)
            .commit()
    }

    private fun setupRadioGroupListener() {
        binding.radioGroup.optionGroup.setOnCheckedChangeListener { _, checkedId ->
            val radioButton = binding.root.findViewById<AppCompatRadioButton>(checkedId)
            // Each radio button's tag must hold integer text: a tag of "2" gives range 2, while
            // non-numeric text makes toInt throw.
            val time = radioButton.tag.toString()
            val timeDimension = time.toInt()
            loadTimeDimensionFragments(timeDimension)
        }
    }

    // 子Fragment加载新参数数据的核心方法
    private fun loadTimeDimensionFragments(time: Int) {
        // The same manager and range go to all four fragment types, whichever one onCreate
        // actually placed.
        supportFragmentManager.apply {
            BleSportsTotalFragment.setTimeDimension(this, time)
            BleSportsRidingFragment.setTimeDimension(this, time)
            BleSportsWalkFragment.setTimeDimension(this, time)
            BleSportsTabFragment.setTimeDimension(this, time)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding is used from the following lines on, so it has to be set during super.onCreate.
        super.onCreate(savedInstanceState)
        applyImmersiveStatusBar(this)
        intent?.extras?.let {
            // A missing key falls back to RIDE. HEART_RATE or any other mode places no fragment
            // below, though getThemeColor still gives it a title.
            sportMode = it.getString("sport_mode", "RIDE")
            timeDimension = it.getInt("time_dimension", 0)
        }
        // 根据运动类型替换对应的Fragment
        when (sportMode) {
            "RIDE" -> {
                binding.controlBar.timeText.setText(AppResources.AppStrings.rideLabel)
                replaceFragment(BleSportsRidingFragment())
            }

            "WALK" -> {
                binding.controlBar.timeText.setText(AppResources.AppStrings.walkLabel)
                replaceFragment(BleSportsWalkFragment())
            }

            "STEP" -> {
                binding.controlBar.timeText.setText(AppResources.AppStrings.stepLabel)
                replaceFragment(BleSportsTabFragment.newInstance())
            }

        }
        // Values 0 to 3 check one button; any other value checks none but is still sent to the
        // fragments. Checking here, before setupRadioGroupListener, means the listener does not
        // fire for the initial state, so the explicit call after it does that first load.
        when (timeDimension) {
            0-> binding.radioGroup.firstOption.isChecked=true
            1-> binding.radioGroup.secondOption.isChecked=true
            2-> binding.radioGroup.thirdOption.isChecked=true
            3-> binding.radioGroup.fourthOption.isChecked=true
        }
        loadTimeDimensionFragments(timeDimension)
        // These two containers are filled in every mode, including modes that got no main fragment
        // above.
        supportFragmentManager.beginTransaction()
            .replace(binding.primaryFragmentContainer.id, BleSportsBestRecordFragment.newInstance())
            .replace(binding.secondaryFragmentContainer.id, BleSportsRecordPartListFragment())
            .commit()
        // The control bar's play button closes the activity.
        binding.controlBar.playButton.setOnClickListener { finish() }
        setupRadioGroupListener()
    }

    companion object {
        fun start(
            context: Context,
            startTime: Long? = null,
            endTime: Long? = null,
            pageSize: Int? = 5,
            sportMode: String = "RIDE", // 传递运动类型参数
            timeDimension: Int = 0
        ) {
            // Of these extras this activity reads only sport_mode and time_dimension; a null start
            // or end time is stored as a null value.
            val intent = Intent(context, BleSpecialSportsActivity::class.java)
            intent.putExtras(
                bundleOf(
                    "start_time" to startTime,
                    "end_time" to endTime,
                    "page_size" to pageSize,
                    "is_set_fragment_result" to true,
                    "sport_mode" to sportMode, // 传递运动类型
                    "time_dimension" to timeDimension
                )
            )
            context.startActivity(intent)
        }
    }
}
