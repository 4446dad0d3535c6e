package com.baidu.navisdk.pronavi.ui.park.top

import com.baidu.navisdk.model.datastruct.destrec.DestRecBoardData
import com.baidu.navisdk.model.datastruct.destrec.DestRecElementData

/**
 * The common tip's boards.
 */
class RGCommonTipAdapter {

    /** Hears a click on a board or on one of its elements. */
    interface RGCommonTipListener {
        fun onElementClick(item: DestRecElementData?, board: DestRecBoardData?)

        fun onBoardClick(board: DestRecBoardData?)
    }
}
