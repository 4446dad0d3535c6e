package com.talteno.phone.data.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The feedback configuration: the issue types the feedback page lists. */
class FeedbackConfig(
    val issueTypes: List<FeedbackConfig.IssueType>? = null,
) {

    /**
     * One feedback category; a leaf opens the submit form, any other its children.
     */
    @Parcelize
    data class IssueType(
        val title: String? = null,
        val value: String? = null,
        val leaf: Boolean = false,
        val children: List<IssueType>? = null,
    ) : Parcelable
}
