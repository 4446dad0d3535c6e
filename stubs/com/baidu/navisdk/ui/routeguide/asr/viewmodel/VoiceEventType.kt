// Stand-in for the navigation SDK's voice event types (ui.routeguide.asr.viewmodel): the stages of a voice interaction.
package com.baidu.navisdk.ui.routeguide.asr.viewmodel

enum class VoiceEventType {
    INVALID,
    START,
    RECOGNIZE,
    LISTEN,
    PLAY,
    RELISTEN,
    REJECT,
    MUTIPLY_PLAY,
    MUTIPLY_PLAY_END
}
