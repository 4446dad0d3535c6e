package com.baidu.navisdk.pronavi.ui.speed.helper

/**
 * The speed views' animation helper, made as SpeedAnimationHelper(speedView, innerView) and typed RealAnimationHelper:
 * the tree's helper with that constructor and those animations is BNACESpeedAnimationHelper.
 */
typealias SpeedAnimationHelper = BNACESpeedAnimationHelper

typealias RealAnimationHelper = BNACESpeedAnimationHelper
