package com.talteno.phone.data.model.request

/**
 * photoList is the uploaded photos' keys as a JSON array string, or null without photos.
 */
data class SubmitFeedbackRequest(
    val feedType: String,
    val issueType: String,
    val deliverDate: String,
    val logOssKey: String?,
    val photoList: String?,
    val feedContent: String,
)
