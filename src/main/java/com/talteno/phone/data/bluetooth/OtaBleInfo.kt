package com.talteno.phone.data.bluetooth

import org.json.JSONObject

/**
 * The firmware package the glasses are told about before an update (command 8): its version,
 * size in bytes, MD5 (Base64), package type, silent-upgrade flag and build id.
 */
class OtaBleInfo(
    val version: String,
    val size: Long,
    val md5: String,
    val type: Int,
    val silent: Int,
    val buildId: String
) {
    fun toJson(): String {
        return JSONObject()
            .put("version", version)
            .put("size", size)
            .put("md5", md5)
            .put("type", type)
            .put("silent", silent)
            .put("build_id", buildId)
            .toString()
    }
}
