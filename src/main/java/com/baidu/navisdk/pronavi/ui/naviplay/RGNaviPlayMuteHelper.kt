/*
 * Warns when navigation voice is switched into certain modes while the device's media stream is
 * silent. handleNaviPlaySwitch acts only for voice modes 0 and 3 with a non-null UI context. It
 * asks isLowVolume, which reads the stream volume from the system AudioManager. When that reports
 * silence, showVolumeLowTip posts a notification through RGControlManager.
 */
package com.baidu.navisdk.pronavi.ui.naviplay

import android.media.AudioManager
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.routeguide.control.RGControlManager
import com.baidu.navisdk.ui.util.ResUtils
import com.baidu.navisdk.util.common.LogModule

class RGNaviPlayMuteHelper {
    fun handleNaviPlaySwitch(voiceMode: Int, uiContext: RGUiContext?) {
        if (LogModule.PRO_NAV.isOpen()) {
            LogModule.PRO_NAV.e("RGNaviPlayMuteHelper", "handleNaviPlaySwitch: $voiceMode")
        }
        if (uiContext == null) {
            return
        }
        // Any other mode returns without checking the volume, so mode 1, for example, never shows
        // the tip even at zero volume.
        if (voiceMode == 0 || voiceMode == 3) {
            if (isLowVolume(uiContext)) {
                showVolumeLowTip()
            }
        }
    }

    private fun showVolumeLowTip() {
        RGControlManager.getInstance().newNotification(132).setPriority(100).setIcon(ResUtils.getDrawable(R.drawable.nsdk_notification_fail)).setTitle(ResUtils.getString(R.string.nsdk_string_rg_tts_volume_too_low)).show()
    }

    /**
     * Returns false for a missing context, for a service that is not an AudioManager, or for any
     * thrown error, so the tip is never shown when the volume cannot be read.
     */
    private fun isLowVolume(uiContext: RGUiContext?): Boolean {
        try {
            if (uiContext == null) {
                return false
            }
            val systemService = uiContext.getContext()?.getSystemService("audio")
            val audioManager = if (systemService is AudioManager) systemService else null
            if (audioManager != null) {
                // 3: AudioManager.STREAM_MUSIC
                val current = audioManager.getStreamVolume(3)
                if (LogModule.PRO_NAV.isOpen()) {
                    LogModule.PRO_NAV.e("RGNaviPlayMuteHelper", "isLowVolume current:$current")
                }
                // Only a volume of 0 counts as low; a volume of 1 already returns false.
                return current <= 0
            }
        } catch (ex: Throwable) {
            if (LogModule.PRO_NAV.isOpen()) {
                LogModule.PRO_NAV.e("RGNaviPlayMuteHelper", "isLowVolume Exception: $ex")
            }
        }
        return false
    }

    companion object
}
