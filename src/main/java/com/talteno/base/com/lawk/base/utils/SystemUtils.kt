package com.talteno.base.com.lawk.base.utils

import android.content.Context
import android.os.Process

object SystemUtils {

    /** Whether the app runs as a 64-bit process (the only one that loads 64-bit native code). */
    fun is64BitSystem(context: Context): Boolean = Process.is64Bit()
}
