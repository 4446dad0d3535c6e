// Stand-in for the navigation SDK's plain-text destination-recommendation element (ui.destrec): shows the element's text.
package com.baidu.navisdk.ui.destrec

import android.content.Context
import android.widget.TextView
import com.baidu.navisdk.model.datastruct.destrec.DestRecElementData
import com.baidu.navisdk.ui.adapter.element.ElementWrapper

class DestRecSimpleTextElement(
    tag: String?,
    elementWrapper: ElementWrapper,
    type: Int,
    context: Context
) : TextView(context), DestRecElement {

    override fun bindData(data: DestRecElementData) {
        text = data.text
    }
}
