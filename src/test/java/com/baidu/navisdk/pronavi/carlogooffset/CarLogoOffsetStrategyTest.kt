package com.baidu.navisdk.pronavi.carlogooffset

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.framework.data.DataCenter
import com.baidu.navisdk.pageframe.store.BNModelStore
import com.baidu.navisdk.pronavi.carlogooffset.strategy.DefaultCarLogoOffsetStrategy
import com.baidu.navisdk.pronavi.carlogooffset.strategy.RGJModelOffsetStrategy
import com.baidu.navisdk.pronavi.jmode.vm.JModeViewModel
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.routeguide.RouteGuideConfig
import com.baidu.navisdk.ui.routeguide.control.RGControlManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The car-logo offset strategies: where the logo sits on the map for the page's state. */
@RunWith(RobolectricTestRunner::class)
class CarLogoOffsetStrategyTest {
    private val res = RuntimeEnvironment.getApplication().resources
    private val screenHeight = res.displayMetrics.heightPixels

    @After
    fun resetConfig() {
        RouteGuideConfig.getInstance().setCarLogoOffset(0, 0)
        RGControlManager.getInstance().setMapWidth(-1)
        RGControlManager.getInstance().setLandscapeMoveWidth(0)
    }

    @Test
    fun theDefaultStrategyLiftsTheLogoOrTakesTheConfiguredOffset() {
        val strategy = DefaultCarLogoOffsetStrategy()
        RGControlManager.getInstance().setMapWidth(1080)
        // light navigation (type 2): right of the map's middle by the height the caller gives
        assertEquals(840 to 0, strategy.getOffsetXY(2, 2, null, Bundle().apply { putInt("height", 300) }))
        // normal guidance sideways (direction 2) has no offset of its own
        assertNull(strategy.getOffsetXY(0, 2, null, null))
        // otherwise the logo is lifted by half the map's height less 152dp
        val lift = screenHeight / 2 - res.getDimensionPixelOffset(R.dimen.navi_dimens_152dp)
        assertEquals(0 to -lift, strategy.getOffsetXY(0, 1, null, null))
        // a configured offset takes its place
        RouteGuideConfig.getInstance().setCarLogoOffset(30, -200)
        assertEquals(30 to -200, strategy.getOffsetXY(0, 1, null, null))
    }

    @Test
    fun theJModeStrategyKeepsTheLogoClearOfItsPanels() {
        val strategy = RGJModelOffsetStrategy()
        RGControlManager.getInstance().setLandscapeMoveWidth(601)
        // landscape 2D: half the side panel's width to the right
        assertEquals(300 to 0, strategy.getOffsetXY(Configuration.ORIENTATION_LANDSCAPE, 2, null, null))
        // portrait 3D: above the J panel (as its view model reports it), the bottom bar and the 3D margin
        val uiContext = RGUiContext(Robolectric.buildActivity(Activity::class.java).get(), DataCenter.create(), BNModelStore())
        uiContext.getViewModel(JModeViewModel::class.java).setPanelHeight(400)
        val above = screenHeight - 400 - res.getDimensionPixelOffset(R.dimen.bnav_j_bottom_bar_height) -
            res.getDimension(R.dimen.navi_dimens_65dp)
        assertEquals(0 to (screenHeight / 2 - above).toInt(), strategy.getOffsetXY(Configuration.ORIENTATION_PORTRAIT, 1, uiContext, null))
    }
}
