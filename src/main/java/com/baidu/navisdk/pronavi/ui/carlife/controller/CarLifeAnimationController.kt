package com.baidu.navisdk.pronavi.ui.carlife.controller

import android.view.View

/**
 * The CarLife screen's animations of the page's buttons: it keeps the exit button; the page runs on
 * no CarLife screen here, so nothing is animated.
 */
class CarLifeAnimationController private constructor() {

    companion object {
        private val INSTANCE = CarLifeAnimationController()

        @JvmStatic
        fun getInstance(): CarLifeAnimationController = INSTANCE
    }

    private var exitButton: View? = null

    fun setExitButton(view: View?) {
        exitButton = view
    }

    /** The guidance is quitting. */
    fun onQuitNavi() {
    }

    /** The quit notification shows. */
    fun onShowQuitNotification() {
    }

    /** Takes a button view to animate (the full-view button); nothing animates here. */
    fun initView(view: View) {
    }

    /** Shows the button's (the refresh button's) animation after a delay; nothing animates here. */
    fun delayShowAnimation(view: View) {
    }
}
