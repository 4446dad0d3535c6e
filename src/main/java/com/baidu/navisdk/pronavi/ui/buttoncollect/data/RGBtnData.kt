package com.baidu.navisdk.pronavi.ui.buttoncollect.data

/**
 * One button of a button collection: its key, text, icon, options, text colour (position), style
 * and the tag its view carries, its other icons, selection, link, order and visibility.
 */
class RGBtnData(var key: String) {
    var text: String = ""
    var icon: Int = 0
    var options: List<CharSequence> = emptyList()
    var position: Int = 0
    var style: Int = 0
    var tag: Any? = null

    /** The icon of the button's active state and of its second state; 0 when none. */
    var activeIconRes: Int = 0
    var stateIconRes: Int = 0

    /** Whether the button shows selected, the link it opens (none) and its place in its collection. */
    var isSelected: Boolean = false
    var url: String? = null
    var order: Int = 0

    /** Whether the button may show (it may until set otherwise) and whether it is asked to show whatever else holds. */
    var isVisible: Boolean = true
    var isShow: Boolean = false

    override fun toString(): String = "RGBtnData(key=$key, text=$text)"
}
