package com.talteno.phone.ui.blesports

import android.graphics.Color
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.obraria.ainex.R
import com.obraria.mobile.databinding.ActivityBleCityWalkResultBinding
import com.talteno.phone.base.BaseFragment2
import com.talteno.phone.utils.ScreenshotHelper
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts the city-walk result fragment under a title bar; the title is the walk's address
 * (city_walk_addr, as CityWalkResultNavigator passes it). The fragment's share saves the page's
 * scroll view through takeScreenshot.
 */
@AndroidEntryPoint
class BleCityWalkResultActivity : BleCityWalkResultActivityBase() {
    private lateinit var binding: ActivityBleCityWalkResultBinding

    override fun getLayoutResId(): Int = R.layout.activity_ble_city_walk_result

    override fun getTitleBar(): BaseFragment2? = binding.fragmentContainer.getFragment<BaseFragment2>()

    override fun getThemeColor(): Int = R.string.city_walk_result_title

    override fun initBinding(viewDataBinding: ViewDataBinding?) {
        this.binding = viewDataBinding as ActivityBleCityWalkResultBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyImmersiveStatusBar(this)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, BleCityWalkResultFragment()).commitNow()
        }
        binding.layoutTitleBar.timeText.text =
            intent?.extras?.getString("city_walk_addr") ?: getString(R.string.city_walk_result_title)
        binding.layoutTitleBar.playButton.setOnClickListener { finish() }
    }

    /**
     * Saves the whole scrolled page as "screenshot_<name>.jpeg"; null when it could not be saved.
     */
    fun takeScreenshot(name: String): String? {
        val screenShot = ScreenshotHelper.captureViewGroup(binding.scrollView, Color.WHITE)
        return ScreenshotHelper.saveBitmap(this, screenShot, "screenshot_$name.jpeg", true)
    }
}
