/*
 * Holds a feedback button's label text and an associated data string, both defaulting to empty.
 */
package com.baidu.navisdk.pronavi.ui.lightfeedback

data class ButtonModel(val text: String = "", val data: String = "")
