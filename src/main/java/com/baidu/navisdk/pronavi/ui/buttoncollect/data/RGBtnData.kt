package com.baidu.navisdk.pronavi.ui.buttoncollect.data

/**
 * One button of a button collection: its key, text, icon, options, text colour (position), style
 * and the tag its view carries.
 */
class RGBtnData(var key: String) {
    var text: String = ""
    var icon: Int = 0
    var options: List<CharSequence> = emptyList()
    var position: Int = 0
    var style: Int = 0
    var tag: Any? = null

    override fun toString(): String = "RGBtnData(key=$key, text=$text)"
}
