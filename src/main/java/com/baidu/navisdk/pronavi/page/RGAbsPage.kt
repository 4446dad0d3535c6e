/*
 * Sets up a route-guidance page by choosing which UI frame and logic frame to build from the
 * navigator model. New-energy takes priority, then guide mode 3 (truck), then mode 2 (motor), and
 * everything else gets the car variant. Lifecycle, state and observer events go to the frame on
 * top of the frame stack, or to the main frame if the stack has none. A dynamic-UI API listener is
 * registered in onStart and removed in onDestroy. The three protected fields are passed into every
 * context, so they must be set before either factory method runs.
 */
package com.baidu.navisdk.pronavi.page

import android.os.Bundle
import android.widget.FrameLayout

import com.baidu.navisdk.apicenter.Result
import com.baidu.navisdk.framework.data.DataCenter
import com.baidu.navisdk.module.pronavi.model.BNavigatorModel
import com.baidu.navisdk.pageframe.store.BNModelStore
import com.baidu.navisdk.pageframe.store.ModelStore
import com.baidu.navisdk.pronavi.base.RGDefaultBaseUiFrame
import com.baidu.navisdk.pronavi.base.logic.RGBaseLogicFrame
import com.baidu.navisdk.pronavi.car.logic.RGCarLogicFrame
import com.baidu.navisdk.pronavi.car.ui.RGCarUiFrame
import com.baidu.navisdk.pronavi.car.CarUiContext
import com.baidu.navisdk.pronavi.logic.ProNaviLogicContext
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.motor.logic.RGMotorLogicFrame
import com.baidu.navisdk.pronavi.motor.ui.RGMotorUiFrame
import com.baidu.navisdk.pronavi.motor.MotorUiContext
import com.baidu.navisdk.pronavi.newenergy.logic.RGNewEnergyLogicFrame
import com.baidu.navisdk.pronavi.newenergy.ui.RGNewEnergyUiFrame
import com.baidu.navisdk.pronavi.newenergy.NewEnergyUiContext
import com.baidu.navisdk.pronavi.smallscreen.flipdevice.RGSmallScreenCarUiFrame
import com.baidu.navisdk.pronavi.smallscreen.uiframe.SmallScreenCarFrame
import com.baidu.navisdk.pronavi.state.RGUiStateFrame
import com.baidu.navisdk.pronavi.truck.logic.RGTruckLogicFrame
import com.baidu.navisdk.pronavi.truck.ui.RGTruckUiFrame
import com.baidu.navisdk.pronavi.truck.TruckUiContext
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.base.RGUiFrame
import com.baidu.navisdk.pronavi.util.MultiMapSizeUtil
import com.baidu.navisdk.comapi.base.BNSubject
import com.baidu.navisdk.module.dynamicui.DynamicUiManager
import com.baidu.navisdk.ui.routeguide.subview.OnRGSubViewListener
import com.baidu.navisdk.ui.util.TipTool
import com.baidu.navisdk.util.common.LogModule

open class RGAbsPage : AbsBNPage<RGUiStateFrame<*>, RGBaseLogicFrame>(), IRGPage {

    /**
     * When this is null, both factory methods fall back to the car variant, because isNewEnergy
     * becomes false and guideMode becomes 1.
     */
    @JvmField
    protected var mBNavigatorModel: BNavigatorModel? = null

    @JvmField
    protected var mRGSubViewListener: OnRGSubViewListener? = null

    /**
     * The same view is given both to each UI context and to the frame that wraps it.
     */
    @JvmField
    protected var mParentView: FrameLayout? = null

    /**
     * Does nothing when no UI frame is available.
     */
    override fun runState(event: String) {
        getTopUiFrame()?.uiContext?.runState(event)
    }

    /**
     * Returns null when there is no main UI context or it is not an RGUiContext.
     */
    protected fun execApi(apiUri: String): Result? {
        return getMainUiContext()?.execApi(apiUri)
    }

    /**
     * Always builds the small-screen car frame, whatever the guide mode. It gets a fresh
     * DataCenter and ModelStore but shares this page's logic frame. Throws if getActivity()
     * returns null.
     */
    private fun createFlipOuterScreenUiFrame(bundle: Bundle?): RGUiStateFrame<*> {
        val mSmallScreenCarUiFrame = RGSmallScreenCarUiFrame(
            SmallScreenCarFrame(
                getActivity()!!, DataCenter.create(), mBNavigatorModel, mRGSubViewListener,
                ModelStore(), mParentView, getLogicFrame()
            ), mParentView, bundle
        )
        return mSmallScreenCarUiFrame
    }

    /**
     * The new-energy check runs before the guide-mode checks. For example, isNewEnergy true with
     * guideMode 3 yields RGNewEnergyUiFrame, not the truck frame. A missing model gives mode 1,
     * which selects the car frame.
     */
    override fun createMainUIFrame(): RGUiStateFrame<*> {
        val isNewMode = mBNavigatorModel?.isNewEnergy() ?: false
        val guideMode = mBNavigatorModel?.getGuideMode() ?: 1
        val uiFrame: RGDefaultBaseUiFrame
        if (isNewMode) {
            uiFrame = RGNewEnergyUiFrame(
                NewEnergyUiContext(
                    getActivity()!!, DataCenter.create(), mBNavigatorModel, mRGSubViewListener,
                    ModelStore(), mParentView, getLogicFrame()
                ), mParentView
            )
        } else if (guideMode == 3) {
            uiFrame = RGTruckUiFrame(
                TruckUiContext(
                    getActivity()!!,
                    DataCenter.create(), mBNavigatorModel, mRGSubViewListener, ModelStore(),
                    mParentView, getLogicFrame()
                ), mParentView
            )
        } else if (guideMode == 2) {
            uiFrame = RGMotorUiFrame(
                MotorUiContext(
                    getActivity()!!, DataCenter.create(), mBNavigatorModel, mRGSubViewListener,
                    ModelStore(), mParentView, getLogicFrame()
                ), mParentView
            )
        } else {
            uiFrame = RGCarUiFrame(
                CarUiContext(
                    getActivity()!!, DataCenter.create(), mBNavigatorModel,
                    mRGSubViewListener, ModelStore(), mParentView, getLogicFrame()
                ), mParentView
            )
        }
        // Every variant has its common module initialised here, before the frame is returned to
        // the caller.
        uiFrame.initCommonModule()
        return uiFrame
    }

