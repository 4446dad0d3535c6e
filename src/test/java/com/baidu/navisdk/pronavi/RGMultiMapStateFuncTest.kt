/*
 * The first test builds a minimal BNLogicFrame holding only the multi-map func and service. It
 * drives switchState and checks the map controller's screenState, the hdData bundle and
 * RGMultiMapStateM. The second test starts a full car frame sharing one store with a hand-made
 * RGUiContext. It checks that RGMultiMapStateViewVM's close-3D button reacts to the map state and
 * to other view models, and that clicking it returns to 2D.
 */
package com.baidu.navisdk.pronavi

import android.app.Activity
import android.view.View
import com.baidu.navisdk.comapi.mapcontrol.BNMapController
import com.baidu.navisdk.framework.data.DataCenter
import com.baidu.navisdk.module.pronavi.model.BNavigatorModel
import com.baidu.navisdk.pageframe.logic.BNLogicFrame
import com.baidu.navisdk.pageframe.store.BNModelStore
import com.baidu.navisdk.pronavi.data.model.RGMultiMapStateM
import com.baidu.navisdk.pronavi.data.vm.RGMultiMapStateViewVM
import com.baidu.navisdk.pronavi.jmode.asr.AsrState
import com.baidu.navisdk.pronavi.jmode.panel.PanelViewModel
import com.baidu.navisdk.pronavi.logic.ProNaviLogicContext
import com.baidu.navisdk.pronavi.logic.RGLogicContext
import com.baidu.navisdk.pronavi.logic.func.multimap.RGMultiMapStateFunc
import com.baidu.navisdk.pronavi.logic.service.mutilmap.RGMultiMapStateService
import com.baidu.navisdk.pronavi.logic.service.mutilmap.enums.MultiMapState
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.buttoncollect.fixed.FixedButtonCollect
import com.baidu.navisdk.ui.widget.expandlayout.BNExpandConstraintLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The multi-map service hands a switch of the map state to the multi-map func, which moves the map between 2D, 3D and split; the page's model follows. */
@RunWith(RobolectricTestRunner::class)
class RGMultiMapStateFuncTest {

    @Test
    fun switchesBetween2D3DAndSplit() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Null is passed as the navigator model, and the frame is built by hand so that only these
        // two parts are registered.
        val context: RGLogicContext = ProNaviLogicContext(activity, DataCenter.create(), BNModelStore(), false, null)
        val frame = object : BNLogicFrame<RGLogicContext>(context) {
            override fun initFunc() {
                registerFunc(RGMultiMapStateFunc(context))
            }

            override fun initService() {
                registerService(RGMultiMapStateService(context))
            }
        }
        // create registers the func and service through the overrides; the service is looked up
        // only after create and start, the same order PageFrames.start uses.
        frame.create()
        frame.start()
        val service = frame.getService<RGMultiMapStateService<RGLogicContext>>("RGMultiMapStateService")!!
        val map = BNMapController.getInstance().mapController
        // The state model is read from the context's store, where the func and service record each
        // switch.
        val model = context.getModel(RGMultiMapStateM::class.java)

        // switchState returns true when the state actually changes; repeating D3 at the end of
        // this block returns false.
        assertTrue(service.switchState(MultiMapState.D3))
        // The asserted screen states are 3 for D3, 2 for split and 0 for 2D.
        assertEquals(3, map.screenState)
        // The same value is mirrored into BNMapController's hdData bundle under the key
        // "screenState".
        assertEquals(3, BNMapController.getInstance().hdData.getInt("screenState"))
        assertEquals(MultiMapState.D3, model.mapCurrentTypeState.value!!.state)
        assertFalse(service.switchState(MultiMapState.D3))

        assertTrue(service.switchState(MultiMapState.SPLIT))
        assertEquals(2, map.screenState)
        assertTrue(model.isSplit3DMap())

        assertTrue(service.switchState(MultiMapState.D2))
        assertEquals(0, map.screenState)
        // After leaving the split for 2D, the model remembers SPLIT as the last state.
        assertEquals(MultiMapState.SPLIT, model.getLastState())
        assertTrue(model.is2DMap())
    }

    @Test
    fun theViewModelFollowsTheMapStateAndShowsTheClose3DButtonInTheSplitMap() {
        val store = BNModelStore()
        // One store is shared by the frame and the UI context, so the view model and the logic
        // side see the same RGMultiMapStateM; this is read back at the end.
        val frame = PageFrames.start(BNavigatorModel(1, false), store)
        val uiContext = RGUiContext(Robolectric.buildActivity(Activity::class.java).get(), DataCenter.create(), store)
        // The logic frame is set before the view model is requested, so onUserSwitchState can
        // reach the car frame's multi-map service.
        uiContext.logicFrame = frame
        val vm = uiContext.getViewModel(RGMultiMapStateViewVM::class.java)
        // An observer keeps the LiveData active so its value is computed; the lambda below treats
        // a still-null value as GONE.
        vm.close3DMapBtnVisible.observeForever {}
        val closeButton = { vm.close3DMapBtnVisible.value ?: View.GONE }

        // 3D through the car frame's multi-map service and func: 3D, no close button
        assertTrue(vm.onUserSwitchState(MultiMapState.D3))
        assertTrue(vm.is3DMapState() && !vm.isSplitMapState())
        assertEquals(View.GONE, closeButton())
        // the split map shows it
        assertTrue(vm.onUserSwitchState(MultiMapState.SPLIT))
        assertEquals(2, BNMapController.getInstance().mapController.screenState)
        assertTrue(vm.isSplitMapState())
        assertEquals(View.VISIBLE, closeButton())
        // an expanded button collection (portrait) or speech recognition hides it
        val buttons = uiContext.getViewModel(FixedButtonCollect::class.java).getState()
        // Opening the button collection hides the close button, and closing it brings the button
        // back.
        buttons.value = BNExpandConstraintLayout.State.OPEN
        assertEquals(View.GONE, closeButton())
        buttons.value = BNExpandConstraintLayout.State.CLOSE
        assertEquals(View.VISIBLE, closeButton())
        // The ASR state is left IN_ASR; the close button stays hidden, but the click below still
        // switches the map.
        uiContext.getViewModel(PanelViewModel::class.java).getAsrState().value = AsrState.IN_ASR
        assertEquals(View.GONE, closeButton())
        // the close button switches the map back to 2D
        vm.onClickClose3DMap(1)
        assertTrue(store.getModel(RGMultiMapStateM::class.java).is2DMap())
        assertEquals(0, BNMapController.getInstance().mapController.screenState)
        frame.destroy()
    }
}
