/*
 * Hosts BlePoiSearchFragment in a single container and slides the screen in from the bottom. It
 * fades it out again toward the bottom on finish. createIntent packs the caller's city, current
 * coordinates and city-limit flag into the extras. onCreate adds the fragment only on a fresh
 * start. getTitleBar reads the fragment back out of the same container.
 */
package com.talteno.phone.ui.blesports

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import com.baidu.mapapi.model.LatLng
import com.obraria.ainex.R
import com.talteno.phone.base.BaseActivity
import com.talteno.phone.base.BaseFragment2
import com.talteno.phone.databinding.FragmentContainerBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BlePoiSearchActivity : BlePoiSearchActivityBase() {

    private lateinit var binding: FragmentContainerBinding

    override fun getLayoutResId(): Int = R.layout.activity_ble_poi_search

    override fun getThemeColor(): Int = R.string.page_name_poi_search

    /**
     * Reads binding, so calling this before initBinding throws for an uninitialized
     * lateinit.
     */
    override fun getTitleBar(): BaseFragment2? {
        return binding.fragmentContainer.getFragment<BaseFragment2>()
    }

    override fun initBinding(viewDataBinding: ViewDataBinding?) {
        // A non-null cast; a null or differently typed binding throws here.
        binding = viewDataBinding as FragmentContainerBinding
    }

    override fun finish() {
        super.finish()

        // Runs after super.finish so that the exit animation replaces the default transition.
        overridePendingTransition(R.anim.anim_activity_enter_fade, R.anim.anim_view_exit_top2bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyImmersiveStatusBar(this)
        // On recreation the fragment manager restores the fragment itself; adding another one
        // would stack a duplicate.
        if (savedInstanceState == null) {
            // commitNow attaches the fragment synchronously, so getTitleBar can find it as soon as
            // onCreate returns.
            supportFragmentManager.beginTransaction().add(binding.fragmentContainer.id, BlePoiSearchFragment()).commitNow()
        }
        overridePendingTransition(R.anim.anim_view_enter_bottom2top, R.anim.anim_activity_exit_fade)
    }

    companion object {
        /**
         * The keys are "location_city", "current_location" and "is_city_limit"; the city may be
         * null.
         */
        fun createIntent(activity: Activity, locationCity: String?, currentLat: LatLng, isCityLimit: Boolean): Intent {
            return Intent(activity, BlePoiSearchActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        "location_city" to locationCity,
                        "current_location" to currentLat,
                        "is_city_limit" to isCityLimit
                    )
                )
            }
        }
    }
}
