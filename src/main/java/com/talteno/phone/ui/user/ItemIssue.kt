/*
 * Shows one feedback issue type as a titled row in a Groupie list. The row's background and
 * divider depend on its index and the list size, and tapping it opens the next feedback screen.
 * Rows are matched for list diffing only by the issue's value.
 */
package com.talteno.phone.ui.user

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.talteno.phone.AppResources
import com.talteno.phone.data.model.response.FeedbackConfig
import com.talteno.phone.databinding.ItemTitleBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

/**
 * 反馈问题类型
 *
 * @see com.talteno.phone.data.model.response.FeedbackConfig.IssueType
 */
data class ItemIssue(
    private val context: Context,
    private val data: FeedbackConfig.IssueType,
    private val index: Int,
    private val listSize: Int,
) : BindableItem<ItemTitleBinding>() {

    override fun getLayout(): Int = AppResources.LayoutIds.item_title

    override fun initializeViewBinding(view: View): ItemTitleBinding = ItemTitleBinding.bind(view)

    /**
     * For example, with listSize 3, index 0 gets the first background with the divider shown,
     * index 1 the middle one with the divider, and index 2 the last one without it.
     */
    override fun bind(viewBinding: ItemTitleBinding, position: Int) = viewBinding.run {
        titleText.text = data.title
        // The background depends on the item's position in the list; the last item has no divider.
        if (listSize == 1) {
            contentLayout.setBackgroundResource(AppResources.AppColors.bg_issue_single)
            includedBinding.contentView.isVisible = false
        } else {
            if (index == 0) {
                contentLayout.setBackgroundResource(AppResources.AppColors.bg_issue_first)
                includedBinding.contentView.isVisible = true
            } else if (index == listSize - 1) {
                contentLayout.setBackgroundResource(AppResources.AppColors.bg_issue_last)
                includedBinding.contentView.isVisible = false
            } else {
                contentLayout.setBackgroundResource(AppResources.AppColors.bg_issue_middle)
                includedBinding.contentView.isVisible = true
            }
        }
        // Each bind sets a new click listener, which replaces the listener left from an earlier
        // bind of this view.
        root.setOnClickListener { onClick(this@ItemIssue, it) }
    }

    private fun onClick(item: ItemIssue, view: View) {
        // Leaf issue types open the submit screen; all other types open another issue list with
        // this type.
        if (item.data.leaf) {
            FeedbackIssueSubmitActivity.start(item.context, item.data)
        } else {
            FeedbackIssueListActivity.start(item.context, item.data)
        }
    }

    /**
     * Rows with the same value count as the same item even when index, listSize or title differ.
     */
    override fun isSameAs(other: Item<*>): Boolean =
        other is ItemIssue && data.value == other.data.value
}
