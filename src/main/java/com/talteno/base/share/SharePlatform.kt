package com.talteno.base.share

/**
 * Where the Flutter side asks a file to be shared, by the name it sends.
 */
enum class SharePlatform(val value: String) {
    WECHAT_FRIENDS("WECHAT_FRIENDS"),
    WECHAT_TIME_LINE("WECHAT_TIME_LINE"),
    QQ_FRIENDS("QQ_FRIENDS"),
    QQ_ZONE("QQ_ZONE"),
    WEIBO("WEIBO"),
    TIKTOK("TIKTOK"),
    SYSTEM("SYSTEM");

    companion object {
        /** The platform of this name; an unknown or missing name shares through the system chooser. */
        @JvmStatic
        fun fromValue(value: String?): SharePlatform = values().firstOrNull { it.value == value } ?: SYSTEM
    }
}
