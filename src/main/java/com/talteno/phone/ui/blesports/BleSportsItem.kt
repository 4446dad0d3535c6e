package com.talteno.phone.ui.blesports

import android.view.View
import androidx.annotation.Keep
import com.talteno.phone.AppResources
import com.talteno.phone.databinding.TextViewBinding
import com.xwray.groupie.viewbinding.BindableItem

/**
 * Static row: the layout needs no per-position data, so bind is empty.
 */
open class BleSportsItem
@Keep
constructor(
    // 构造函数留空
) : BindableItem<TextViewBinding>() {

    override fun bind(viewBinding: TextViewBinding, position: Int) {
        // No dynamic binding required for this simple item
    }

    override fun initializeViewBinding(view: View): TextViewBinding {
        return TextViewBinding.bind(view)
    }

    override fun getLayout(): Int = AppResources.LayoutIds.itemBleSports
}
