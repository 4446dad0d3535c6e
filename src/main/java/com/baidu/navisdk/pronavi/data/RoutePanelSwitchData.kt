package com.baidu.navisdk.pronavi.data

import android.os.Bundle

/**
 * The route-switch panel's data: the switch message's bundle as the route-switch model holds it,
 * and what the route-switch notice shows and says, read from it ("switch_type", "select_method",
 * "voice_text", "title", "tts_type", "notification_style", "image_url"; absent numbers are 0).
 */
class RoutePanelSwitchData(val bundle: Bundle) {

    val switchType: Int = bundle.getInt("switch_type")
    val selectMethod: Int = bundle.getInt("select_method")
    val voiceText: String? = bundle.getString("voice_text")
    var title: String? = bundle.getString("title")
    val ttsType: Int = bundle.getInt("tts_type")
    val notificationStyle: Int = bundle.getInt("notification_style")
    val imageUrl: String? = bundle.getString("image_url")

    override fun toString(): String {
        return "RoutePanelSwitchData(bundle=$bundle)"
    }

    companion object {
        fun fromBundle(bundle: Bundle): RoutePanelSwitchData = RoutePanelSwitchData(bundle)
    }
}
