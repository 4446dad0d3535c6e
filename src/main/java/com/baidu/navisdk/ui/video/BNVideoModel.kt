/*
 * Holds a video URL with mutable playback state; equality and hashing compare only url.
 */
package com.baidu.navisdk.ui.video

data class BNVideoModel(val url: String) {
    var position: Int = 0 // 播放位置
    var playing: Boolean = false // 是否正在播放
    var ended: Boolean = false // 是否已播放完
    var title: String = "" // 视频标题
    var visible: Boolean = true // 当前视频item是否可见
}
