package com.baidu.navisdk.pronavi

import android.app.Activity
import com.baidu.navisdk.framework.data.DataCenter
import com.baidu.navisdk.module.pronavi.model.BNavigatorModel
import com.baidu.navisdk.pageframe.store.BNModelStore
import com.baidu.navisdk.pronavi.base.logic.RGBaseLogicFrame
import com.baidu.navisdk.pronavi.car.logic.RGCarLogicFrame
import com.baidu.navisdk.pronavi.logic.ProNaviLogicContext
import com.baidu.navisdk.pronavi.motor.logic.RGMotorLogicFrame
import com.baidu.navisdk.pronavi.newenergy.logic.RGNewEnergyLogicFrame
import com.baidu.navisdk.pronavi.truck.logic.RGTruckLogicFrame
import org.robolectric.Robolectric

/**
 * Builds the guidance page's logic frame for a vehicle type as the page does (RGAbsPage.createLogicFrame:
 * new energy first, then guide mode 3 truck, 2 motorbike, else car), over a fresh ProNaviLogicContext,
 * and starts it.
 */
object PageFrames {

    fun build(model: BNavigatorModel, activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get(), store: BNModelStore = BNModelStore()): RGBaseLogicFrame {
        val context = ProNaviLogicContext(activity, DataCenter.create(), store, false, model)
        return when {
            model.isNewEnergy() -> RGNewEnergyLogicFrame(context)
            model.getGuideMode() == 3 -> RGTruckLogicFrame(context)
            model.getGuideMode() == 2 -> RGMotorLogicFrame(context)
            else -> RGCarLogicFrame(context)
        }
    }

    /** A created and started frame: its services are created (route-guide messages reach them) and started; its models are in store. */
    fun start(model: BNavigatorModel, store: BNModelStore = BNModelStore()): RGBaseLogicFrame {
        return build(model, store = store).apply {
            create()
            start()
        }
    }
}
