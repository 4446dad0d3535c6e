package com.baidu.navisdk.pronavi.smallscreen.flipdevice

/**
 * The flip device's handler that the small-screen context is set up with.
 */
class FlipDeviceHandler
