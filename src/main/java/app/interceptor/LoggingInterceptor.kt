/*
 * Logs each response body after the rest of the chain has run. The body is buffered in full inside
 * its own source and read only through copies, so the caller still receives it unread.
 */
package app.interceptor

import com.talteno.base.utils.LawkLogger
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import okio.GzipSource

class LoggingInterceptor : Interceptor {

    //log日志拦截器
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val t1 = System.nanoTime()

        val response = chain.proceed(request)

        val t2 = System.nanoTime()
        val tookMs = TimeUnit.NANOSECONDS.toMillis(t2 - t1)

        val responseBody = response.body!!
        val contentLength = responseBody.contentLength()
        val headers = response.headers

        // 获取响应体的 bodySize 和 bodyEncoded
        val source = responseBody.source()
        // Pulls the whole body into the source's buffer without consuming it.
        source.request(Long.MAX_VALUE) // Buffer the entire stream.
        var buffer = source.buffer
        val gzippedLength: Long?
        val isGzipResponse = "gzip".equals(headers["Content-Encoding"], true)
        if (isGzipResponse) {
            gzippedLength = buffer.size

            // gzippedLength keeps the compressed size. A clone is inflated into a new buffer, so
            // the compressed bytes stay in the response.
            GzipSource(buffer.clone()).use { gzippedResponseBody -> buffer = Buffer().apply { writeAll(gzippedResponseBody) } }
        } else {
            gzippedLength = null
        }
        val charset =
            responseBody.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
        //日志打印
        if (contentLength != 0L) {
            LawkLogger.logDebug("")
            LawkLogger.logDebug("wgl " + buffer.clone().readString(charset))
        }
        if (gzippedLength != null) {
            LawkLogger.logDebug("<-- wgl END HTTP (" + buffer.size + "-byte, " + gzippedLength + "-gzipped-byte body)")
        } else {
            LawkLogger.logDebug("<-- wgl  " + "END HTTP (" + buffer.size + "-byte body)")
        }
        return response
    }

}
