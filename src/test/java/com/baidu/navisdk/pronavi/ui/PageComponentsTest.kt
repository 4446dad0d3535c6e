package com.baidu.navisdk.pronavi.ui

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.baidu.navisdk.NavFeatureSwitch
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.apicenter.Result
import com.baidu.navisdk.framework.data.DataCenter
import com.baidu.navisdk.module.asr.AsrManager
import com.baidu.navisdk.pageframe.store.BNModelStore
import com.baidu.navisdk.pronavi.ui.base.RGUiComponent
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.base.RGUiFrame
import com.baidu.navisdk.pronavi.ui.sdk.RGSDKViewChangeComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Components of the guidance page in a UI frame: built in the frame's views on their trigger, addressed by func name. */
@RunWith(RobolectricTestRunner::class)
class PageComponentsTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val uiContext = RGUiContext(activity, DataCenter.create(), BNModelStore())
    private val root = FrameLayout(activity)

    // Builds its modules on "onCreate" once created, as the small-screen frame does.
    private val frame = object : RGUiFrame<RGUiContext>("RGTestUiFrame", uiContext, root, true) {
        override fun onCreate() {
            super.onCreate()
            refreshModules(uiContext.getOrientation(), "onCreate", "normal")
        }
    }

    @Test
    fun theSdkComponentIsBuiltInTheFrameAndStopsRecognitionWithoutXiaoDu() {
        NavFeatureSwitch.setAsrEnabled(false)
        try {
            val component = RGSDKViewChangeComponent(uiContext)
            frame.addComponent(component)
            frame.create()

            assertSame(root, component.containerView)
            assertTrue(AsrManager.getInstance().isStopped)
            assertFalse(AsrManager.getInstance().isEnabled)
            assertSame(component, uiContext.getApiCenter().getComponent("RGSDKComponent"))
        } finally {
            NavFeatureSwitch.setAsrEnabled(true)
            AsrManager.getInstance().setEnabled(true)
        }
    }

    @Test
    fun aComponentBuiltOnItsTriggerPutsItsViewInItsContainerAndAnswersItsApis() {
        val panelId = View.generateViewId()
        root.addView(FrameLayout(activity).apply { id = panelId })
        val content = TextView(activity)
        // built on RGNewQuitNaviComponent's trigger, answering its api 7006
        val component = object : RGUiComponent<RGUiContext>(uiContext) {
            override fun getFuncName() = "RGNewQuitNaviComponent"
            override fun initTriggers() = arrayOf("bottom_eta_init")
            override fun containerId() = panelId
            override fun createContentView(orientation: Int, parentModuleContentView: View?): View = content
            override fun execute(api: Api): Result? = if (api.id == 7006) Result.obtain().setData(true) else null
        }
        frame.addComponent(component)
        frame.create()
        frame.resume()
        assertNull(uiContext.getApiCenter().getComponent("RGNewQuitNaviComponent"))

        frame.refreshModules(uiContext.getOrientation(), "bottom_eta_init")

        assertSame(root.findViewById<View>(panelId), content.parent)
        assertEquals(Lifecycle.State.RESUMED, component.lifecycle.currentState)
        val api = uiContext.getApiCenter().getComponent("RGNewQuitNaviComponent").getApi(7006)
        assertTrue(api.getResult().getBoolean("resultA"))
        frame.destroy()
        assertNull(uiContext.getApiCenter().getComponent("RGNewQuitNaviComponent"))
    }
}