    // 优先取栈顶Frame，否则取主Frame
    protected fun getTopUiFrame(): RGUiFrame<*>? {
        // The first element of uiFrameStack counts as the top. If it is missing or not an
        // RGUiFrame, the main frame is used instead.
        val topUiFrame = uiFrameStack.firstOrNull()
        (topUiFrame as? RGUiFrame<*>)?.let {
            return it
        }
        (getMainUiFrame() as? RGUiFrame<*>)?.let {
            return it
        }
        return null
    }

    override fun onNavPageToTop(bundle: Bundle?) {
        getTopUiFrame()?.onNavPageToTop(bundle)
    }

    /**
     * Uses the same order of checks as createMainUIFrame, so the logic variant matches the UI
     * variant for the same model. The multi-window flag is read only once, when the logic frame is
     * created.
     */
    override fun createLogicFrame(): RGBaseLogicFrame {
        val isNewMode = mBNavigatorModel?.isNewEnergy() ?: false
        val multiWindowBuilder = MultiMapSizeUtil.isMultiWindow()
        val guideMode = mBNavigatorModel?.getGuideMode() ?: 1
        return if (isNewMode) {
            RGNewEnergyLogicFrame(
                ProNaviLogicContext(
                    getActivity()!!, DataCenter.create(),
                    BNModelStore(), multiWindowBuilder, mBNavigatorModel
                ),
            )
        } else if (guideMode == 3) {
            RGTruckLogicFrame(
                ProNaviLogicContext(
                    getActivity()!!, DataCenter.create(),
                    BNModelStore(), multiWindowBuilder, mBNavigatorModel
                ),
            )
        } else if (guideMode == 2) {
            RGMotorLogicFrame(
                ProNaviLogicContext(
                    getActivity()!!, DataCenter.create(),
                    BNModelStore(), multiWindowBuilder, mBNavigatorModel
                )
            )
        } else {
            RGCarLogicFrame(
                ProNaviLogicContext(
                    getActivity()!!, DataCenter.create(),
                    BNModelStore(), multiWindowBuilder, mBNavigatorModel
                )
            )
        }
    }

    /**
     * Each call builds a new outer-screen frame and passes it to showFrame with 0. The bundle is
     * handed on to that frame.
     */
    @JvmOverloads
    fun showFlipOuterScreenUiFrame(bundle:Bundle? = null) {
        // The bundle is formatted into the message only when PRO_NAV logging is enabled.
        if(LogModule.PRO_NAV.isEnabled()){
            LogModule.PRO_NAV.log("RGDefaultPage","showFlipOuterScreenUiFrame: $bundle")
        }
        showFrame(
            0,
            createFlipOuterScreenUiFrame(bundle)
        )
    }

    /**
     * The safe cast yields null if the base context is of another type.
     */
    override fun getLogicContext(): RGBaseLogicContext? {
        return super.getLogicContext() as? RGBaseLogicContext
    }

    /**
     * Callers such as execApi depend on this returning null, not throwing, when the type does not
     * match.
     */
    override fun getMainUiContext(): RGUiContext? {
        return super.getMainUiContext() as? RGUiContext
    }

    override fun onNavPageToBackground() {
        getTopUiFrame()?.onNavPageToBackground()
    }

    /**
     * Goes back from the outer-screen frame to the main frame.
     */
    fun showDefaultScreenUi() {
        if(LogModule.PRO_NAV.isEnabled()){
            LogModule.PRO_NAV.log("RGDefaultPage","showDefaultScreenUi: ")
        }

        switchMainUiFrame()
    }

    /**
     * The top frame is notified first, and then the tip foreground flag is cleared.
     */
    override fun onBackground() {
        getTopUiFrame()?.onBackground()
        TipTool.setIsForeground(false)
    }

    /**
     * Removes the listener registered under the same key in onStart.
     */
    override fun onDestroy() {
        super.onDestroy()
        DynamicUiManager.getInstance().unregisterApiListener("com_page_api")
    }

    /**
     * Mirrors onBackground: the frame is notified, then the tip foreground flag is set.
     */
    override fun onForeground() {
        getTopUiFrame()?.onForeground()
        TipTool.setIsForeground(true)
    }

    override fun onStart() {
        super.onStart()
        // The action data's key is used as the API URI, and the lambda's value is the Result from
        // execApi, which may be null.
        DynamicUiManager.getInstance().registerApiListener("com_page_api") {
            execApi(it.actionData.key)
        }
    }

    /**
     * Observer notifications reach only the current top frame; nothing is forwarded when there is
     * no frame.
     */
    override fun update(o: BNSubject?, type: Int, event: Int, arg: Any?) {
        getTopUiFrame()?.update(o, type, event, arg)
    }

    companion object

}
