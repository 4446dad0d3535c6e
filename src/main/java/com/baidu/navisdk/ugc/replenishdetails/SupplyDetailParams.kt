/*
 * Holds an id, an event id and upload content. The properties are private, so callers read them
 * through the getters, while equality and copy come from the data class.
 */
package com.baidu.navisdk.ugc.replenishdetails

/**
 * 补充详情需要的参数
 */
data class SupplyDetailParams(
    private val id: Int,
    private val eventId: String,
    private val uploadContent: String
) {
    fun getId(): Int = id
    fun getEventId(): String = eventId
    fun getUploadContent(): String = uploadContent

    override fun toString(): String =
        "BNUgcTalosSupplyDetailParams(id=$id, eventId=$eventId, uploadContent=$uploadContent)"
}
