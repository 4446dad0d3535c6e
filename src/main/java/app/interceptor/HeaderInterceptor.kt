/*
 * Adds identity, signature and app/device headers to each outgoing OkHttp request, then passes it
 * on. The product name, a device id, the connected glasses' serial and a millisecond timestamp are
 * combined with the URL path and the body text in RequestSigner. The same values also go out as
 * headers, so the receiver sees every signed field.
 */
package app.interceptor

import android.os.Build
import com.talteno.base.account.AccountManager
import com.talteno.base.utils.AppGlobals
import com.talteno.base.utils.RequestSigner
import com.talteno.phone.LawkApplicationBase
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

class HeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val appSource = AppGlobals.getProductName()
        val mUniqueDeviceId = LawkApplicationBase.getDeviceId()
        // Uses the application's device id, and falls back to the id held by AccountManager only
        // when that id is an empty string.
        val android = if (mUniqueDeviceId.isEmpty()) AccountManager.getAppDeviceId() else mUniqueDeviceId
        //已连接眼镜的SN号，没有则为空
        val phoneNumber = AccountManager.getGlassesInfo()?.sn ?: ""

        val timestamp = System.currentTimeMillis().toString()
        val api = chain.request().url.encodedPath//接口路径
        val requestBody = chain.request().body
        // params stays null for a request with no body or a multipart form, so only other bodies
        // are signed. Those bodies are written into an in-memory buffer and read back as UTF-8. If
        // writing throws, the trace is printed and whatever reached the buffer is still signed.
        val params = if (requestBody == null) null else {
            val contentType = requestBody.contentType()
            if (contentType != null && contentType.toString().lowercase().startsWith("multipart/form-data")
            ) {
                null
            } else {
                val sink = Buffer()
                try {
                    requestBody.writeTo(sink)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                sink.readUtf8()
            }
        }
        // appSource!! throws a NullPointerException when the product name is null, so the request
        // fails before any header is added.
        val sign = RequestSigner.generateSign(api, appSource!!, phoneNumber, android, timestamp, params) //生成请求签名

        val localeList = AppGlobals.getApplication().resources.configuration.locales
        val language = localeList[0].language
        val country = localeList[0].country

        // When the token or glasses info is absent, the safe call gives null and toString() turns
        // it into the text "null", so the header is still sent.
        val requestBuilder = chain.request().newBuilder()
            .addHeader("Authorization", AccountManager.getUserToken()?.accessToken.toString()) // token
            .addHeader("Model", AccountManager.getGlassesInfo()?.model.toString())
            .addHeader("OsVersion", AccountManager.getGlassesInfo()?.cam_sys_ver.toString())
            .addHeader("SysVersion", AccountManager.getGlassesInfo()?.sw_version.toString())
            .addHeader("SysBuildNo", AccountManager.getGlassesInfo()?.version.toString())
            .addHeader("DeviceId", phoneNumber)
            .addHeader("Sn", phoneNumber)
            .addHeader("Scene", "main")
            .addHeader("Source", appSource)
            .addHeader("AppDeviceId", android)
            .addHeader("Timestamp", timestamp)
            .addHeader("Sign", sign)

            //APP状态参数
            .addHeader("AppChannel", AppGlobals.channel)
            .addHeader("MobileVersionCode", AppGlobals.getVersionCode().toString())
            .addHeader("MobileVersion", AppGlobals.getVersionName())
            .addHeader("AppPlatform", "Android")

            .addHeader("AppDeviceName", Build.DEVICE)
            .addHeader("AppProduct", Build.PRODUCT)
            .addHeader("AppBrand", Build.BRAND)
            .addHeader("AppModel", Build.MODEL)
            .addHeader("AppOsVersion", Build.VERSION.RELEASE)
            .addHeader("LanguageCode", language)
            .addHeader("CountryCode", country)

        return chain.proceed(requestBuilder.build())
    }
}
