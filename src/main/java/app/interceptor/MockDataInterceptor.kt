/*
 * Holds an asset file name and a URL fragment for serving canned JSON, but intercept forwards each
 * request unchanged. loadMockData returns the asset text only when the full request URL contains
 * the fragment, and null otherwise. readAsset does the reading.
 */
package app.interceptor

import android.content.Context
import com.talteno.phone.LawkApplicationBase
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Interceptor
import okhttp3.Response

class MockDataInterceptor(assetJsonPath: String, keyApiPath: String) : Interceptor {
    private val mAssetJsonFile: String = assetJsonPath
    private val mKeyApiPath: String = keyApiPath

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }

    private fun loadMockData(chain: Interceptor.Chain): String? {
        val urlString = chain.request().url.toUrl().toString()
        if (urlString.contains(mKeyApiPath)) {
            val context: Context = LawkApplicationBase.getContext()
            return readAsset(context)
        }
        return null
    }

    private fun readAsset(context: Context): String? {
        var inputStream: InputStream? = null
        var output: ByteArrayOutputStream? = null
        try {
            inputStream = context.assets.open(mAssetJsonFile)
            output = ByteArrayOutputStream()
            val bytes = ByteArray(4096)
            var read: Int
            // Copies the asset in 4096-byte chunks until read returns -1. toString() then decodes
            // the bytes with the platform default charset.
            while (inputStream.read(bytes).also { read = it } != -1) {
                output.write(bytes, 0, read)
            }
            return output.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            // 关闭流时的异常忽略
            try {
                inputStream?.close()
                output?.close()
            } catch (e: IOException) {
            }
        }
    }
}
