/*
 * Draws the lane guidance strip for the iCar layout by changing how the base 3D lane view measures
 * and clips it. The init block sets the log tag and a corner radius. buildClipPath uses that
 * radius to keep the top edge square and round only the bottom corners. Icon width, height and
 * horizontal margin are picked from dimension resources by size type, and the divider is a
 * dotted-line drawable with a plain colour as fallback.
 */
package com.baidu.navisdk.pronavi.icar.ui.lane

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.ui.lane.RG3DLaneLineView
import com.baidu.navisdk.ui.util.ResUtils
import com.baidu.navisdk.util.jar.JarUtils

class IcarLaneLineView(context: Context) : RG3DLaneLineView(context) {
    init {
        // Kotlin runs init after the base constructor, so these values are only visible once that
        // constructor has returned.
        TAG = "RGICarLaneLineView"
        radius = ResUtils.getDimension(R.dimen.nsdk_rg_icar_lane_radius_size)
    }

    /**
     * w is the x extent and h the y extent. With w=300, h=100, radius=10: straight
     * top, down to y=90, arc to (290,100), across to (10,100), arc to (0,90), back up to the
     * origin.
     */
    override fun buildClipPath(w: Float, h: Float) {
        clipPath.reset()
        // After reset the path starts at (0,0), so this draws the top edge and leaves both top
        // corners square.
        clipPath.lineTo(w, 0f)
        clipPath.lineTo(w, h - radius)
        // forceMoveTo=false joins the arc to the current point with a line, keeping the outline
        // one closed shape.
        clipPath.arcTo(w - 2 * radius, h - 2 * radius, w, h, 0f, 90f, false)
        clipPath.lineTo(radius, h)
        clipPath.arcTo(0f, h - 2 * radius, 2 * radius, h, 90f, 90f, false)
        clipPath.lineTo(0f, 0f)
    }

    /**
     * Every type that is neither big nor medium, including unknown values, gets the small size;
     * the other two size methods follow the same rule.
     */
    override fun getLaneIconWidth(type: Int): Int {
        if(type == LANE_IMAGE_BIG) {//大图
            return JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_27dp)
        } else if(type == LANE_IMAGE_MEDIUM) {//中图
            return JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_23dp)
        } else {//小图
            return JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_18dp)
        }
    }

    override fun getLaneIconHeight(type: Int): Int {
        if(type == LANE_IMAGE_BIG) {//大图
            return JarUtils.getResources().getDimensionPixelOffset(R.dimen.nsdk_icar_lane_line_big_icon)
        } else if(type == LANE_IMAGE_MEDIUM) {//中图
            return JarUtils.getResources().getDimensionPixelOffset(R.dimen.nsdk_icar_lane_line_middle_icon)
        } else {//小图
            return JarUtils.getResources().getDimensionPixelOffset(R.dimen.nsdk_icar_lane_line_small_icon)
        }
    }

    override fun getLaneIconHorizonMargin(type: Int): Int {
        if(type == LANE_IMAGE_BIG) {//大图
            return JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_7dp)
        } else if(type == LANE_IMAGE_MEDIUM) {//中图
            return JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_5dp)
        } else {//小图
            return JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_4dp)
        }
    }

    /**
     * Each read builds a new drawable; if the resource lookup throws, a translucent ARGB
     * ColorDrawable is used instead, so the result is never null.
     */
    override val dividerDrawable: Drawable? get() {
        var dividerDrawable: Drawable? = null
        try {
            dividerDrawable = JarUtils.getResources().getDrawable(R.drawable.nsdk_icar_ic_lane_dotted_line)
        } catch (e: Throwable) {
            dividerDrawable = ColorDrawable(Color.parseColor("#cc77797A"))
        }
        return dividerDrawable
    }
}
