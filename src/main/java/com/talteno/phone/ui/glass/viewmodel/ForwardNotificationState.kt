/*
 * Immutable screen state holding an optional list of AppInfo entries, null until one is set.
 */
package com.talteno.phone.ui.glass.viewmodel

import com.talteno.base.utils.AppInfo

data class ForwardNotificationState(
    val dataList: List<AppInfo>? = null,
)
