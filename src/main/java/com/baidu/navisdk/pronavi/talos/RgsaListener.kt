package com.baidu.navisdk.pronavi.talos

import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.talos.playground.container.BMTalosRootContainer

/**
 * 暂无业务逻辑
 */
class RgsaListener(context: RGUiContext) : BMTalosRootContainer.OnEventListener {
}
