package com.baidu.navisdk.pronavi.page

import android.os.Bundle
import com.baidu.navisdk.comapi.base.BNSubject

/**
 * The guidance page as the route-guide manager drives it besides its lifecycle: state events, the
 * page coming to top or going to the background, the app's foreground and background, and changes
 * of the subjects it observes.
 */
interface IRGPage {
    fun runState(event: String)

    fun onNavPageToTop(bundle: Bundle?)

    fun onNavPageToBackground()

    fun onForeground()

    fun onBackground()

    fun update(o: BNSubject?, type: Int, event: Int, arg: Any?)
}
