/*
 * Immutable record of one voice UI event: its type, optional texts and view, and a volume that
 * defaults to zero.
 */
package com.baidu.navisdk.ui.routeguide.asr.viewmodel

import android.view.View

/**
 * @Description voice view event
 */
data class VoiceEvent(
    val type: VoiceEventType,
    val mainText: String? = null,
    val multiPlayListenText: String? = null,
    val view: View? = null,
    val volume: Int = 0,
    val hintText: String? = null
) {
    /**
     * The output is labelled Event, not VoiceEvent, and includes every field, the view among them.
     */
    override fun toString(): String =
        "Event(type=$type, mainText=$mainText, multiPlayListenText=$multiPlayListenText, view=$view, volume=$volume, hintText=$hintText)"
}
