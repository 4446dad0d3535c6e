/*
 * Opens the car page in iCar mode, in landscape, for each test and reaches its bottom button bar
 * by component name through the UI context's API center. Wherever a tap's result is posted, the
 * main looper is idled before reading it. The state machine's top state is reset after each test,
 * so a state set here does not carry over into the next test.
 */
package com.baidu.navisdk.pronavi.icar

import android.os.Looper
import android.view.View
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.Pages
import com.baidu.navisdk.pronavi.icar.ui.fixedbtn.view.RGBottomFixedBtnLayout
import com.baidu.navisdk.pronavi.icar.ui.fixedbtn.view.RGICarBottomFixedBtnView
import com.baidu.navisdk.pronavi.ui.buttoncollect.naviplay.RGNaviPlayView
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM
import com.baidu.navisdk.ui.routeguide.subview.OnRGSubViewListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

/** The iCar page's buttons (landscape, on a car machine's screen), as the car frame builds them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "land")
class ICarButtonsTest {
    /**
     * A new page is opened for every test, since JUnit creates one instance per test method.
     */
    private val controller = Pages.open(Pages.car().apply { isICar = true })

    @After
    fun close() {
        controller.pause().stop().destroy()
        RouteGuideFSM.getInstance().setTopState("")
    }

    private fun bottomBar(): RGBottomFixedBtnLayout =
        (Pages.uiContext().getApiCenter().getComponent("RGICarBottomFixedBtnComponent") as
            com.baidu.navisdk.uiframe.UiModule<*>).contentView as RGBottomFixedBtnLayout

    /**
     * Reads the drawable resource id that the button's icon was created from, using Robolectric's
     * drawable shadow.
     */
    private fun icon(itemId: Int): Int =
        shadowOf((bottomBar().getItemView(itemId) as RGICarBottomFixedBtnView).iconView.drawable).createdFromResId

    @Test
    fun theBottomBarShowsItsButtonsAndTheFullViewButtonSwitchesFullView() {
        // The bar holds five buttons, and item 1 starts with the full-view-mode icon.
        assertEquals(5, bottomBar().childCount)
        assertEquals(R.drawable.nsdk_drawable_common_ic_fullview_mode, icon(1))

        // The click's effect is posted, so the looper is idled before the icon is read again.
        bottomBar().getItemView(1)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.drawable.nsdk_drawable_common_ic_fullview_exit, icon(1))
    }

    @Test
    fun theNaviPlayButtonOpensTheVoiceModesAndAChoiceReachesTheHost() {
        val actions = ArrayList<Int>()
        // The host callback records each action as its type followed by arg2.
        Pages.uiContext().setViewCallback(object : OnRGSubViewListener {
            override fun onSubViewAction(type: Int, arg1: Int, arg2: Int, obj: Any?) {
                actions.add(type)
                actions.add(arg2)
            }
        })

        bottomBar().getItemView(4)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The latest popup window seen by the application shadow is the voice-mode list opened by
        // item 4.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        val modes = popup.contentView as RGNaviPlayView
        assertEquals(4, modes.childCount)

        modes.getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Choosing child 2 reports type 6 with arg2 equal to 2, the chosen child's index, and
        // closes the popup.
        assertEquals(listOf(6, 2), actions)
        assertFalse(popup.isShowing)
    }

    @Test
    fun theExitButtonLeavesTheDynamicLayer() {
        RouteGuideFSM.getInstance().setTopState("DynamicLayer")

        // With DynamicLayer on top, the exit button runs the event that leaves that layer, so it
        // is the last event run. No looper idling is needed before checking.
        bottomBar().getItemView(0)!!.performClick()

        assertEquals("退出动态图层状态", RouteGuideFSM.getInstance().runEvents.last())
    }
}
