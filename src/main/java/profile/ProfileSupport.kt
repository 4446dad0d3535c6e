package profile

import android.content.Context
import android.content.pm.PackageManager

/**
 * Which device profiles this build supports, read from boolean meta-data of the application in
 * its manifest (all off when absent):
 * - `profile.generic_mode`: devices with an unknown name are linked with the generic profile;
 * - `profile.supported`: classic (headset) devices are offered in the scan results;
 * - `profile.chat_supported`: devices with an unknown name are taken for Chat glasses.
 */
object ProfileSupport {
    const val KEY_GENERIC_MODE = "profile.generic_mode"
    const val KEY_SUPPORTED = "profile.supported"
    const val KEY_CHAT_SUPPORTED = "profile.chat_supported"

    @JvmStatic
    fun isGenericMode(context: Context?): Boolean = flag(context, KEY_GENERIC_MODE)

    @JvmStatic
    fun isSupported(context: Context?): Boolean = flag(context, KEY_SUPPORTED)

    @JvmStatic
    fun isChatSupported(context: Context?): Boolean = flag(context, KEY_CHAT_SUPPORTED)

    private fun flag(context: Context?, key: String): Boolean {
        if (context == null) return false
        return try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            info.metaData?.getBoolean(key, false) ?: false
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
