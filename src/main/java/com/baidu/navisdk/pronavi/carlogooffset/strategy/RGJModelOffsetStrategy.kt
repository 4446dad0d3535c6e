/*
 * Works out how far, in pixels, the car logo should shift from screen centre in this guidance
 * mode, as an (x, y) pair. getOffsetXY treats every orientation except landscape as portrait,
 * sends mapMode 2 to the 2D calculation and every other value to the 3D one. In portrait, both
 * calculations take the bottom panel height from the bundle's "height" key, then from the
 * JModeViewModel panel height, then from a fixed default. In landscape, they shift x by half of
 * RGControlManager's landscape move width. The dimension fields are read once, when the strategy
 * is built.
 */
package com.baidu.navisdk.pronavi.carlogooffset.strategy

import android.content.res.Configuration
import android.os.Bundle
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.jmode.vm.JModeViewModel
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.routeguide.control.RGControlManager
import com.baidu.navisdk.ui.routeguide.utils.RouteGuideUtils
import com.baidu.navisdk.util.common.ScreenUtil
import com.baidu.navisdk.util.jar.JarUtils

class RGJModelOffsetStrategy : AbsCarLogoOffsetStrategy() {
    companion object

    /**
     * Pixel sizes for the bottom ETA bar, the fallback panel height, the guide panel, the 3D
     * bottom margin and the 2D downward shift.
     */
    private val mPortBottomEtaHeight =
        JarUtils.getResources().getDimensionPixelOffset(R.dimen.bnav_j_bottom_bar_height)
    private val mPortVirtualDefaultHeight =
        JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_87dp)
    private val mPortJGuideHeight =
        JarUtils.getResources().getDimensionPixelOffset(R.dimen.bnav_j_guide_panel_height)
    private val mPort3DMarginBottom =
        JarUtils.getResources().getDimension(R.dimen.navi_dimens_65dp)
    private val mPort2DMoveDown =
        JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_40dp)

    /**
     * Returns a fixed name, so the reported name stays the same whatever the class is called.
     */
    override fun getStrategyName(): String {
        return "RGJModelOffsetStrategy"
    }

    override fun getOffsetXY(
        orientation: Int,
        mapMode: Int,
        uiContext: RGUiContext?,
        bundle: Bundle?
    ): Pair<Int, Int> {
        // ORIENTATION_PORTRAIT, ORIENTATION_UNDEFINED and any other non-landscape value all take
        // the portrait path.
        val portMode = orientation != Configuration.ORIENTATION_LANDSCAPE
        // mapMode 为 2 时按 2D 计算
        return if (mapMode == 2) get2DXYOffset(
            portMode,
            uiContext,
            bundle
        ) else get3DXYOffset(
            portMode,
            uiContext,
            bundle
        )
    }

    private fun get2DXYOffset(
        portMode: Boolean,
        uiContext: RGUiContext?,
        bundle: Bundle?
    ): Pair<Int, Int> {
        // A null bundle or a missing key both count as no enlarged view.
        val isEnlargeShow: Boolean = bundle?.getBoolean("isEnlargeShow", false) ?: false
        return if (portMode) {
            // 竖屏模式计算偏移量
            val height = if (bundle != null && bundle.containsKey("height")) {
                // Whenever the key is present its value wins, even 0.
                bundle.getInt("height")
            } else {
                // Used when there is no bundle key, no uiContext or no JModeViewModel.
                uiContext?.getViewModel(JModeViewModel::class.java)?.getPanelHeight() ?: mPortVirtualDefaultHeight
            }
            val screenHeight = ScreenUtil.getInstance().heightPixels
            val halfScreenHeight = screenHeight / 2
            // 放大图显示时顶部额外占用的高度
            val extraOffsetY: Int
            // 2D 车标向下偏移
            val move2DDownOffset: Int
            // An enlarged view adds its height to the blocked top area and cancels the 2D downward
            // shift.
            if (isEnlargeShow) {
                extraOffsetY = RGControlManager.getInstance().getEnlargeViewHeight()
                // 放大图显示时，车标不向下偏移
                move2DDownOffset = 0
            } else {
                extraOffsetY = 0
                move2DDownOffset = mPort2DMoveDown
            }
            val totalTopBlockHeight = RouteGuideUtils.getTopBarHeight() + mPortJGuideHeight + extraOffsetY
            // Centre of the map band between the top blocks and the panel plus ETA bar. Example:
            // screen 2000, top blocks 300, panel 400, ETA 150 gives (2000-300-400-150)/2+300 =
            // 875.
            val mapTopCenterY = (screenHeight - totalTopBlockHeight - height - mPortBottomEtaHeight) / 2 + totalTopBlockHeight
            // Distance from screen centre to that band centre, less the shift. With 875 and a
            // shift of 100: 1000-875-100 = 25.
            Pair(0, halfScreenHeight - mapTopCenterY - move2DDownOffset)
        } else {
            // Landscape 2D moves only x, by half the move width, using integer division.
            val moveWidth = RGControlManager.getInstance().getLandscapeMoveWidth()
            Pair(moveWidth / 2, 0)
        }
    }

    private fun get3DXYOffset(
        portMode: Boolean,
        uiContext: RGUiContext?,
        bundle: Bundle?
    ): Pair<Int, Int> {
        return if (portMode) {
            // 竖屏模式计算偏移量
            val height = if (bundle != null && bundle.containsKey("height")) {
                bundle.getInt("height")
            } else {
                uiContext?.getViewModel(JModeViewModel::class.java)?.getPanelHeight() ?: mPortVirtualDefaultHeight
            }
            // Height left above the panel, the ETA bar and the 3D margin. It is a Float because
            // the margin comes from getDimension.
            val calculateHeight = ScreenUtil.getInstance().heightPixels - height - mPortBottomEtaHeight - mPort3DMarginBottom
            // Example: screen 2000, panel 400, ETA 150, margin 130 gives a calculated height of
            // 1320 and an offset of 1000-1320 = -320. toInt truncates toward zero.
            val offsetY = (ScreenUtil.getInstance().heightPixels / 2 - calculateHeight).toInt()
            Pair(0, offsetY)
        } else {
            // 横屏模式计算偏移量
            val moveWidth = RGControlManager.getInstance().getLandscapeMoveWidth()
            // Integer division happens before the conversion to Float, so an odd width loses its
            // half pixel.
            val moveCenter: Float = (moveWidth / 2).toFloat()
            val rightMargin: Float =
                JarUtils.getResources().getDimensionPixelOffset(R.dimen.nsdk_map_status_y_offset)
                    .toFloat()
            val offsetX = moveCenter.toInt()
            // Negated distance from half the screen width to the nsdk_map_status_y_offset
            // dimension. Example: width 2400 and margin 200 give -1000.
            val offsetY = -(ScreenUtil.getInstance().widthPixels / 2 - rightMargin).toInt()
            Pair(offsetX, offsetY)
        }
    }

}
