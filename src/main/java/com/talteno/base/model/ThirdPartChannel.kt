package com.talteno.base.model

/**
 * Third-party sign-in channels, by the name the server knows them under.
 */
enum class ThirdPartChannel(val channelName: String) {
    WECHAT("wechat")
}
