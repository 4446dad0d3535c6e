/*
 * An event listener with no members; its context argument is neither stored nor used.
 */
package com.baidu.navisdk.pronavi.talos

import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.talos.playground.container.BMTalosRootContainer

class MapListener(context: RGUiContext) : BMTalosRootContainer.OnEventListener {
}
