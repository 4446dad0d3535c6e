/*
 * Maps a numeric element type to the view that renders it and returns it as a DestRecElement for
 * the caller to bind data into. Each branch passes the same tag and elementWrapper through, and
 * only some views also get the type or the proNav flag.
 */
package com.baidu.navisdk.ui.destrec

import android.content.Context
import com.baidu.navisdk.ui.adapter.element.ElementWrapper

/**
 * 根据元素类型创建对应的目的地推荐元素视图
 */
fun createElement(context: Context,
    tag: String?,
    elementWrapper: ElementWrapper,
    type: Int,
    proNav: Boolean): DestRecElement {
    // Several type codes can share one view class; for example 8 and 24 both produce an
    // ImgTextElementView, told apart inside it by the type passed in.
    return when (type) {
        101, 22 -> {
            DestRecImageTextView(tag, elementWrapper, type, context)
        }

        26 -> {
            RoundWhiteTextView(tag, elementWrapper, type, context)
        }

        // proNav reaches only DestRecTagView, DestRecPointTextElement, LabelElementView and the
        // HtmlTextView fallback; DestRecPointTextElement gets no type at all.
        1, 2, 3, 16 -> {
            DestRecTagView(tag, elementWrapper, type, proNav, context)
        }

        4 -> {
            DestRecPointTextElement(tag, elementWrapper, proNav, context)
        }

        5, 6, 7 -> {
            LabelElementView(tag, elementWrapper, type, proNav, context)
        }

        8, 9, 10, 13, 14, 18, 19, 24 -> {
            ImgTextElementView(tag, elementWrapper, type, context)
        }

        11 -> {
            MoreElementView(tag, elementWrapper, type, context)
        }

        12 -> {
            DestRecSpannableTextView(tag, elementWrapper, type, context)
        }

        17, 21, 27, 28, 31 -> {
            DestRecTwoTextElement(tag, elementWrapper, type, context)
        }

        20, 25 -> {
            DestRecSimpleTextElement(tag, elementWrapper, type, context)
        }

        23 -> {
            DestRecIconTextElement(tag, elementWrapper, type, context)
        }

        29, 30 -> {
            GoChargeButtonView(tag, elementWrapper, type, context)
        }

        else -> {
            HtmlTextView(tag, elementWrapper, type, proNav, context)
        }
    }
}
