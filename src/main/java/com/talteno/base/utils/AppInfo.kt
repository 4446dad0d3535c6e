package com.talteno.base.utils

import android.graphics.drawable.Drawable

/**
 * An installed app and whether its notifications are forwarded to the glasses (and in which order).
 * Apps sort by their name.
 */
class AppInfo(
    val `package`: String?,
    val displayName: String,
    val iconDrawable: Drawable?,
    var forward: Boolean = false,
    var order: Int = 0,
) : Comparable<AppInfo> {

    val forwardEnabled: Boolean
        get() = forward

    val orderValue: Int
        get() = order

    override fun compareTo(other: AppInfo): Int = displayName.compareTo(other.displayName)
}
