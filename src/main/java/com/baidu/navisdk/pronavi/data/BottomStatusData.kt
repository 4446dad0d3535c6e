/*
 * Holds one bottom status as an immutable display type, its text and an optional callback for
 * ending a loading state.
 */
package com.baidu.navisdk.pronavi.data

import com.baidu.navisdk.module.pronavi.LoadingCallback

/**
 * 底部状态数据
 */
class BottomStatusData constructor(
    // 展示状态
    val showType: Int,
    // 展示文案
    val showText: String,
    // 结束loading回调
    val loadingCallback: LoadingCallback?
) {
    override fun toString(): String {
        return "RGBottomStatusData(showType=$showType, showText='$showText', loadingCallback=$loadingCallback)"
    }
}
