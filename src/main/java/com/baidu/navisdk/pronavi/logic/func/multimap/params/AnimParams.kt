package com.baidu.navisdk.pronavi.logic.func.multimap.params

import android.animation.Animator
import com.baidu.navisdk.pronavi.logic.func.multimap.interfaces.AnimListener

/**
 * 动画参数
 *
 * @param time 动画时间
 * @param list 动画列表
 * @param listener 动画回调
 */
data class AnimParams(val time: Int = 0,
                      val list: ArrayList<@JvmSuppressWildcards Animator> = arrayListOf(),
                      val listener: AnimListener? = null)
