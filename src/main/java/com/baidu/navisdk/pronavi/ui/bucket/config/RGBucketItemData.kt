package com.baidu.navisdk.pronavi.ui.bucket.config

import com.baidu.navisdk.ui.widget.bucket.BNViewPriorityBucket

/**
 * One item of a button bucket: its item id (the factory builds the item by it), its priority in
 * the bucket (lower first), its type and the bucket side; the loading bucket sets bucketLocation.
 */
class RGBucketItemData(
    val id: Int,
    val priority: Int,
    val type: Int,
    val location: BNViewPriorityBucket.ItemLocation
) {
    var bucketLocation = 0

    /** Ids of the items this one goes with. */
    var dependIds: IntArray = IntArray(0)
        private set

    fun setDependIds(vararg ids: Int): RGBucketItemData {
        dependIds = ids
        return this
    }

    override fun toString(): String = "RGBucketItemData(id=$id, priority=$priority, type=$type, location=$location)"
}
