package com.baidu.navisdk.pronavi.ui.bucket.factory

import androidx.lifecycle.LifecycleOwner
import com.baidu.navisdk.pronavi.truck.ui.bucket.item.TruckAvoidanceReminderView
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.bucket.config.RGBucketItemData
import com.baidu.navisdk.pronavi.ui.bucket.item.RGBucketBaseItem
import com.baidu.navisdk.pronavi.ui.bucket.item.concrete.LaneLineItem
import com.baidu.navisdk.pronavi.ui.bucket.item.concrete.parktip.BNNormalParkingTipPanel

/**
 * The bucket items by item id: 110 the truck's restriction reminder, 111 the lane line, 114 the
 * destination parking tip.
 */
class BucketComponentFactory : IRGBucketItemFactory {

    override fun createItem(uiContext: RGUiContext, itemData: RGBucketItemData, owner: LifecycleOwner): RGBucketBaseItem? {
        return when (itemData.id) {
            110 -> TruckAvoidanceReminderView(uiContext, itemData, owner)
            111 -> LaneLineItem(uiContext, itemData, owner)
            114 -> BNNormalParkingTipPanel(uiContext, itemData, owner)
            else -> null
        }
    }
}
