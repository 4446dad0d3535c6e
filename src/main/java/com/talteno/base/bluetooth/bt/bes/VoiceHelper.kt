/*
 * A single shared object gates voice recording on a BtService supplied through setService. Until
 * setService is called, both methods only log and return. startRecord checks in order that the
 * service is present, connected and ready. When the decoder is not ready, it asks for decoder
 * configuration through ObservableHub and returns without recording, so the caller has to call
 * startRecord again later.
 */
package com.talteno.base.bluetooth.bt.bes

import app.bytes.BlueLog
import com.talteno.base.bluetooth.bt.bes.business.Observable.ObservableEvent
import com.talteno.base.bluetooth.bt.bes.business.Observable.ObservableHub
import com.talteno.base.bluetooth.bt.spp.bluetooth.BtService
import com.talteno.base.bluetooth.bt.spp.bluetooth.SppLog
import kotlin.jvm.JvmStatic

/**
 * 语音助手
 */
class VoiceHelper private constructor() {
  /**
   * getInstance always returns the one object created inside SingletonHolder.
   */
  companion object {
    @JvmStatic
    private val instance = SingletonHolder.getInstance()

    @JvmStatic
    fun getInstance(): VoiceHelper {
      return instance
    }

    private fun log(text: String) {
      SppLog.debug("LwkVoiceHelper,$text")
    }
  }

  private object SingletonHolder {
    private val instance = VoiceHelper()
    fun getInstance() = instance
  }

  private var mBtService: BtService? = null

  /**
   * 是否已建立spp连接
   */
  fun isConnected(): Boolean {
    return mBtService != null && mBtService!!.isConnected
  }

  fun setService(mBtService: BtService) {
    this.mBtService = mBtService
  }

  /**
   * 确保已经建立spp连接
   * 确保语音流已经配置
   */
  fun startRecord() {
    if (mBtService == null) {
      BlueLog.logVerbose("startRecord error. mBtService is null")
      return
    }
    if (mBtService == null || !mBtService!!.isConnected) {
      BlueLog.logVerbose("startRecord error. voice spp not connect.")
      return
    }
    // Posting GET_DECODER_CONFIG_BY_APP_SPP asks for the decoder setup over SPP. Recording does
    // not start on this call.
    if (mBtService == null || !mBtService!!.isReady()) {
      BlueLog.logVerbose("startRecord error. voice stream decoder is not ready.")
      ObservableHub.getInstance().post(
          ObservableEvent.GET_DECODER_CONFIG_BY_APP_SPP, null, null
      )
      return
    }
    if (mBtService != null) {
      mBtService!!.startRecording()
    }
  }

  /**
   * Unlike startRecord, this checks only that the service is present, not that it is connected.
   */
  fun stopRecord() {
    if (mBtService == null) {
      BlueLog.logVerbose("stopRecord error. mBtService is null")
      return
    }
    if (mBtService != null) {
      mBtService!!.stopRecording()
    }
  }
}
