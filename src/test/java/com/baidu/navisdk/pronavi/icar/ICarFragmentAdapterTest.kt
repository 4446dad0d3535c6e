package com.baidu.navisdk.pronavi.icar

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.framework.data.DataCenter
import com.baidu.navisdk.pageframe.store.BNModelStore
import com.baidu.navisdk.pronavi.icar.ui.fragment.RGICarFragmentAdapterComponent
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.base.RGUiFrame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The iCar fragment container in a page frame: the mask dims and takes taps while a fragment is in it. */
@RunWith(RobolectricTestRunner::class)
class ICarFragmentAdapterTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val uiContext = RGUiContext(activity, DataCenter.create(), BNModelStore())
    private val mask = FrameLayout(activity).apply { id = R.id.bnav_fragment_container_mask_layer }
    private val fragments = FrameLayout(activity).apply { id = R.id.bnav_fragment_container }
    private val root = FrameLayout(activity).apply {
        addView(mask)
        addView(fragments)
    }
    private val frame = object : RGUiFrame<RGUiContext>("RGTestUiFrame", uiContext, root, true) {
        override fun onCreate() {
            super.onCreate()
            refreshModules(uiContext.getOrientation(), "onCreate")
        }
    }

    private fun layout() {
        root.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 800, 600)
    }

    @Test
    fun theMaskDimsWhileAFragmentShows() {
        frame.addComponent(RGICarFragmentAdapterComponent(uiContext))
        frame.create()

        fragments.addView(View(activity))
        layout()
        assertNotNull(mask.background)
        assertTrue(mask.isClickable)

        fragments.removeAllViews()
        layout()
        assertNull(mask.background)
        assertFalse(mask.isClickable)
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, fragments.layoutParams.width)
        frame.destroy()
    }
}
