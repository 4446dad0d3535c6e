// Stand-in for the navigation SDK's device API of its native layer: the phone's model and Android version.
package com.baidu.navisdk.vi

import android.os.Build

object VDeviceAPI {
    @JvmStatic
    fun getPhoneType(): String = Build.MODEL

    @JvmStatic
    fun getOsVersion(): String = Build.VERSION.RELEASE
}
