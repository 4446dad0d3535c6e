// Stand-in for the QQ Music OpenAPI demo helper (com.tencent.qqmusic.api.demo.ApiSample): play requests over a bound IQQMusicApi.
package com.tencent.qqmusic.api.demo

import android.os.Bundle
import com.tencent.qqmusic.third.api.contract.Data
import com.tencent.qqmusic.third.api.contract.IQQMusicApi
import com.tencent.qqmusic.third.api.contract.IQQMusicApiCallback

object ApiSample {

    /**
     * Asks the bound app to play [songs] (by mid) from [index]. [onPlaying] runs when the app
     * answers code 0. With no API bound, or an index outside the list, nothing is asked.
     */
    @JvmStatic
    fun playSongMidAtIndex(api: IQQMusicApi?, songs: List<Data.Song>, index: Int, onPlaying: (() -> Unit)?) {
        if (api == null || index !in songs.indices) return
        val params = Bundle()
        params.putStringArrayList("midList", ArrayList(songs.map { it.mid ?: "" }))
        params.putInt("index", index)
        api.executeAsync("playSongMidAtIndex", params, object : IQQMusicApiCallback.Stub() {
            override fun onReturn(result: Bundle) {
                if (result.getInt("code", -1) == 0) {
                    onPlaying?.invoke()
                }
            }
        })
    }
}
