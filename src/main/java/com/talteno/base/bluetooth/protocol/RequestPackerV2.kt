/*
 * Turns a request into one byte frame with a 12-byte header, and passes received bytes to
 * VersionResponseParser. packRequest writes the header fields and then the payload into a buffer
 * sized to the header plus the payload. packSubPackagesRequest leaves chunking to SplitRequest,
 * using 450-byte chunks and a number taken from getMtu. That number comes from the companion's
 * sequence counter, which every instance shares and each getMtu call advances.
 */
package com.talteno.base.bluetooth.protocol

import app.bytes.ByteUtils
import com.talteno.base.bluetooth.protocol.responseparser.VersionResponseParser
import com.talteno.base.bluetooth.protocol.subpackage.SplitRequest
import com.talteno.base.utils.LawkLogger
import java.nio.ByteBuffer
import kotlin.jvm.JvmStatic

class RequestPackerV2 : PacketFactory {
    override fun onReceive(data: ByteArray) {
        VersionResponseParser.getInstance().onPacket(data)
    }

    override fun packSubPackagesRequest(
        module: Int,
        command: Int,
        data: ByteArray?,
        timeout: Long,
    ): RequestSession {
        return SplitRequest.create(module, command, getMtu(), timeout, data).setChunkSize(MAX_PAYLOAD_SIZE)
            .build()
    }

    override fun cancelSession(request: RequestSession) {

    }

    override fun getMtu(): Int {
        // Resetting at Int.MAX_VALUE keeps the post-increment from overflowing: a counter at
        // Int.MAX_VALUE returns 0 and leaves 1, so returned values run from 0 to Int.MAX_VALUE -
        // 1.
        if (sequence >= Int.MAX_VALUE) sequence = 0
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
            // A 5-byte payload gives a 17-byte frame; a null payload gives just the header.
            val len = HEADER_LENGTH + (data?.size ?: 0)
            val buffer = ByteBuffer.allocate(len)

            // Header: version, type, module, command, two params, 4-byte event id, 2-byte payload length
            buffer.put(2.toByte())
            // Each toByte keeps only the low 8 bits, so a value of 300 is written as 44.
            buffer.put(type.toByte())
            buffer.put(module.toByte())
            buffer.put(command.toByte())
            buffer.put(param1.toByte())
            buffer.put(param2.toByte())

            val eventBytes = ByteUtils.intToBytesLE(eventId)
            buffer.put(eventBytes)
            if(data != null){
                val byteArray = ByteUtils.shortToBytesBE(data.size)
                buffer.put(byteArray)
                buffer.put(data)
                LawkLogger.logWarn("packRequest>>>${module.toByte()},${command.toByte()},byteArray.size=${data.size}")
            }else{
                buffer.put(0.toByte())
                buffer.put(0.toByte())
                LawkLogger.logWarn("packRequest>>>${module.toByte()},${command.toByte()},byteArray.size=${0}")
            }
            val array = buffer.array()

            if (array.size != len) {
                throw BleException(-100, "allocate size is $len,data size is ${array.size}")
            }

            return BleRequest(module, command, 0, String(array), array, timeout)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure inside the try is rethrown as a BleException with code -100. This covers
            // the size check's own BleException, and a buffer overflow if a helper returns more
            // bytes than the header leaves room for.
            throw BleException(-100, "Ble pack request error:${e.message}")
        }
    }


    /**
     * Holds the single instance, created on first access; the companion's instance property reads
     * it from here.
     */
    private object InstanceHolder {
        private val INSTANCE = RequestPackerV2()
        fun getInstance(): RequestPackerV2 = RequestPackerV2.InstanceHolder.INSTANCE
    }

    companion object {
        const val HEADER_LENGTH = 12
        const val MAX_PAYLOAD_SIZE = 450

        var sequence = 0

        @JvmStatic
        val instance: RequestPackerV2 = InstanceHolder.getInstance()
    }


    private fun log(msg: String) {
        LawkLogger.logWarn("${RequestPackerV2::class.java.simpleName},$msg")
    }
}
