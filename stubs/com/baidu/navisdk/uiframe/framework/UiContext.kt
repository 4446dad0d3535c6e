// Stand-in for the navigation SDK's UI context type (uiframe.framework): the UI frame context every page context extends.
package com.baidu.navisdk.uiframe.framework

typealias UiContext = UiFrame
