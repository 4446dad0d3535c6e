/*
 * A Groupie item that inflates a fixed layout and binds no data, so every instance renders the
 * same.
 */
package com.talteno.phone.ui.blesports

import android.view.View
import androidx.annotation.Keep
import com.talteno.phone.AppResources
import com.talteno.phone.databinding.TextViewBinding2
import com.xwray.groupie.viewbinding.BindableItem

open class BleSportsItem
@Keep
constructor(
    // 构造函数留空
) : BindableItem<TextViewBinding2>() {

    override fun bind(viewBinding: TextViewBinding2, position: Int) {
        // No dynamic binding required for this simple item
    }

    override fun initializeViewBinding(view: View): TextViewBinding2 {
        return TextViewBinding2.bind(view)
    }

    override fun getLayout(): Int = AppResources.LayoutIds.itemBleSports
}
