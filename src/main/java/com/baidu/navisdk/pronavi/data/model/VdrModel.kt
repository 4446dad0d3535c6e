/*
 * Holds a VDR state pair (vdrState, vdrType) and a road-info holder, each created lazily on first
 * access. updateVdrData writes the pair in place and posts the shared VdrStateData only when at
 * least one value changed. Road info is set or cleared without any notification, so readers must
 * pull it through getVdrStartMiddleLowData.
 */
package com.baidu.navisdk.pronavi.data.model

import android.graphics.drawable.Drawable
import com.baidu.navisdk.framework.lifecycle.MainThreadLiveData
import com.baidu.navisdk.pageframe.store.data.BaseModel

class VdrModel : BaseModel() {

    /**
     * Renames the delegated property's getter so it does not clash on the JVM with getVdrLiveData
     * below.
     */
    @get:JvmName("vdrLiveDataLazy")
    private val vdrLiveData by lazy {
        MainThreadLiveData<VdrStateData>()
    }

    @get:JvmName("vdrStartMiddleLowDataLazy")
    private val vdrStartMiddleLowData by lazy {
        VdrRoadInfo()
    }

    @get:JvmName("vdrDataLazy")
    private val vdrData by lazy {
        VdrStateData()
    }

    fun getVdrLiveData() = vdrLiveData

    fun getVdrStartMiddleLowData() = vdrStartMiddleLowData

    fun getVdrData() = vdrData

    /**
     * Every argument defaults to null, so any field the caller omits is cleared, not kept.
     */
    fun updateVdrStartMiddleLowData(
        roadName: String? = null,
        nextRoadName: String? = null,
        nextTurnDrawable: Drawable? = null
    ) {
        vdrStartMiddleLowData.roadName = roadName
        vdrStartMiddleLowData.nextRoadName = nextRoadName
        vdrStartMiddleLowData.nextTurnDrawable = nextTurnDrawable
    }

    fun updateVdrData(vdrState: Int, vdrType: Int) {
        var isNeedUpdate = false
        // Each field is checked separately, but a change to both still posts only one
        // notification.
        if (vdrState != vdrData.vdrState) {
            vdrData.vdrState = vdrState
            isNeedUpdate = true
        }
        if (vdrType != vdrData.vdrType) {
            vdrData.vdrType = vdrType
            isNeedUpdate = true
        }
        if (isNeedUpdate) {
            vdrLiveData.value = vdrData
        }
    }

    /**
     * Same effect as calling updateVdrStartMiddleLowData with no arguments, and likewise posts
     * nothing.
     */
    fun clearVdrStartMiddleLowData() {
        vdrStartMiddleLowData.roadName = null
        vdrStartMiddleLowData.nextRoadName = null
        vdrStartMiddleLowData.nextTurnDrawable = null
    }

    /**
     * With defaults -1 and 0, a first updateVdrData(-1, 0) finds nothing changed and posts
     * nothing.
     */
    data class VdrStateData(
        var vdrState: Int = -1,
        var vdrType: Int = 0
    ) {
        override fun toString(): String {
            return "RGVdrData(vdrState=$vdrState, vdrType=$vdrType)"
        }
    }

    data class VdrRoadInfo(
        var roadName: String? = null,
        var nextRoadName: String? = null,
        var nextTurnDrawable: Drawable? = null
    ) {
        override fun toString(): String {
            return "VDRStartMiddleLowData(roadName=$roadName, nextRoadName=$nextRoadName, nextTurnDrawable=$nextTurnDrawable)"
        }
    }
}
