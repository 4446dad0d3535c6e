/*
 * Builds a horizontal strip of equally weighted route tabs, one per RouteRemainData, with thin
 * dividers between neighbours. setRoutes records whether more than one route exists and then
 * rebuilds the strip: every child is removed, and tab and divider views are taken from index-keyed
 * caches or created and cached, so repeated calls reuse the same view objects. The orientation
 * stored by setTabOrientation is read on the next rebuild to choose the left margin. Clicks are
 * forwarded to the listener from setTabItemSelectChangeListener with the tab index and its route.
 */
package com.baidu.navisdk.pronavi.ui.multiRoute

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.data.RouteRemainData
import com.baidu.navisdk.pronavi.util.MultiMapSizeUtil
import com.baidu.navisdk.ui.util.ResUtils

/**
 *
 * 多tab选择条
 */
class MultiRouteTabBar(context: Context) : LinearLayout(context) {

    //item选择监听
    private var tabSelectListener: ((index: Int, s: RouteRemainData) -> Unit)? = null

    /**
     * Holds a Configuration orientation value; only the landscape check in rebuildTabs reads it,
     * so a change affects margins on the next setRoutes.
     */
    var mCurOrientation = 0

    //tab item缓存，重复利用
    private val routeTabViews = ArrayList<RouteTabItemView>()
    //分割线缓存
    private val divideViews = ArrayList<View>()

    //是否多路线
    private var hasMultipleRoutes = false

    init {
        orientation = HORIZONTAL
    }

    fun setRoutes(routes: ArrayList<RouteRemainData>?, defaultSelectIndex: Int) {
        // A null list, or one with zero or one entry, gives false; two or more give true, and each
        // tab receives this flag through bindData.
        hasMultipleRoutes = routes?.size?.let { it > 1 } ?: false

        rebuildTabs(routes, defaultSelectIndex)
    }

    private fun rebuildTabs(routes: ArrayList<RouteRemainData>?, defaultSelectIndex: Int) {
        // Detaches all tabs and dividers before re-adding them; the cached views stay in their
        // lists, so no cached view is attached twice.
        removeAllViews()

        routes?.let {
            // Both size branches pick the same resource: the iCar left margin only in landscape
            // with iCar mode on, otherwise 15dp.
            val leftMarginRes = when (it.size) {
                1, 2 -> {
                    if (mCurOrientation == Configuration.ORIENTATION_LANDSCAPE
                        && MultiMapSizeUtil.isICarMode()
                    ) {
                        R.dimen.nsdk_rg_icar_multi_route_tab_item_margin_left
                    } else {
                        R.dimen.navi_dimens_15dp
                    }
                }

                else -> {
                    if (mCurOrientation == Configuration.ORIENTATION_LANDSCAPE
                        && MultiMapSizeUtil.isICarMode()
                    ) {
                        R.dimen.nsdk_rg_icar_multi_route_tab_item_margin_left
                    } else {
                        R.dimen.navi_dimens_15dp
                    }
                }
            }
            val leftMargin = it.size.let { s -> ResUtils.getDimensionPixelSize(leftMarginRes) }

            for (i in it.indices) {
                val route = it[i]
                addTabItem(i, route, leftMargin, defaultSelectIndex == i)
                // Dividers go only between tabs, so three routes give tab, divider, tab, divider,
                // tab: five children.
                if (i < it.size - 1) {
                    addDivider(i)
                }
            }
        }
    }

    private fun addTabItem(
        index: Int, route: RouteRemainData, leftMargin: Int,
        defaultSelected: Boolean
    ) {
        // Reuses the cached tab at this position or creates and appends one; since rebuildTabs
        // adds indices in order, the cache index stays aligned with the route index.
        val tabView = if (routeTabViews.size > index) {
            routeTabViews[index]
        } else {
            RouteTabItemView(context).apply {
                routeTabViews.add(this)
            }
        }
        // A reused tab keeps its earlier params; a new one gets zero width with weight 1, so all
        // tabs share the bar width equally.
        val lp = (tabView.layoutParams as? LayoutParams)
            ?: LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                weight = 1f
            }
        lp.leftMargin = leftMargin
        lp.rightMargin = ResUtils.getDimensionPixelSize(R.dimen.navi_dimens_5dp)
        tabView.bindData(route, hasMultipleRoutes)
        tabView.isSelected = defaultSelected
        // The click lambda captures this call's index and route, so each rebuild rebinds clicks to
        // the current data.
        tabView.setOnClickListener { onTabItemClicked(index, route, it) }
        this.addView(tabView, lp)
    }

    private fun addDivider(index: Int) {
        val divideView = if (index < divideViews.size) {
            divideViews[index]
        } else {
            View(context).apply {
                divideViews.add(this)
            }
        }
        setDivideColor(divideView)
        // New dividers are 1px wide and full height with 12dp top and bottom margins; a reused
        // divider keeps its earlier params.
        val lp = (divideView.layoutParams as? LayoutParams) ?: LayoutParams(
            1, ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            val margin = ResUtils.getDimensionPixelOffset(R.dimen.navi_dimens_12dp)
            topMargin = margin
            bottomMargin = margin
        }
        this.addView(divideView, lp)
    }

    private fun onTabItemClicked(index: Int, s: RouteRemainData, view: View) {
        this.tabSelectListener?.invoke(index, s)
    }

    fun setDarkMode(dark: Boolean) {
        // Reaches every cached view, including ones the latest rebuild did not attach; dividers
        // only re-read their color resource.
        routeTabViews.forEach { it.setDarkMode(dark) }
        divideViews.forEach { setDivideColor(it) }
    }

    /**
     *  设置布局
     */
    fun setTabOrientation(type: Int) {
        mCurOrientation = type
        // Only tabs already cached are updated; margins are not recomputed until setRoutes
        // rebuilds.
        routeTabViews.forEach { it.updateOrientation(type) }

    }

    fun clearTabs() {
        // Empties only the caches; views still attached stay in the bar, and the next rebuild
        // creates fresh views.
        this.routeTabViews.clear()
        this.divideViews.clear()
    }

    /**
     * 设置item选中监听
     * @param listener 切换回调，包含选中路线的数据实体 [RouteRemainData]
     */
    fun setTabItemSelectChangeListener(listener: (index: Int, s: RouteRemainData) -> Unit) {
        this.tabSelectListener = listener
    }

    private fun setDivideColor(divideView: View) {
        ResUtils.setBackgroundColor(divideView, R.color.bnav_multi_route_3tab_item_divide_color)
    }
}
