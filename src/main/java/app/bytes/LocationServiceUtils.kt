/*
 * Checks location, network and Wi-Fi state and opens the matching system settings screens.
 * registerProvidersListener keeps at most one ProvidersChangedReceiver in shared object state. It
 * also keeps the context that receiver was registered on, so the next call can unregister it there
 * before registering a new one. It then opens the location settings screen. When the providers
 * change, the receiver asks isLocationEnabled and passes the result to the listener.
 */
package app.bytes

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.provider.Settings

object LocationServiceUtils{
    private const val  TAG = "LocationServiceUtils"
    private const val ACTION_PROVIDERS_CHANGED = "android.location.PROVIDERS_CHANGED"
    /**
     * Holds the receiver from the latest registerProvidersListener call, or null before the first
     * call.
     */
    private var providersReceiver: ProvidersChangedReceiver? = null
    /**
     * Holds the context the current receiver was registered on, so it can be unregistered there
     * later.
     */
    private var receiverContext: Context? = null

    fun registerProvidersListener(context: Context, listener: LocationStateListener?) {
        val filter = IntentFilter()
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        providersReceiver?.let {
            // The screen that registered it may be gone already, and its receivers with it.
            try {
                receiverContext?.unregisterReceiver(it)
            } catch (e: IllegalArgumentException) {
            }
        }
        // Each call makes a new receiver, so an earlier listener stops being notified once its
        // receiver is unregistered above.
        val receiver = ProvidersChangedReceiver(listener)
        context.registerReceiver(receiver, filter) //注册上下文广播
        providersReceiver = receiver
        receiverContext = context

        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK // 从非activity之处打开

        // The settings screen opens on every call, even when location is already on. Changes the
        // user makes there reach the listener through the receiver.
        context.startActivity(intent)
    }

    /**
     * open wifi setting ,let user setting.
     * @param context
     */
    fun openWifiSettings(context: Context) {
        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK // 从非activity之处打开
        context.startActivity(intent)
    }

    /**
     * judge whether the active network is available or not
     * @param context
     * @return
     */
    fun isNetworkAvailable(context: Context?): Boolean {
        context?.let {
            val manager = it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager //连接管理
            val activeNetworkInfo = manager.activeNetworkInfo //激活的网络信息
            // A null activeNetworkInfo means no network is active, so the result is false.
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable
        }
        // A null context returns false without looking up any service.
        return false
    }


    /**
     * get the location status
     * @param context
     * @return
     */
    fun isLocationEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        //通过GPS卫星定位
        val gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        //通过WLAN或移动网络确定的位置
        val network =
            manager.isProviderEnabled(LocationManager. NETWORK_PROVIDER)
        // Either provider is enough: GPS off with network location on still returns true.
        return gps || network
    }

    // return true:打开，false：关闭
    fun isWifiEnabled3(context: Context?): Boolean {
        context?.let {
            val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            return wifiManager.isWifiEnabled
        }
        // A null context is reported as Wi-Fi off.
        return false
    }

    /**
     * Notifies the listener whenever the location providers change.
     */
    class ProvidersChangedReceiver : BroadcastReceiver {
        val listener: LocationStateListener?
        constructor(listener: LocationStateListener?)
        {
            this.listener = listener
        }

        override fun onReceive(context: Context?, intent: Intent) {
            // A null context skips the listener, because isLocationEnabled needs a context to
            // query.
            if (context != null) {
                val action = intent.action
                if (action == LocationManager.PROVIDERS_CHANGED_ACTION) {
                    listener?.onStateChanged(isLocationEnabled(context))
                }
            }
        }
    }

    /**
     * location state listener
     */
    interface LocationStateListener {
        fun onStateChanged(switchOn: Boolean)
    }
}
