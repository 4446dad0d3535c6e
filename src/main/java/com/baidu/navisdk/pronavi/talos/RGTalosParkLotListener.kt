/*
 * A listener with no event logic; it exposes its context as a property and has an empty companion.
 */
package com.baidu.navisdk.pronavi.talos

import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.talos.playground.container.BMTalosRootContainer

class RGTalosParkLotListener(val context: RGUiContext) : BMTalosRootContainer.OnEventListener {

    companion object
}
