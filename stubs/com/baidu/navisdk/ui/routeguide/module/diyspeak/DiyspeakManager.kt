// Stand-in for the navigation SDK's custom voice-announcement (DIY speak) manager: counts the guidance starts it is told of; no custom announcement is played here.
package com.baidu.navisdk.ui.routeguide.module.diyspeak

class DiyspeakManager {
    companion object {
        @Volatile
        var enterNaviCount = 0
            private set

        fun onEnterNavi() {
            enterNaviCount++
        }
    }
}
