/*
 * A Groupie list row that shows a fixed title string in the frame_text layout. getLayout supplies
 * the layout, initializeViewBinding wraps the inflated view, and bind writes title into its
 * textView.
 */
package com.talteno.phone.ui.user

import android.view.View
import androidx.annotation.StringRes
import com.talteno.phone.R
import com.talteno.phone.databinding.FrameTextBinding
import com.xwray.groupie.viewbinding.BindableItem

open class TitleItem @JvmOverloads constructor(
    @StringRes
    private val title: String
) : BindableItem<FrameTextBinding>() {
    override fun bind(viewBinding: FrameTextBinding, position: Int) {
        viewBinding.textView.text = title
    }

    override fun initializeViewBinding(view: View): FrameTextBinding {
        return FrameTextBinding.bind(view)
    }

    override fun getLayout() = R.layout.frame_text
}
