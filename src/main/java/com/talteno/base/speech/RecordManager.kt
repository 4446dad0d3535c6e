/*
 * Records microphone audio as PCM into a fixed file in the app's external files directory, through
 * one shared RecordManager instance. startRecord first asks for the record-audio permission. Once
 * it is granted, it starts recording on an IO coroutine, creating the PcmRecorder on first use.
 * stopRecording tells that same recorder to stop, and does nothing if no recording has ever
 * started.
 */
package com.talteno.base.speech

import androidx.fragment.app.FragmentActivity
import com.talteno.base.utils.LawkLogger
import com.talteno.base.utils.executeWithRecordAudioPermission
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RecordManager {
    private var recorder: PcmRecorder? = null

    fun startRecord(activity: FragmentActivity) {
        // The same file name is used for every recording.
        val outputFile = File(activity.getExternalFilesDir(null), "recording.pcm")
        LawkLogger.logWarn("AiuiTestActivity startRecord outputFile:"+outputFile.absolutePath)
        // If the permission is refused, the empty failReq leaves nothing started.
        activity.executeWithRecordAudioPermission(successReq = {
            GlobalScope.launch(Dispatchers.IO) {
                // The recorder is created once and reused by later recordings.
                if (recorder == null) {
                    recorder = PcmRecorder()
                }
                recorder?.recordToFile(outputFile)
                LawkLogger.logWarn("AiuiTestActivity startRecord outputFile:"+outputFile.absolutePath)
            }
        }, failReq = {
        })
    }

    fun stopRecording() {
        LawkLogger.logWarn("AiuiTestActivity stopRecording, before recorder="+recorder)
        recorder?.stopRecording()
        LawkLogger.logWarn("AiuiTestActivity stopRecording, after recorder="+recorder)

    }

    companion object {
        const val TAG = "RecordManager"

        @JvmStatic
        val instance: RecordManager = SingletonHolder.instance
    }

    /**
     * The holder creates the single RecordManager when instance is first read.
     */
    private object SingletonHolder {
        val instance = RecordManager()
    }
}
