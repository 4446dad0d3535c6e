package com.baidu.navisdk.pronavi.jmode.asr

/**
 * The kind of the current voice packet: a plain voice, a virtual human with its recorded voice
 * (YE_YOU_YOU), or a digital human without one.
 */
enum class RGHumanType { YE_YOU_YOU, NORMAL, DIGITAL_HUMAN }
