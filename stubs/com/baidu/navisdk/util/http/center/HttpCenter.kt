// Stand-in for the navigation SDK's HTTP centre: real HTTP (GET with query parameters, multipart POST) on a worker thread, answered on the main thread.
package com.baidu.navisdk.util.http.center

import android.os.Handler
import android.os.Looper
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class HttpCenter private constructor() {

    private val executor: ExecutorService =
        Executors.newCachedThreadPool { r -> Thread(r, "BNHttpCenter").apply { isDaemon = true } }
    private val main = Handler(Looper.getMainLooper())

    /** GET [url] with [params] as its query; the answer reaches [callback] on the main thread. */
    fun request(url: String, params: HashMap<String, String>?, callback: HttpResponseCallback?, config: Any?) {
        get(url, params) { status, body, error ->
            if (error == null && status in 200..299) callback?.onSuccess(status, body ?: "")
            else callback?.onFail(status, body, error)
        }
    }

    /** The same GET, answered through a [HttpResponseHandler]. */
    fun request(url: String, params: HashMap<String, String>?, handler: HttpResponseHandler?, config: Any?) {
        get(url, params) { status, body, error ->
            if (error == null && status in 200..299) handler?.onSuccess(status, body)
            else handler?.onFailure(status, body, error)
        }
    }

    /** POST [params] and [files] to [url] as multipart/form-data; the answer reaches [callback] on the main thread. */
    fun post(url: String, params: Map<String, String>?, files: Map<String, File>?, callback: HttpResponseCallback?) {
        call({
            val boundary = "----BNHttp" + UUID.randomUUID().toString().replace("-", "")
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")
            DataOutputStream(connection.outputStream).use { out ->
                params?.forEach { (key, value) ->
                    out.write("--$boundary\r\nContent-Disposition: form-data; name=\"$key\"\r\n\r\n".toByteArray())
                    out.write(value.toByteArray(Charsets.UTF_8))
                    out.write("\r\n".toByteArray())
                }
                files?.forEach { (key, file) ->
                    out.write(("--$boundary\r\nContent-Disposition: form-data; name=\"$key\"; filename=\"${file.name}\"\r\n" +
                        "Content-Type: application/octet-stream\r\n\r\n").toByteArray(Charsets.UTF_8))
                    out.write(file.readBytes())
                    out.write("\r\n".toByteArray())
                }
                out.write("--$boundary--\r\n".toByteArray())
            }
            connection
        }) { status, body, error ->
            if (error == null && status in 200..299) callback?.onSuccess(status, body ?: "")
            else callback?.onFail(status, body, error)
        }
    }

    private fun get(url: String, params: Map<String, String>?, answer: (Int, String?, Throwable?) -> Unit) {
        val query = params.orEmpty().entries.joinToString("&") {
            URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
        }
        val full = if (query.isEmpty()) url else url + (if (url.contains('?')) "&" else "?") + query
        call({ URL(full).openConnection() as HttpURLConnection }, answer)
    }

    private fun call(open: () -> HttpURLConnection, answer: (Int, String?, Throwable?) -> Unit) {
        executor.execute {
            var status = -1
            var body: String? = null
            var error: Throwable? = null
            try {
                val connection = open()
                connection.connectTimeout = TIMEOUT_MS
                connection.readTimeout = TIMEOUT_MS
                status = connection.responseCode
                val stream = if (status < 400) connection.inputStream else connection.errorStream
                body = stream?.use { String(it.readBytes(), Charsets.UTF_8) }
                connection.disconnect()
            } catch (e: IOException) {
                error = e
            }
            main.post { answer(status, body, error) }
        }
    }

    companion object {
        private const val TIMEOUT_MS = 10_000
        private val instance = HttpCenter()

        @JvmStatic
        fun getInstance(): HttpCenter = instance
    }
}
