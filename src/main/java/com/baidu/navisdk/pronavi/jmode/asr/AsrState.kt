package com.baidu.navisdk.pronavi.jmode.asr

/**
 * The J-mode's speech recognition state: recognising (IN_ASR) or showing its notification.
 */
enum class AsrState { IN_ASR, SHOW_NOTIFICATION }
