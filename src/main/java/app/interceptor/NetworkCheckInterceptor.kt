/*
 * Stops a request before it reaches the network by throwing NoConnectivityException when the
 * device reports no connection. Otherwise it proceeds with a rebuilt copy of the same request,
 * using the application context injected by Hilt.
 */
package app.interceptor

import android.content.Context
import app.network.error.NoConnectivityException
import app.bytes.LocationServiceUtils
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class NetworkCheckInterceptor @Inject constructor(
    @ApplicationContext
    private val context: Context,
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!LocationServiceUtils.isNetworkAvailable(context)) {
            throw NoConnectivityException()
        }
        return chain.proceed(chain.request().newBuilder().build())
    }
}
