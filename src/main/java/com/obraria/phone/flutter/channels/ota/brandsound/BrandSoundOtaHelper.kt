/*
 * Drives a firmware upgrade over a Bluetooth link through one shared OtaController and reports
 * progress, success or failure to a single BrandSoundCallback. startOta arms a watchdog thread,
 * opens a new BluetoothConnection and sets the file. From there the link and controller callbacks
 * chain the work: link ready leads to prepare, status 0 to startUpgrade, data requests to
 * sendNextData, and later statuses to progress, finish or error. The volatile state field is
 * shared with the watchdog, which fails the upgrade if the state stays -1 for about 60 seconds.
 * Writes to state that the watchdog depends on happen under the instance lock.
 */
package com.obraria.phone.flutter.channels.ota.brandsound

import android.bluetooth.BluetoothAdapter
import com.bluetrum.fota.abota.OtaController
import com.bluetrum.fota.bluetooth.BluetoothConnection
import com.bluetrum.fota.bluetooth.BluetoothLink
import com.bluetrum.fota.bluetooth.BluetoothListener
import com.talteno.base.utils.LawkLogger
import firmware.OtaFile
import java.util.Locale
import timing.OtaTimer

class BrandSoundOtaHelper : OtaController.Callback, BluetoothListener {

    companion object {

        @JvmStatic
        val instance : BrandSoundOtaHelper = SingletonInstance.instance
    }

    private object SingletonInstance {
        /**
         * The holder object creates the one instance when it is first accessed, which happens
         * through the companion's instance property.
         */
        val instance = BrandSoundOtaHelper()
    }

    private var bluetoothLink: BluetoothLink? = null

    private var otaController: OtaController? = null

    // 升级计时器
    private val timer = OtaTimer()

    private val tag = "BrandSoundOtaHelper"

    private var statusListener: BrandSoundCallback? = null

    // State (-): -9: 无效  -1: 已选择文件  -2: 升级出错  -3: 升级超时   -4：TWS未配对
    //                  0: 上传数据
    //       (+): 1: 升级成功
    @Volatile
    private var state = -9

    // 固件升级超时检测线程
    @Volatile
    private var checkThread: CheckOtaThread? = null

    // 日志打印时间
    private var lastLogTime: Long = 0

    private fun stopTimer() {
        timer.stop()
    }

    private fun updateUpgradeFlag(isUpgrading: Boolean) {

    }


    private fun reportError(errorCode: Int) {
        // Leaving state -1 also stops the watchdog from declaring a timeout.
        synchronized(this) { state = -2 }
        stopTimer()

        updateUpgradeFlag(false)

        // Any code not listed falls to the default description, and that text is what onFailure
        // receives.
        val errorDesc = when(errorCode) {
            1 -> "固件相同"
            2 -> "Key不对应"
            4097 -> "设备拒绝升级"
            11 -> "CRC错误"
            4099 -> "接收超时"
            4100 -> "TWS已断开，停止升级"
            4101 -> "DataReader错误"
            else -> "未知错误"
        }
        LawkLogger.logWarn(tag, String.format(Locale.getDefault(), "升级出错: %s , errorCode: %d", errorDesc, errorCode))

        statusListener?.onFailure(errorDesc)
    }

    /**
     * 传输数据进度回调
     *
     */
    private fun reportProgress(progress: Int) {
        updateProgressState(progress)

        statusListener?.onProgress(progress)

        // The first progress report moves state off -1, so the watchdog stops at its next wake
        // without timing out.
        synchronized(this) { state = 0 }
    }


    private fun updateProgressState(progress: Int) {
    }


    private fun startTimer() {

        timer.start(true)
        LawkLogger.logWarn(tag, "startAndShowTime ${timer.elapsed()}")
    }

    override fun onVersionReceived(version: Int) {
        LawkLogger.logWarn(tag, String.format("获取到固件版本号：%s",
            String.format(
            Locale.getDefault(),
            "版本号：%d.%d.%d.%d",
            version shr 12 and 0xF, version shr 8 and 0xF,
            version shr 4 and 0xF, version and 0xF)
            ))
    }

    /**
     * 可以在这里查看升级左右耳
     *
     * @param leftChannel 当前升级是否是左耳，否则为右耳
     */
    override fun onChannelReceived(leftChannel: Boolean) {
        val channel = if (leftChannel) "左耳" else "右耳"
        LawkLogger.logWarn(tag,"onReceiveChannel $channel")

    }

    override fun onDataRequested(data: ByteArray?) {
        // Each request from the device is answered by sending the next chunk; this relies on the
        // controller created in startOta.
        otaController!!.sendNextData()
    }

    override fun onStatusChanged(status: Int, value: Int) {
        // Status 2 arrives on every progress step, so its log is throttled to at most once per 10
        // seconds.
        if(status!=2){
            LawkLogger.logWarn(tag, "onStatusChanged status: $status value: $value")
        }else{
            // 传输数据进度回调， 打印log修改为10秒左右打印一次
            if(System.currentTimeMillis() - lastLogTime >10*1000){
                lastLogTime = System.currentTimeMillis()
                LawkLogger.logWarn(tag, "onStatusChanged status: $status value: $value")
            }

        }

        // Status codes outside 0 to 7 are ignored.
        when (status) {
            0 -> onReady()

            2 -> reportProgress(value)

            1 -> beginOta()

            3 -> pauseOta()

            4 -> continueOta()
            5 -> finishOta()
            6 -> awaitDeviceReboot()
            7 -> reportError(value)
        }

    }

