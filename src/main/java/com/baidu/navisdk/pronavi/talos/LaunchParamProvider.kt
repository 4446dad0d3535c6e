package com.baidu.navisdk.pronavi.talos

import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.talos.playground.container.BMTalosRootContainer

/**
 * Registered under "ugc"; the event center's lifecycle methods never call it.
 */
class LaunchParamProvider(context: RGUiContext) : BMTalosRootContainer.OnEventListener
