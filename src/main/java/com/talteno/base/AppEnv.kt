/*
 * Holds the process-wide Application and detects the build by comparing its package name to two
 * constants. init must run before either check, and a package matching neither constant makes both
 * checks false.
 */
package com.talteno.base

import android.app.Application
import kotlin.jvm.JvmStatic

class AppEnv private constructor() {
    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    lateinit var application: Application

    fun init(application: Application) {
        this.application = application
    }

    val packageName2: String
        get() = application.packageName

    fun isChinaBuild(): Boolean {
        return packageName2 == chinaPackageName
    }

    fun isOverseaBuild(): Boolean {
        return packageName2 == overseaPackageName
    }

    private object InstanceHolder {
        private val instance = AppEnv()
        val appEnv: AppEnv
            get() = instance
    }

    companion object {
        const val overseaPackageName = "com.obraria.oversea.ainex"
        const val chinaPackageName = "com.obraria.ainex"

        @JvmStatic
        val instance: AppEnv = InstanceHolder.appEnv
    }
}
