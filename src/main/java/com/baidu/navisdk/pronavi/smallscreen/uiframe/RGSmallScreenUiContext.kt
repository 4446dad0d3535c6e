package com.baidu.navisdk.pronavi.smallscreen.uiframe

/**
 * The UI context of the small-screen (flip device outer screen) guidance page: the car frame context
 * that the page builds for it (SmallScreenCarFrame), which its frame and states take as their context.
 */
typealias RGSmallScreenUiContext = SmallScreenCarFrame
