package com.talteno.base.model

import com.google.gson.Gson

/**
 * A pair of glasses as the glasses and Flutter describe it (the JSON names are theirs).
 */
data class GlassesInfo(
    var name: String? = null,
    var mac: String? = null,
    var sn: String? = null,
    var model: String? = null,
    var version: String? = null,
    var cam_sys_ver: String? = null,
    var sw_version: String? = null,
) {
    /** The JSON form, which is what the account channel logs and parses back. */
    override fun toString(): String = Gson().toJson(this)
}
