package com.talteno.phone.ui.blesports

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.talteno.phone.AppResources
import com.talteno.phone.base.BaseFragment2
import com.talteno.phone.databinding.MultiFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The sports home page that a ZallaBex record card's "more" opens: the today section in the first
 * fragment container of its layout, the total, ride, walk and step charts in the other four, the
 * header's day/week/month/year choice handed to the charts, a back button in the bottom bar.
 */
@AndroidEntryPoint
class BleZallaBexActivity : BleZallaBexActivityHiltBase() {
    private lateinit var binding: MultiFragmentBinding

    override fun getLayoutResId(): Int = AppResources.LayoutIds.multiFragment

    override fun getTitleBar(): BaseFragment2? = binding.firstFragment.getFragment<BaseFragment2>()

    override fun getThemeColor(): Int = Color.TRANSPARENT

    override fun initBinding(viewDataBinding: ViewDataBinding?) {
        this.binding = viewDataBinding as MultiFragmentBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyImmersiveStatusBar(this)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.firstFragment.id, BleSportsTodayFragment())
                .replace(binding.secondFragment.id, BleSportsTotalFragment())
                .replace(binding.thirdFragment.id, BleSportsRidingFragment())
                .replace(binding.fourthFragment.id, BleSportsWalkFragment())
                .replace(binding.fifthFragment.id, BleSportsTabFragment.newInstance())
                .commitNow()
        }
        binding.headerLayout.firstOption.isChecked = true
        loadTimeDimension(0)
        binding.headerLayout.optionGroup.setOnCheckedChangeListener { group, checkedId ->
            loadTimeDimension(group.findViewById<View>(checkedId).tag.toString().toInt())
        }
        binding.bottomBar.playButton.setOnClickListener { finish() }
    }

    private fun loadTimeDimension(time: Int) = supportFragmentManager.let {
        BleSportsTotalFragment.setTimeDimension(it, time)
        BleSportsRidingFragment.setTimeDimension(it, time)
        BleSportsWalkFragment.setTimeDimension(it, time)
        BleSportsTabFragment.setTimeDimension(it, time)
    }
}
