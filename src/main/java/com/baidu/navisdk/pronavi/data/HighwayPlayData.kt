package com.baidu.navisdk.pronavi.data

import android.os.Bundle

/**
 * What the page announces on entering a smart highway: the text to play.
 */
data class HighwayPlayData(val playText: String?) {

    companion object {
        /** Reads the text to play from the route planner's smart-highway info ("play_text"). */
        @JvmStatic
        fun parse(bundle: Bundle?): HighwayPlayData = HighwayPlayData(bundle?.getString("play_text"))

        /** The data the debug gate shows. */
        @JvmStatic
        fun createDefault(): HighwayPlayData = HighwayPlayData("您已进入智慧高速")
    }
}
