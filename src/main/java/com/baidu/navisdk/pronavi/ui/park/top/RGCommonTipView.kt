package com.baidu.navisdk.pronavi.ui.park.top

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.navisdk.model.datastruct.destrec.DestRecBoardData
import com.baidu.navisdk.pronavi.ui.base.RGUiContext

/**
 * A common tip of the guidance page (the tip's kind names it, e.g. "parking"): one row per board
 * of its data, each row an element's text per element; a click on a row or an element goes to the
 * tip listener.
 */
class RGCommonTipView(val tipType: String) {

    private var listener: RGCommonTipAdapter.RGCommonTipListener? = null

    private var layout: LinearLayout? = null

    private var boards: List<DestRecBoardData> = emptyList()

    fun setTipListener(listener: RGCommonTipAdapter.RGCommonTipListener?) {
        this.listener = listener
    }

    /** Builds the tip's view (a new one each call) with the data set so far. */
    fun createView(uiContext: RGUiContext): View {
        val view = LinearLayout(uiContext.getContext())
        view.orientation = LinearLayout.VERTICAL
        layout = view
        bind()
        return view
    }

    fun setData(list: List<DestRecBoardData>) {
        boards = list
        bind()
    }

    private fun bind() {
        val view = layout ?: return
        view.removeAllViews()
        for (board in boards) {
            val row = LinearLayout(view.context)
            row.setOnClickListener { listener?.onBoardClick(board) }
            for (element in board.elements) {
                val text = TextView(view.context)
                text.text = element.text
                text.setOnClickListener { listener?.onElementClick(element, board) }
                row.addView(text)
            }
            view.addView(row)
        }
    }
}
