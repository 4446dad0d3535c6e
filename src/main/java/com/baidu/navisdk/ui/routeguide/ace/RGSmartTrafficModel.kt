/*
 * Pairs an in-area flag with an AcePanelModel; both are private, immutable values.
 */
package com.baidu.navisdk.ui.routeguide.ace

data class RGSmartTrafficModel(
        private val isInArea: Boolean,
        private val panelData: AcePanelModel
)
