package com.baidu.navisdk.pronavi.talos

import android.os.Message
import android.view.ViewGroup

/**
 * A guidance page component that shows a Talos page: the page's view goes into mainView (the
 * component's container), route-guide messages reach it (careAbout, receiveMsg), and it sends the
 * Talos page events; the map card events the Talos event center picks up go to the page as events.
 */
interface RGTalosCallback : TalosCallback {

    /** The component's log tag. */
    val mockTag: String
        get() = javaClass.simpleName

    /** The view the Talos page is shown in. */
    val mainView: ViewGroup?
        get() = getContainerView()

    fun getContainerView(): ViewGroup?

    fun careAbout(): IntArray?

    fun receiveMsg(msg: Message?)

    fun sendEvent(key: Int, eventName: String?, map: Map<String, Any>?)

    override fun onEvent(groupId: Int, event: String?, param: Map<String, Any>?) {
        sendEvent(groupId, event, param)
    }
}
