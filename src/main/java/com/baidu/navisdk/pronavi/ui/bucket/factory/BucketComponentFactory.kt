package com.baidu.navisdk.pronavi.ui.bucket.factory

import androidx.lifecycle.LifecycleOwner
import com.baidu.navisdk.pronavi.smallscreen.bucket.item.RGSSACESpeedItem
import com.baidu.navisdk.pronavi.smallscreen.bucket.item.RGSSIntervalSpeedItem
import com.baidu.navisdk.pronavi.truck.ui.bucket.item.TruckAvoidanceReminderView
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.bucket.config.RGBucketItemData
import com.baidu.navisdk.pronavi.ui.bucket.item.RGBucketBaseItem
import com.baidu.navisdk.pronavi.ui.bucket.item.concrete.LaneLineItem
import com.baidu.navisdk.pronavi.ui.bucket.item.concrete.ace.LightSpeedItem
import com.baidu.navisdk.pronavi.ui.bucket.item.concrete.parktip.BNNormalParkingTipPanel
import com.baidu.navisdk.pronavi.ui.bucket.item.concrete.speed.RGSpeedItem

/**
 * The bucket items by item id: 110 the truck's restriction reminder, 111 the lane line, 112 the speed, 113 the ACE
 * green-light speed, 114 the destination parking tip; the small screen's 53 the ACE speed and 54 the interval speed.
 */
class BucketComponentFactory : IRGBucketItemFactory {

    override fun createItem(uiContext: RGUiContext, itemData: RGBucketItemData, owner: LifecycleOwner): RGBucketBaseItem? {
        return when (itemData.id) {
            110 -> TruckAvoidanceReminderView(uiContext, itemData, owner)
            111 -> LaneLineItem(uiContext, itemData, owner)
            112 -> RGSpeedItem(uiContext, itemData, owner)
            113 -> LightSpeedItem(uiContext, itemData, owner)
            53 -> RGSSACESpeedItem(uiContext, itemData, owner)
            54 -> RGSSIntervalSpeedItem(uiContext, itemData, owner)
            114 -> BNNormalParkingTipPanel(uiContext, itemData, owner)
            else -> null
        }
    }
}
