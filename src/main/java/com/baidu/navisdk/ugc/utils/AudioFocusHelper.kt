/*
 * Requests and releases transient audio focus on the music stream through the system AudioManager,
 * passing one shared listener to both calls, and maps the current vehicle setting to a string
 * code. Both focus methods return false when no AudioManager is available.
 */
package com.baidu.navisdk.ugc.utils

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager

import com.baidu.navisdk.module.vehiclemanager.VehicleManager

object AudioFocusHelper {

    /**
     * abandonAudioFocus matches the earlier request by listener instance, so both focus methods
     * must pass this same object.
     */
    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener { handleAudioFocusChange(it) }

    /**
     * 获取音频焦点。
     */
    fun requestAudioFocus2(mContext: Context): Boolean {
        val am = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager? ?: return false

        return am.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    @JvmStatic
    fun onFocusChange(focusChange: Int) = handleFocusChange(focusChange)

    /**
     * 根据当前车辆类型获取车型字符串
     */
    fun getVehicleType(): String {
        val vehicle = VehicleManager.getInstance().vehicle
        // Example: vehicle 1 with priority 1 gives "2", vehicle 1 with another priority gives "1",
        // 3 gives "3", and any other value gives "1".
        return when (vehicle) {
            1 -> {
                if (VehicleManager.getInstance().priority == 1) "2" else vehicle.toString()
            }
            3 -> vehicle.toString()
            else -> "1"
        }
    }

    /**
     * 释放音频焦点。
     */
    fun abandonAudioFocus(mContext: Context): Boolean {
        val am = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager? ?: return false

        return am.abandonAudioFocus(audioFocusListener) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    private fun handleFocusChange(focusChange: Int) {}

    private fun handleAudioFocusChange(focusChange: Int) {}
}
