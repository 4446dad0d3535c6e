package com.baidu.navisdk.pronavi.logic.func.multimap.params

import android.os.Bundle
import com.baidu.navisdk.pronavi.logic.func.multimap.enums.D3MapType

/**
 * 当前切换时右屏要展示的3D地图信息
 *
 * @param d3MapType 3D地图类型
 * @param data 附加数据
 */
data class D3MapParams(val d3MapType: D3MapType = D3MapType.LANE,
                       val data: Bundle? = null)
