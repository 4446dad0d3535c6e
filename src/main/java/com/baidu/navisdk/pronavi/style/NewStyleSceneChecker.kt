package com.baidu.navisdk.pronavi.style

import com.baidu.navisdk.util.common.LogModule

internal class NewStyleSceneChecker {
    /**
     * 更换条目对应的场景
     */
    private var supportSceneList: List<Int>? = null

    /**
     * 新样式条目，更新使用
     */
    private var newStyleItemMap: HashMap<String, in RGItemStyle>? = null

    /**
     * 获取新样式条目
     */
    fun getNewStyleItemMap() = newStyleItemMap

    /**
     * 判断给定场景是否受支持：任一场景列表为空即视为支持，否则需有交集
     */
    fun isSupportScenes(currentSceneList: List<Int>?): Boolean {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(
                "RGChangNewStyleItem", "isSupportScenes: "
            )
        }
        if (currentSceneList.isNullOrEmpty()) {
            return true
        }
        if (supportSceneList?.isEmpty() == true) {
            return true
        }
        // A null or empty currentSceneList, or an empty supportSceneList, means "no restriction". A null
        // supportSceneList matches no scene, so the result is false.
        for (sceneCode in currentSceneList!!) {
            if (supportSceneList?.contains(sceneCode) == true) {
                return true
            }
        }
        return false
    }

    companion object {

    }
}
