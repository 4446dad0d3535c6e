// Stand-in for the navigation SDK's widget zoom factor: a widget's scale in portrait and landscape.
package com.baidu.navisdk.model.datastruct

data class WidgetZoomFactor(val name: String, val port: Float, val land: Float)
