package com.talteno.base.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

/**
 * The apps installed on the phone.
 */
object AppInfoLoader {

    /** The installed apps (without the system's own when userAppsOnly), this app left out. */
    @JvmStatic
    fun getInstalledApps(context: Context, userAppsOnly: Boolean): MutableList<AppInfo> {
        val pm = context.packageManager
        val apps = mutableListOf<AppInfo>()
        for (info in pm.getInstalledApplications(PackageManager.GET_META_DATA)) {
            if (info.packageName == context.packageName) continue
            if (userAppsOnly && (info.flags and ApplicationInfo.FLAG_SYSTEM) != 0) continue
            apps.add(AppInfo(info.packageName, pm.getApplicationLabel(info).toString(), pm.getApplicationIcon(info)))
        }
        return apps
    }
}
