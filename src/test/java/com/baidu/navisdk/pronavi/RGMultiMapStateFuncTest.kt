package com.baidu.navisdk.pronavi

import android.app.Activity
import com.baidu.navisdk.comapi.mapcontrol.BNMapController
import com.baidu.navisdk.framework.data.DataCenter
import com.baidu.navisdk.pageframe.logic.BNLogicFrame
import com.baidu.navisdk.pageframe.store.BNModelStore
import com.baidu.navisdk.pronavi.data.model.RGMultiMapStateM
import com.baidu.navisdk.pronavi.logic.ProNaviLogicContext
import com.baidu.navisdk.pronavi.logic.RGLogicContext
import com.baidu.navisdk.pronavi.logic.func.multimap.RGMultiMapStateFunc
import com.baidu.navisdk.pronavi.logic.service.mutilmap.RGMultiMapStateService
import com.baidu.navisdk.pronavi.logic.service.mutilmap.enums.MultiMapState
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
        val context: RGLogicContext = ProNaviLogicContext(activity, DataCenter.create(), BNModelStore(), false, null)
        val frame = object : BNLogicFrame<RGLogicContext>(context) {
            override fun initFunc() {
                registerFunc(RGMultiMapStateFunc(context))
            }

            override fun initService() {
                registerService(RGMultiMapStateService(context))
            }
        }
        frame.create()
        frame.start()
        val service = frame.getService<RGMultiMapStateService<RGLogicContext>>("RGMultiMapStateService")!!
        val map = BNMapController.getInstance().mapController
        val model = context.getModel(RGMultiMapStateM::class.java)

        assertTrue(service.switchState(MultiMapState.D3))
        assertEquals(3, map.screenState)
        assertEquals(3, BNMapController.getInstance().hdData.getInt("screenState"))
        assertEquals(MultiMapState.D3, model.mapCurrentTypeState.value!!.state)
        assertFalse(service.switchState(MultiMapState.D3))

        assertTrue(service.switchState(MultiMapState.SPLIT))
        assertEquals(2, map.screenState)
        assertTrue(model.isSplit3DMap())

        assertTrue(service.switchState(MultiMapState.D2))
        assertEquals(0, map.screenState)
        assertEquals(MultiMapState.SPLIT, model.getLastState())
        assertTrue(model.is2DMap())
    }
}
