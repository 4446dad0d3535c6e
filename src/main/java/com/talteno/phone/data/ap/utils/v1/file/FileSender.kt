/*
 * Uploads one file over a TCP connection and can resume from an offset the server gives. run()
 * fires the start event, opens the socket with init(), then calls finishUpload(). finishUpload
 * sends a framed JSON header and reads a reply whose "position" sets the resume offset. It then
 * streams the file from that offset, closes the write side and reads a final JSON reply whose
 * "code" picks success or failure. uploadChunk() closes the connection, and run calls it only when
 * an exception escapes.
 */
package com.talteno.phone.data.ap.utils.v1.file

import response.ResponseReader
import com.talteno.base.utils.FileUtil
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.data.ap.utils.v1.file.bean.LwkFileInfo
import com.talteno.phone.data.ap.utils.v1.protocol.ContentType
import com.talteno.phone.data.ap.utils.v1.protocol.MessageCodec
import org.json.JSONObject
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.io.PushbackInputStream
import java.io.RandomAccessFile
import java.net.Socket
import java.nio.ByteBuffer

class FileSender(private val ip: String, private val port: Int, val mFileInfo: LwkFileInfo) :
    BaseTransfer() {
    private var outputStream: OutputStream? = null
    private var inputStream: InputStream? = null
    private var socket: Socket? = null
    /**
     * Read only once, at the start of run, so setting it after the upload has begun does not stop
     * it.
     */
    private var cancelled: Boolean = false
    /**
     * Loop flag for the send loop; it turns false when the file read returns -1.
     */
    private var transferring: Boolean = true

    private fun logInfo(s: String) {
        LawkLogger.logDebug(FileSender::class.java.simpleName + "," + s)
    }

    private fun logDebug(s: String) {
        LawkLogger.logWarn(FileSender::class.java.simpleName + "," + s)
    }

    fun onPrepare() {

    }

    fun onFinish() {
    }

    fun cancel2() {
        cancelled = true
    }

    /**
     * When ip is empty or port is 0, it reports failure and leaves socket null, which run checks
     * before uploading. Connecting can throw, and run catches that.
     */
    override fun init() {
        if (ip.isEmpty() || port == 0) {
            val error = TransferError.SOCKET_IP_PORT_ERROR
            onFailure(error.code, error.message, mFileInfo)
            return
        }
        socket = Socket(ip, port).apply {
            tcpNoDelay = false
            // Reads of server replies throw a timeout after 30 s without data.
            soTimeout = TIMEOUT_MS
        }
        outputStream = socket?.getOutputStream()
        inputStream = socket?.getInputStream()
    }

    override fun finishUpload() {
        val file = File(mFileInfo.filePath)
        mFileInfo.run {
            fileSize = file.length()
            fileName = file.name
        }
        var input: PushbackInputStream? = null
        var randomAccessFile: RandomAccessFile? = null
        try {
            LawkLogger.logWarn("file:" + file.absolutePath)
            LawkLogger.logWarn("ip:" + ip)
            LawkLogger.logWarn("port:" + port)
            val totalSize = file.length()
            val jsonObject = JSONObject()
            jsonObject.put("fileName", mFileInfo.fileName)
            jsonObject.put("fileSize", totalSize)
            jsonObject.put("fileType", mFileInfo.fileType)
            jsonObject.put("md5", FileUtil.getPartialMd5(file, 100))
            LawkLogger.logWarn("jsonObject:" + jsonObject)
            val body = jsonObject.toString().toByteArray(Charsets.UTF_8)
            // Frame layout is two fixed bytes, one content-type byte, four bytes of body length,
            // then the body. A 50-byte body gives a 57-byte frame.
            val byteBuffer = ByteBuffer.allocate(4 + 3 + body.size)
            byteBuffer.put(1.toByte())
            byteBuffer.put(2.toByte())
            byteBuffer.put(ContentType.JSON.code.toByte())
            byteBuffer.put(MessageCodec.intToBytes(body.size))
            byteBuffer.put(body)
            outputStream?.write(byteBuffer.array())
            outputStream?.flush()
            // One wrapper serves both replies, so any bytes it holds back after the first read
            // stay available for the second.
            input = PushbackInputStream(inputStream)
            val responseOne = ResponseReader.readResponse(input)
            LawkLogger.logWarn("response=" + responseOne)
            var position = 0L
            // With no reply the upload starts at offset 0. A reply without "position" throws, and
            // run reports that as an unknown error.
            if (null != responseOne) {
                val jsonObjectOne = JSONObject(responseOne)
                position = jsonObjectOne.getLong("position")
                mFileInfo.position = position
            }

            randomAccessFile = RandomAccessFile(file, "r")
            // If the server reports 1048576 bytes of a 3 MB file, the seek skips them and the loop
            // sends the remaining 2 MB in four 512 KB reads.
            randomAccessFile.seek(position)
            val buffer = ByteArray(BUFFER_SIZE_LARGE)

            transferring = true
            var lastProgressTime = System.currentTimeMillis()

            while (transferring) {

                val bytesRead = randomAccessFile.read(buffer)
                if (bytesRead == -1) {
                    transferring = false
                } else {
                    // A failed write is retried once if the socket still reports connected. A
                    // second failure propagates to run.
                    try {
                        outputStream?.write(buffer, 0, bytesRead)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        if (socket?.isConnected == true) {
                            outputStream?.write(buffer, 0, bytesRead)
                        }
                    }
                    // Starts at the resume offset, so on completion it equals the file length.
                    position += bytesRead
                }
                // 进度回调（每500ms更新）
                val currentTime = System.currentTimeMillis()
                // Progress is sent at most once every 500 ms; the call after the loop always sends
                // the final value.
                if (currentTime - lastProgressTime > 500) {
                    onProgress(mFileInfo, position, totalSize)
                    lastProgressTime = currentTime
                }
            }
            outputStream?.flush()
            // Signals end of data to the server while the input side stays open for the final
            // reply.
            socket?.shutdownOutput()
            onProgress(mFileInfo, position, totalSize)
            // A size mismatch fires onFailure, yet the final reply is still read, so a second
            // callback can follow.
            if (position == file.length()) {
                LawkLogger.logWarn("缓冲完成")
            } else {
                val error = TransferError.TRANSFER_SIZE_ERROR
                onFailure(error.code, error.message, mFileInfo)

                LawkLogger.logWarn("上传断开，已上传 $position, 剩余 ${totalSize - position}")
            }
            // Code 0 means success; any other code fails with the server's "msg". A null reply
            // fires neither callback.
            val response = ResponseReader.readResponse(input)
            LawkLogger.logWarn("result=$response")
            if (null != response) {
                val jsonObject = JSONObject(response)
                val code = jsonObject.getInt("code")
                mFileInfo.result = code
                if (code == 0) {
                    LawkLogger.logWarn("上传完成")
                    onSuccess(mFileInfo)
                } else {
                    onFailure(code, jsonObject.getString("msg"), mFileInfo)
                }

            }
        } finally {
            // Closing the wrapper also closes the socket input stream, which in Java closes the
            // socket.
            input?.close()
            randomAccessFile?.close()
        }
    }

    /**
     * Closes the streams and the socket; each step is skipped if it was never opened.
     */
    override fun uploadChunk() {
        outputStream?.close()
        inputStream?.close()
        socket?.close()

        LawkLogger.logWarn("FileSender finish,this= ${this}")
    }

    /**
     * On any exception it closes the connection and reports an unknown error. A failure from init
     * has already been reported before the null-socket return.
     */
    override fun run() {
        logDebug("发送文件开始执行")
        if (cancelled) {
            return
        }
        try {
            onTransferStart()
            init()
            if (socket == null) return
            finishUpload()
        } catch (e: Exception) {
            e.printStackTrace()
            uploadChunk()
            LawkLogger.logError("FileSender ------->>> occur exception")
            val error = TransferError.UNKNOWN_ERROR
            onFailure(error.code, error.message, mFileInfo)
        }
    }
}
