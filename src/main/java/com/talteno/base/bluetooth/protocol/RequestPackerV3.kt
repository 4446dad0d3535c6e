/*
 * Builds request frames with a 13-byte header and passes received bytes to ProtocolParserV2, which
 * also drops a session when cancelSession is called. packRequest fills a buffer sized to the
 * header plus the payload. packSubPackagesRequest hands chunking to SplitRequest, with 450-byte
 * chunks and a number from getMtu, which advances the companion's shared sequence counter.
 */
package com.talteno.base.bluetooth.protocol

import app.bytes.BlueLog
import app.bytes.ByteUtils
import com.talteno.base.bluetooth.protocol.responseparser.ProtocolParserV2
import com.talteno.base.bluetooth.protocol.subpackage.SplitRequest
import java.nio.ByteBuffer
import kotlin.jvm.JvmStatic

class RequestPackerV3 : PacketFactory {
    override fun onReceive(data: ByteArray) {
        ProtocolParserV2.getInstance().onPacketReceived(data)
    }

    override fun packSubPackagesRequest(
        module: Int,
        command: Int,
        data: ByteArray?,
        timeout: Long,
    ): RequestSession {
        return SplitRequest.create(module, command, getMtu(), timeout, data).setChunkSize(MAX_PAYLOAD_SIZE).build()
    }

    override fun cancelSession(request: RequestSession) {
        ProtocolParserV2.getInstance().removeTask(request)
    }

    override fun getMtu(): Int {
        // The counter starts at 1 and wraps back to 1 at Int.MAX_VALUE, so 0 is never returned;
        // values run from 1 to Int.MAX_VALUE - 1.
        if (sequence >= Int.MAX_VALUE) sequence = 1
        return sequence++
    }

    override fun packRequest(
        type: Int,
        module: Int,
        command: Int,
        param1: Int,
        param2: Int,
        eventId: Int,
        data: ByteArray?,
        timeout: Long,
    ): BleRequest {
        try {
            // Thirteen bytes cover seven single-byte fields, the 4-byte event id and the 2-byte
            // length, so a 10-byte payload gives a 23-byte frame.
            val len = HEADER_LENGTH + (data?.size ?: 0)
            val buffer = ByteBuffer.allocate(len)

            // Header: version, 1, type, module, command, two params, 4-byte event id, 2-byte payload length
            buffer.put(2.toByte())
            buffer.put(1.toByte())
            buffer.put(type.toByte())
            buffer.put(module.toByte())
            buffer.put(command.toByte())
            buffer.put(param1.toByte())
            buffer.put(param2.toByte())

            val eventBytes = ByteUtils.intToBytesLE(eventId)
            buffer.put(eventBytes)
            BlueLog.logVerbose("packRequest>>>$module,$command,sessionId:$eventId,${data?.size}")

            if(data != null){
                // Unlike RequestPackerV2, the payload length goes through the little-endian
                // helper.
                val byteArray = ByteUtils.shortToBytesLE(data.size)
                buffer.put(byteArray)
                buffer.put(data)
                BlueLog.logVerbose("packRequest>>>$module,$command,byteArray.size=${data.size}")
            }else{
                buffer.put(0.toByte())
                buffer.put(0.toByte())
                BlueLog.logVerbose("packRequest>>>$module,$command,byteArray.size=${0}")
            }
            val array = buffer.array()
            if (array.size != len) {
                throw BleException(-100, "allocate size is $len,data size is ${array.size}")
            }
            BlueLog.logVerbose("packRequest>>>$module,$command,sessionId:$eventId,dataStr:${data?.let { String(it) } ?: ""}")
            // The request keeps the caller's eventId and, as text, only the payload rather than
            // the whole frame; the text is empty when data is null.
            return BleRequest(module, command, eventId, data?.let { String(it) } ?: "", array, timeout)
        } catch (e: Exception) {
            e.printStackTrace()
            // Every exception inside the try, the size check's BleException included, surfaces as
            // a BleException with code -100.
            throw BleException(-100, "Ble pack request error:${e.message}")
        }
    }

    private object InstanceHolder {
        private val INSTANCE = RequestPackerV3()
        fun getInstance(): RequestPackerV3 = RequestPackerV3.InstanceHolder.INSTANCE
    }

    companion object {
        const val HEADER_LENGTH = 13
        const val MAX_PAYLOAD_SIZE = 450

        var sequence = 1

        @JvmStatic
        val instance: RequestPackerV3 = InstanceHolder.getInstance()
    }

    private fun log(msg:String){
        BlueLog.logVerbose("${RequestPackerV3::class.java.simpleName},$msg")
    }
}
