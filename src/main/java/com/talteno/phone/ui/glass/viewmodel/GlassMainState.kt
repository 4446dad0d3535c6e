/*
 * Orbit state for GlassMainViewModel: a running total and the loaded file list, which stays null
 * until a load sets it.
 */
package com.talteno.phone.ui.glass.viewmodel

import com.talteno.phone.data.ap.utils.v1.file.bean.LwkFileInfo

data class GlassMainState(
    val total: Int = 0,
    val dataList: List<LwkFileInfo>? = null,
)
