// Stand-in for the app's own API server: the OTA and app endpoints of app.api.OtaService (last firmware, app update, app init, speech config, push message).
package apiserver

import com.talteno.phone.data.model.response.AppUpgradeData

internal fun otaRoutes(routes: MutableMap<String, Route>) {
    routes["/api/ota/last"] = Route(false) { lastFirmware() }
    routes["/api/app/update"] = Route(false) {
        val current = header("MobileVersionCode")?.toIntOrNull() ?: fail(Codes.BAD_PARAM, "没有 MobileVersionCode")
        val newest = store.appVersions.filter { it.versionCode > current }.maxByOrNull { it.versionCode }
        ok(newest?.let { AppUpgradeData(fileId = it.fileId, popupCount = it.popupCount, popupInterval = it.popupInterval) })
    }
    routes["/api/ota/app/init"] = Route(false) {
        val deviceId = header("AppDeviceId") ?: fail(Codes.BAD_PARAM, "没有 AppDeviceId")
        store.appDevices[deviceId] = mapOf(
            "platform" to header("AppPlatform"),
            "version" to header("MobileVersion"),
            "channel" to header("AppChannel"),
        )
        ok(deviceId)
    }
    routes["/api/ota/config/lite/xunfei"] = Route(false) { ok(LinkedHashMap(store.speechConfig)) }
    routes["/api/account/push/message"] = Route(true) {
        account.messages.add(fields() + ("time" to server.now()))
        done()
    }
}

/**
 * The newest firmware of the glasses model in the Model header; "upgrade" says whether it is newer
 * than the SysVersion header's. Null data when the table has none for the model.
 */
private fun Call.lastFirmware(): Any {
    val model = header("Model") ?: return ok(null)
    val newest = store.firmware.filter { it.model == model }
        .maxWithOrNull { a, b -> compareVersions(a.version, b.version) } ?: return ok(null)
    val current = header("SysVersion")
    return ok(mapOf(
        "model" to newest.model,
        "version" to newest.version,
        "fileKey" to newest.fileKey,
        "md5" to newest.md5,
        "size" to newest.size,
        "description" to newest.description,
        "upgrade" to (current == null || compareVersions(newest.version, current) > 0),
    ))
}

/** Compares dotted versions part by part, numerically where both parts are numbers. */
private fun compareVersions(a: String, b: String): Int {
    val x = a.split('.', '-', '_')
    val y = b.split('.', '-', '_')
    for (i in 0 until maxOf(x.size, y.size)) {
        val p = x.getOrElse(i) { "0" }
        val q = y.getOrElse(i) { "0" }
        val c = if (p.toLongOrNull() != null && q.toLongOrNull() != null) p.toLong().compareTo(q.toLong()) else p.compareTo(q)
        if (c != 0) return c
    }
    return 0
}
