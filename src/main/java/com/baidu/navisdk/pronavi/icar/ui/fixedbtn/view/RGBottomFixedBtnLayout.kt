/*
 * Shows a horizontal row of fixed bottom buttons built from RGItemData entries. updateItem(list)
 * rebuilds the row and reuses cached button views by position, while updateItem(item) refreshes
 * one button in place by matching its itemId in the stored list. Each button's tag holds its
 * itemId, which getItemView and onClick use to find and report buttons. Clicks on buttons go to
 * the listener set through setOnClickItem, and clicks on the row itself are only logged.
 */
package com.baidu.navisdk.pronavi.icar.ui.fixedbtn.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.ui.carlife.controller.CarLifeAnimationController
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.jar.JarUtils

class RGBottomFixedBtnLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
    ) : LinearLayout(context, attributeSet, defStyleAttr, defStyleRes), View.OnClickListener {
    /**
     * Holds the items of the last full update, in the same order as mItemView, so updateItem(item)
     * can find a view by its list index.
     */
    private val mItemList by lazy {
        ArrayList<RGItemData>(5)
    }
    /**
     * Cache of button views by position that only grows, so after a shorter list the extra views
     * stay here but are not attached.
     */
    private val mItemView by lazy {
        ArrayList<RGICarBottomFixedBtnView?>(5)
    }
    private val itemSize = JarUtils.getResources()
            .getDimensionPixelSize(R.dimen.nsdk_rg_icar_bottom_fixed_btn_size)
    private val refreshItemSize = JarUtils.getResources()
            .getDimensionPixelSize(R.dimen.nsdk_rg_icar_bottom_fixed_refresh_btn_size)

    init {
        orientation = HORIZONTAL
        setOnClickListener {
            logClick(it)
        }
    }
    /**
     * 更新显示的item
     */
    fun updateItem(list: ArrayList<RGItemData>?) {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(TAG, "updateItem: $list")
        }
        // A null list leaves the current buttons untouched, while an empty list clears the row.
        list?.let{
            removeAllViews()
            mItemList.clear()
            mItemList.addAll(list)
            mItemList.forEachIndexed { index, item ->
                addView(createItem(item, index))
            }
        }
    }

    /**
     * 更新显示的item
     */
    fun updateItem(item: RGItemData) {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(TAG, "updateItem: $item")
        }
        val index = mItemList.indexOfFirst {
            it.itemId == item.itemId
        }
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(TAG, "updateItem: $index")
        }
        // An itemId missing from the last list gives -1, and then nothing is updated.
        if (index >= 0 && index < mItemView.size) {
            mItemView.getOrNull(index)?.apply {
                updateView(item.iconRes, item.text)
            }
        }
    }

    fun getItemView(itemId: Int): View? {
        return mItemView.find {
            val tag = it?.tag
            tag is Int && tag == itemId
        }
    }

    private fun createItem(item: RGItemData, index: Int): RGICarBottomFixedBtnView {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(TAG, "createItem: $item, $index")
        }
        // A view already cached at this position is reused instead of being created again.
        var view = when (index) {
            in 0 until mItemView.size -> {
                mItemView[index]
            }
            else -> {
                null
            }
        }
        if (view == null) {
            view = RGICarBottomFixedBtnView(context)
            // id 2 is the refresh button, which has its own size
            val params = if (item.itemId == 2) {
                LayoutParams(refreshItemSize, refreshItemSize)
            } else {
                LayoutParams(itemSize, itemSize)
            }
            // Equal weights spread the spare row width evenly among the buttons.
            params.weight = 10f
            params.gravity = Gravity.CENTER_VERTICAL
            view.layoutParams = params
            // Indices come in order 0, 1, 2, and a view is only created once index reaches the
            // cache size, so this insert appends.
            mItemView.add(index, view)
        }
        // Layout size is set only when a view is first created, so a reused view keeps its earlier
        // size even if its itemId changes.
        view.tag = item.itemId
        if (view.tag == 1) {
            view.setNeedAnimation(true)
            CarLifeAnimationController.getInstance().initView(view)
        }
        view.setOnClickListener(this)
        view.updateView(item.iconRes, item.text)
        if (view.tag == 2) {
            CarLifeAnimationController.getInstance().delayShowAnimation(view)
        }
        return view
    }

    override fun onClick(v: View?) {
        mOnClickItem?.let { listener ->
            v?.let {
                // The tag holds the Int itemId set in createItem.
                listener.onClickItem(it.tag as Int, it)
            }
        }
    }

    private var mOnClickItem: OnClickItemListener? = null

    fun setOnClickItem(listener: OnClickItemListener) {
        mOnClickItem = listener
    }
    interface OnClickItemListener {
        fun onClickItem(itemId: Int, view: View)
    }

    companion object {
        private const val TAG = "RGBottomFixedBtnLayout"
        private fun logClick(view: View) {
            if (LogModule.PRO_NAV.isLoggable()) {
                LogModule.PRO_NAV.e(TAG, "onclick: ")
            }
        }
    }
}
