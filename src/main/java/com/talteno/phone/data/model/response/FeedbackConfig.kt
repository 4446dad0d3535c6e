package com.talteno.phone.data.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

class FeedbackConfig {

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
