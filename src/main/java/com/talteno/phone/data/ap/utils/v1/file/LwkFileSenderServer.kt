/*
 * Serves a list of files over one accepted TCP connection, one file after another. run checks the
 * stop flag, then calls onTransferStart, init to bind the port and wait for one client, and
 * finishUpload to stream every file. uploadChunk runs in a finally block to close the streams and
 * sockets. For each file, a framed JSON header is written first. The client replies with a resume
 * position, the file bytes from that position follow, and a second reply carries the result code.
 */
package com.talteno.phone.data.ap.utils.v1.file

import com.talteno.base.utils.LawkLogger
import com.talteno.phone.data.ap.utils.v1.file.bean.LwkFileInfo
import com.talteno.phone.data.ap.utils.v1.protocol.ContentType
import com.talteno.phone.data.ap.utils.v1.protocol.MessageCodec
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.io.PushbackInputStream
import java.io.RandomAccessFile
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.nio.ByteBuffer
import org.json.JSONObject
import response.ResponseReader

/**
 * @描述: 文件发送服务端
 */
class LwkFileSenderServer(
    private val port: Int,
    private val fileList: List<LwkFileInfo>
) : BaseTransfer() {
    private var outputStream: OutputStream? = null
    private var inputStream: InputStream? = null
    private var serverSocket: ServerSocket? = null
    private var socket: Socket? = null
    private var stopped = false

    /**
     * Loop flag for the copy loop in finishUpload. It is set to true before each file and cleared
     * when read reaches end of file.
     */
    private var inChunk: Boolean = true

    private fun logInfo(msg: String){
        LawkLogger.logDebug(LwkFileSenderServer::class.java.simpleName + "," + msg)
    }
    private fun logDebug(msg: String){
        LawkLogger.logWarn(LwkFileSenderServer::class.java.simpleName + "," + msg)
    }

    /**
     * Closes the streams, then the server socket and the accepted socket. Each field is accessed
     * with ?., so fields left null by a failed init are skipped.
     */
    override fun uploadChunk() {
        outputStream?.close()
        inputStream?.close()
        serverSocket?.close()
        socket?.close()
        LawkLogger.logWarn("FileSender finish,this= ${this}")
    }

    /**
     * Runs the per-file exchange. A size mismatch returns early, so later files in the list are
     * not sent. The reader and the open file are closed in finally.
     */
    override fun finishUpload() {
        var responseReader: PushbackInputStream? = null
        var randomAccessFile: RandomAccessFile? = null
        try {
            for ((index, fileInfo) in fileList.withIndex()) {
                val file = File(fileInfo.filePath)
                val fileSize = file.length()

                val fileJsonObj = JSONObject()
                fileJsonObj.put("index", index)
                fileJsonObj.put("total", fileList.size)
                fileJsonObj.put("fileName", file.name)
                fileJsonObj.put("fileSize", fileSize)
                fileJsonObj.put("fileType", fileInfo.fileType)
                LawkLogger.logWarn("fileJsonObj:$fileJsonObj")

                val data = fileJsonObj.toString()
                val magic: Byte = 1
                val version: Byte = 2
                val format = ContentType.JSON.code
                val content = data.toByteArray(Charsets.UTF_8)
                val length = content.size
                LawkLogger.logWarn("file:${file.absolutePath}")
                LawkLogger.logWarn("port:$port")

                // Frame layout is magic, version and format bytes, then the bytes from
                // MessageCodec.intToBytes, then the UTF-8 JSON and a trailing byte. allocate
                // zero-fills any byte not put. A 40-byte JSON header gives a 47-byte buffer.
                val byteBuffer = ByteBuffer.allocate(6 + length + 1)
                byteBuffer.put(magic)
                byteBuffer.put(version)
                byteBuffer.put(format.toByte())
                byteBuffer.put(MessageCodec.intToBytes(length))
                byteBuffer.put(content)
                outputStream?.write(byteBuffer.array())
                outputStream?.flush()

                // A new pushback wrapper over the same socket stream is created for each file. The
                // same wrapper is reused below to read the result reply.
                responseReader = PushbackInputStream(inputStream)
                val response = ResponseReader.readResponse(responseReader)
                LawkLogger.logWarn("response=$response")
                // Without a reply, the file is sent from byte 0. Otherwise sending resumes at the
                // client's reported position, which is also stored on fileInfo.
                var position = 0L
                if (response != null) {
                    val responseJsonObj = JSONObject(response)
                    val reportedPosition = responseJsonObj.getLong("position")
                    position = reportedPosition
                    fileInfo.position = reportedPosition
                }
                // Closes the previous file's handle before opening the next one. The last handle
                // is closed in finally.
                randomAccessFile?.close()
                randomAccessFile = RandomAccessFile(file, "r")
                randomAccessFile.seek(position)
                val bytes = ByteArray(BUFFER_SIZE_LARGE)
                var size: Int
                inChunk = true
                var lastUpdateTime = System.currentTimeMillis()
                // Copies blocks of BUFFER_SIZE_LARGE until read returns -1. position includes the
                // resume offset, so a client resuming at 1000 of a 5000-byte file receives 4000
                // bytes and position ends at 5000.
                while (inChunk) {
                    size = randomAccessFile.read(bytes)
                    if (size != -1) {
                        try {
                            outputStream?.write(bytes, 0, size)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Rethrown so that run reports UNKNOWN_ERROR and the connection is
                            // closed.
                            throw e
                        }
                        position += size
                    } else {
                        inChunk = false
                    }
                    val currentTime = System.currentTimeMillis()
                    // 每 500ms 更新一次进度
                    if (currentTime - lastUpdateTime > 500) {
                        onProgress(fileInfo, position, fileSize)
                        lastUpdateTime = currentTime
                    }
                }

                outputStream?.flush()
                // Final progress report, because the timed updates inside the loop can miss the
                // last block.
                onProgress(fileInfo, position, fileSize)

                // Compares against file.length() read again now, not the fileSize captured before
                // sending.
                if (position == file.length()) {
                    LawkLogger.logWarn("缓冲完成")
                } else {
                    onFailure(
                        TransferError.TRANSFER_SIZE_ERROR.code,
                        TransferError.TRANSFER_SIZE_ERROR.message, fileInfo
                    )
                    LawkLogger.logWarn("上传断开，已上传 $position, 剩余 ${fileSize - position}")
                    return
                }

                // Second reply on the same stream. A result of 0 means success; any other value
                // passes msg to onFailure. A null reply triggers neither callback.
                val result = ResponseReader.readResponse(responseReader)
                LawkLogger.logWarn("result=$result")
                if (result != null) {
                    val resultJsonObj = JSONObject(result)
                    val resultCode = resultJsonObj.getInt("result")
                    fileInfo.result = resultCode
                    if (resultCode == 0) {
                        LawkLogger.logWarn("上传完成")
                        onSuccess(fileInfo)
                    } else {
                        onFailure(resultCode, resultJsonObj.getString("msg"), fileInfo)
                    }
                }
            }
        } finally {
            responseReader?.close()
            randomAccessFile?.close()
        }
    }

    fun getFileList() = fileList

    override fun init() {
        serverSocket = ServerSocket()
        // reuseAddress is set before bind so the port can be bound again while an earlier socket
        // on it lingers.
        serverSocket!!.reuseAddress = true
        serverSocket!!.bind(InetSocketAddress(port))
        // 最大30s
        serverSocket!!.soTimeout = TIMEOUT_MS
        // Blocks until a client connects or TIMEOUT_MS passes. A timeout throws, and run turns
        // that into an UNKNOWN_ERROR failure.
        socket = serverSocket!!.accept()
        outputStream = socket?.getOutputStream()
        inputStream = socket?.getInputStream()
    }

    fun onStart() {
    }

    fun onStop() {

    }

    fun stop() {
        // Only checked at the start of run. Setting it after the transfer has begun does not
        // interrupt the transfer.
        stopped = true
    }

    override fun run() {
        logDebug("发送文件开始执行")
        if (stopped) {
            return
        }
        try {
            onTransferStart()
            init()
            finishUpload()
        } catch (e: Exception) {
            e.printStackTrace()
            LawkLogger.logError("FileSender ------->>> occur exception")
            val error = TransferError.UNKNOWN_ERROR
            // Reports the failure with a null fileInfo, whichever file was being sent.
            onFailure(error.code, error.message, null)
        } finally {
            uploadChunk()
        }
    }
}