    private fun awaitDeviceReboot() {
        // This only stops the timer: state is unchanged and the listener gets nothing, because
        // success is reported only on status 5.
        stopTimer()
        LawkLogger.logWarn(tag, "otaWaitFinish 数据传输完成")
        LawkLogger.logWarn(tag, "otaWaitFinish 请等待升级完成，设备将自动重启")

        updateUpgradeFlag(false)
    }

    private fun finishOta() {
        synchronized(this) { state = 1 }
        stopTimer()
        LawkLogger.logWarn(tag, "otaFinish 升级完成")

        updateUpgradeFlag(false)

        statusListener?.onSuccess()
    }

    private fun pauseOta() {
        timer.stop()
        LawkLogger.logWarn(tag, "otaPause 升级已暂停")
    }

    private fun continueOta() {
        timer.start(false)
        LawkLogger.logWarn(tag, "otaContinue 正在升级固件...")
    }


    private fun beginOta() {
        LawkLogger.logWarn(tag, "otaStart 正在升级固件...")
        updateUpgradeFlag(true)

        startTimer()
    }


    private fun onReady() {
        LawkLogger.logWarn(tag, "otaReady 准备就绪")

        val controller = otaController!!
        // Status 0 follows prepare, so the chain is link ready, then prepare, then status 0, then
        // startUpgrade.
        controller.startUpgrade()
    }


    override fun onTwsInfo(hasTws: Boolean, twsConnected: Boolean) {
        LawkLogger.logWarn(tag, "onReceiveTwsInfo isTws: $hasTws isTwsConnected: $twsConnected")
        if (hasTws) {
            if (twsConnected) {
                LawkLogger.logWarn(tag, "onReceiveTwsInfo 已连接左右镜腿")
            } else {
                LawkLogger.logWarn(tag, "onReceiveTwsInfo 未配对左右镜腿")

                // State becomes -4 whatever it was, which also stops the watchdog. The failure is
                // reported only if state was still -1, so a pairing problem found after progress
                // has begun gives no second report.
                val wasSelected = synchronized(this) {
                    val selected = this.state == -1
                    state = -4
                    selected
                }
                if (wasSelected) {
                    this.statusListener?.onFailure("设备左右镜腿未配对，请重开机设备并配对左右镜腿。")
                }
            }
        }
    }



    override fun onBluetoothReady() {
        LawkLogger.logWarn(tag, "onBluetoothReady")

        // Preparing waits for the link, so it runs here and not in startOta.
        otaController!!.prepare()
    }

    override fun onDataReceived(data: ByteArray?) {
        otaController!!.handleData(data)
    }

    private fun selectFile(filePath:String) {
        LawkLogger.logWarn(tag, "selectedFile filePath: $filePath" )

        val ota = OtaFile(filePath)
        otaController!!.setOtaFile(ota)
    }


    fun startOta(filePath: String?, mac: String?, otaStatusChange: BrandSoundCallback){
        LawkLogger.logWarn(tag, "startOta filePath: $filePath  mac: $mac" )
        statusListener = otaStatusChange

        // State -1 and the new thread are set under one lock, so the watchdog never sees the new
        // thread paired with an older state.
        val thread = CheckOtaThread()
        synchronized(this) {
            state = -1
            checkThread = thread
        }
        thread.start()

        val mAdapter = BluetoothAdapter.getDefaultAdapter()
        val device = mAdapter.getRemoteDevice(mac)

        LawkLogger.logWarn(tag, "startOta device mac: ${device.address}")
        // Any earlier link is closed, and the controller is replaced, before a new pair is wired
        // up for this device.
        bluetoothLink?.close()

        otaController = OtaController()
        otaController?.setCallback(this@BrandSoundOtaHelper)
        bluetoothLink = BluetoothConnection(device)
        otaController?.setConnection(bluetoothLink)
        bluetoothLink?.setListener(this@BrandSoundOtaHelper)

        bluetoothLink?.open()

        // filePath must be non-null, or this throws after the watchdog and link have already been
        // started.
        selectFile(filePath!!)

    }

    fun stopOta(){
        // The link is closed, the timer stopped and the watchdog released; the controller is left as it is.
        synchronized(this) {
            // Both changes make the watchdog exit at its next wake without reporting a timeout.
            state = -9
            checkThread = null
        }
        stopTimer()
        bluetoothLink?.close()

    }

    inner class CheckOtaThread : Thread() {

        var counter: Int =0
        override fun run() {

            // The thread sleeps 3 seconds per round and counts only while it is still the
            // registered thread and state is still -1. Twenty rounds take about 60 seconds; a
            // progress report after 9 seconds breaks the loop at the fourth wake.
            while (counter < 20) {
                LawkLogger.logWarn(tag, "CheckOtaThread count: $counter status: ${this@BrandSoundOtaHelper.state}")
                try {
                    Thread.sleep(3000)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                if (this@BrandSoundOtaHelper.checkThread === this && this@BrandSoundOtaHelper.state == -1) {
                    counter++
                } else {
                    break
                }

            }

            // 60秒之后还是初始化的状态，则判定升级超时
            val timedOut = synchronized(this@BrandSoundOtaHelper) {
                // The check is repeated under the lock so that progress or stopOta landing after
                // the last wake cannot be overwritten with -3.
                val current = this@BrandSoundOtaHelper.checkThread === this && this@BrandSoundOtaHelper.state == -1
                if (current) this@BrandSoundOtaHelper.state = -3
                current
            }
            if (timedOut) {
                LawkLogger.logError(tag, "CheckOtaThread error timeout" )

                // This callback runs on the watchdog thread, not on the main thread.
                statusListener?.onFailure("升级超时 :( ")
            } else {
                LawkLogger.logWarn(tag, "CheckOtaThread count: $counter status: ${this@BrandSoundOtaHelper.state}" )
            }


        }
    }
}
