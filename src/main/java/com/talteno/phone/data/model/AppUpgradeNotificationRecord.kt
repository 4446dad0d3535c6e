/*
 * Records how many times the app-upgrade popup has shown for one file id and when it may next
 * show. Moshi maps it to snake_case JSON, and it can be passed in a Parcel.
 */
package com.talteno.phone.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class AppUpgradeNotificationRecord(
    //当前升级的弹窗次数
    @Json(name = "popup_count")
    var popupCount: Int = 0,

    //下一次程序升级弹窗的时间戳
    @Json(name = "next_popup_timestamps")
    var nextPopupTimestamps: Long = 0,

    //程序升级弹窗对应的文件 id
    @Json(name = "file_id")
    val fileId: String = "",
) : Parcelable
