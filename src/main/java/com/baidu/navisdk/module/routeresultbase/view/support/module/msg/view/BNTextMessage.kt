/*
 * Builds the content view for a text message. It inflates a shared layout, colours its text view
 * and applies the bean's line limit. It then either scrolls text2 through ScrollTextViewUtils or
 * sets text2 directly.
 */
package com.baidu.navisdk.module.routeresultbase.view.support.module.msg.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.module.routeresultbase.view.support.module.msg.bean.BNTextMessageBean
import com.baidu.navisdk.ui.util.ResUtils
import com.baidu.navisdk.ui.widget.utils.ScrollTextViewUtils

class BNTextMessage :
    MsgViewFactory<BNTextMessageBean>() {

    companion object {}

    override fun createContentView(context: Context, item: BNTextMessageBean): View {
        val root: View = ResUtils.inflate(context, R.layout.bnav_layout_common_text_message)!!
        val tv: TextView = root.findViewById(R.id.bnav_common_message_tv)
        val textScrollUtil = ScrollTextViewUtils(130, tv)
        tv.setTextColor(ResUtils.getColor(R.color.nsdk_j_opeate_view_main_title))
        // maxLines is applied only when it differs from the bean default of 2; otherwise the
        // layout keeps its own setting.
        if (item.maxLines != 2) {
            tv.maxLines = item.maxLines
        }
        if (item.scroll) {
            textScrollUtil.start(item.text2)
        }else{
            tv.text = item.text2
        }
        return root
    }

}
