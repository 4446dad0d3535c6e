/*
 * Text message data with a second text, an optional subtitle and a scroll flag; maxLines stays 2
 * because only this class can set it.
 */
package com.baidu.navisdk.module.routeresultbase.view.support.module.msg.bean

import android.text.TextUtils

class BNTextMessageBean(
    id: Int,
    text: String,
    val text2: String,
    val subtitle: String = "",
    val scroll: Boolean = false
) : MsgItem(id, text) {

    private val ellipsize: TextUtils.TruncateAt = TextUtils.TruncateAt.START

    var maxLines: Int = 2
        private set

}
