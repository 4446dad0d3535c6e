/*
 * Shows a row of lane-arrow icons separated by divider images inside a frame whose bottom-right
 * corner is clipped round. updateLaneLines takes a list of drawable resource ids plus per-lane
 * data. It picks one of three icon size tiers from how many lanes fit the current width, then
 * builds or reuses a cached item view per index and puts a divider between neighbours. Recommended
 * lanes, or any lane while the debug setting is on, get a looping alpha pulse on the icon and a
 * gradient cover. onSizeChanged rebuilds the clip path and records the width used for fitting, so
 * an update made before the view has a width shows no lanes.
 */
package com.baidu.navisdk.pronavi.ui.lane

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.baidu.navisdk.comapi.setting.BNSettingManager
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.module.cloudconfig.CloudConfig
import com.baidu.navisdk.ui.routeguide.control.RGControlManager
import com.baidu.navisdk.ui.routeguide.model.LaneIconChecker
import com.baidu.navisdk.ui.routeguide.model.LaneLineData
import com.baidu.navisdk.ui.routeguide.model.RGLineItem
import com.baidu.navisdk.ui.routeguide.subview.util.DrawableConvertUtil
import com.baidu.navisdk.ui.util.ResUtils
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.common.LogUtil
import com.baidu.navisdk.util.common.ScreenUtil
import com.baidu.navisdk.util.jar.JarUtils

/**
 * desc   : 绘制车道线+箭头信息
 */
open class RG3DLaneLineView constructor(
    mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(mContext, attrs, defStyleAttr) {
    /**
     * Size tiers, from largest to smallest icons; the sizing methods compare their type against
     * these values, and any other value falls to the smallest-size branch.
     */
    protected val LANE_IMAGE_BIG = 0//大图
    protected val LANE_IMAGE_MEDIUM = 1//中图
    protected val LANE_IMAGE_SMALL = 2//小图
    /**
     * Kept as a property as well as passed to FrameLayout; used for inflating layouts and for
     * creating divider ImageViews.
     */
    var mContext: Context = mContext

    protected var TAG: String = RG3DLaneLineView::class.java.simpleName
    /**
     * Holds the size tier chosen on the last update, not a count; -1 means the view had no width
     * and nothing was drawn.
     */
    private var mLastLaneCount = LANE_IMAGE_BIG
    /**
     * Item views cached by lane index and reused across updates; each carries an Int tag that is
     * compared with the requested icon width to decide whether its layout params need resizing.
     */
    private var mLaneItemViews: SparseArray<ViewGroup>? = null
    /**
     * Divider views cached by the index of the lane to their left.
     */
    private var mDividerViews: SparseArray<ImageView>? = null
    /**
     * The inflated row container that receives lane and divider children.
     */
    private var mLaneLineView: ViewGroup? = null

    /**
     * Outline applied in dispatchDraw; it stays empty, meaning no clipping, until the first
     * onSizeChanged builds it.
     */
    protected var clipPath: Path = Path()
    protected var radius = 0f

    init {
        // Corner radius of the clip path, in pixels.
        radius = ResUtils.getDimension(R.dimen.navi_dimens_20dp)
        initViews()
    }

    /**
     * Notified after each size change, once the clip path and oldWidth have been updated.
     */
    var mOnSizeChangeCallback: OnSizeChangedListener? = null

    interface OnSizeChangedListener {
        fun onSizeChanged2(w: Int, h: Int)
    }

    /**
     * laneWayIdList gives one drawable resource id per lane, and laneLineData.lineItems gives the
     * matching recommendation flag at the same index, so lineItems must be at least as long as the
     * id list. If either is null, the method returns without touching the existing children.
     */
    fun updateLaneLines(laneWayIdList: ArrayList<Int>?, laneLineData: LaneLineData?) {
        val rgLineItemList: Array<RGLineItem?>? = laneLineData?.lineItems
        if (mContext == null || mLaneLineView == null || laneWayIdList == null || rgLineItemList == null) {
            if (LogModule.PRO_NAV.isEnabled()) {
                LogModule.PRO_NAV.e(
                    TAG,
                    "updateImageView -> mContext = " + mContext + ", mLaneLineView = " + mLaneLineView + " list= " + laneWayIdList + ", rgLineItemList = " + rgLineItemList
                )
            }
            return
        }
        // Children are always removed first, so an update that finds no width leaves the row empty
        // rather than stale.
        mLaneLineView?.removeAllViews()
        var size = laneWayIdList.size
        mLastLaneCount = getLaneLineImageSize(size)
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.e(TAG, "updateImageView -> list = " + laneWayIdList.size)
        }
        // A negative tier means the width is still 0; zeroing size skips both the loop and the
        // re-measure.
        if (mLastLaneCount < 0) {
            size = 0
        }
        for (i in 0 until size) {
            val laneWayId = laneWayIdList.get(i)
            val drawable: Drawable?
            drawable = if (laneWayId == 99) {
                val d = errorColorDrawable
                if (LogModule.PRO_NAV.isEnabled()) {
                    LogModule.PRO_NAV.e(TAG, "get error drawble")
                }
                d
            } else {
                val d = ResUtils.getDrawable(laneWayId)
                // For type 1 data, ids that LaneIconChecker accepts are passed through
                // DrawableConvertUtil.convert; every other id uses its resource as is.
                if (laneLineData != null && laneLineData.type == 1
                    && LaneIconChecker.shouldConvert(laneWayId)
                ) DrawableConvertUtil.convert(d) else d
            }
            if (LogModule.PRO_NAV.isEnabled()) {
                LogModule.PRO_NAV.e(TAG, "updateImageView: $laneWayId，$drawable")
            }
            // When the cloud switch disables animation, the flag is cleared on the shared
            // RGLineItem objects themselves, for this lane and the next. As a result no lane
            // pulses, and the caller's data keeps the cleared values.
            if (CloudConfig.getInstance().naviConfig.closeLaneLineAnim == 1) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "云控关闭车道线动画")
                }
                rgLineItemList[i]?.bRecommend = false
                if (i < size - 1) {
                    rgLineItemList[i + 1]?.let { it.bRecommend = false }
                }
            }
            // A missing item counts as not recommended.
            val view = generateLaneLineView(
                i, drawable,
                size, rgLineItemList[i]?.bRecommend ?: false, mLastLaneCount
            )
            if (LogModule.PRO_NAV.isEnabled()) {
                LogModule.PRO_NAV.e(TAG, "updateImageView end: $i，$view")
            }
            mLaneLineView?.addView(view)
            // Dividers go only between lanes, so n lanes give 2n-1 children in the order lane,
            // divider, lane and so on.
            if (i < size - 1) {
                val divider = generateDivider(i)
                mLaneLineView?.addView(divider)
            }
        }

        // 重置宽高
        if (size > 0 && this.width > 0 && mLaneLineView != null) {
            // Re-measures the container at exactly this view's current size so the newly added
            // children get sized right away.
            val width = MeasureSpec.makeMeasureSpec(this.width, MeasureSpec.EXACTLY)
            val height = MeasureSpec.makeMeasureSpec(this.height, MeasureSpec.EXACTLY)
            measureChild(mLaneLineView, width, height)
        }
    }

    /**
     * Traces an outline from the origin: the top edge to (w,0), the right edge down to h-radius,
     * then a quarter arc from 0 to 90 degrees in the 2*radius box at the bottom-right. It
     * continues along the bottom and up the left edge. Only the bottom-right corner is rounded;
     * with y pointing down, the sweep ends at (w-radius,h).
     */
    protected open fun buildClipPath(w: Float, h: Float) {
        clipPath.reset()
        clipPath.lineTo(w, 0f)
        clipPath.lineTo(w, h - radius)
        clipPath.arcTo(
            w - 2 * radius,
            h - 2 * radius,
            w, h, 0f, 90f, true
        )
        clipPath.lineTo(0f, h)
        clipPath.lineTo(0f, 0f)
    }

    private fun initViews() {
        // Caches are created here; after clearCache sets them to null, the generators recreate
        // them lazily.
        mLaneItemViews = SparseArray()
        mDividerViews = SparseArray()
        if (mContext == null) {
            if (LogModule.PRO_NAV.isEnabled()) {
                LogModule.PRO_NAV.e(TAG, "initViews: mContext is null")
            }
            return
        }
        // Inflates the row layout directly into this frame, then looks up its root container by
        // id.
        JarUtils.inflate(mContext, R.layout.nsdk_layout_3d_lane_line, this, true)
        mLaneLineView = findViewById(R.id.bnav_rg_3d_lane_line_root_view)
        //这么写是为了matchParent之后让布局居中，否则会居左
        (mLaneLineView?.getLayoutParams() as LayoutParams?)?.gravity = Gravity.CENTER_HORIZONTAL

        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.e(TAG, "initViews: mLaneLineView hashCode:" + mLaneLineView?.hashCode())
        }
    }

    /**
     * Horizontal margin on each side of an icon: 4dp for big, 3dp for medium, 2dp otherwise.
     */
    protected open fun getLaneIconHorizonMargin(type: Int): Int {
        return if (type == LANE_IMAGE_BIG) {
            JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_4dp)
        } else if (type == LANE_IMAGE_MEDIUM) {
            JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_3dp)
        } else JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_2dp)
    }

    /**
     * 生成箭头
     */
    private fun generateLaneLineView(
        index: Int, drawable: Drawable?,
        laneCount: Int, recommend: Boolean, laneImageSize: Int
    ): ViewGroup {

        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.e(
                TAG,
                "generateLaneLineView1: $index,$drawable,$laneCount, $recommend"
            )
        }
        // The icon box is width by height and centred in a container as wide as the icon plus both
        // margins, filling the row height. For example, a 22dp icon with 4dp margins gets a 30dp
        // container.
        val width = getLaneIconWidth(laneImageSize)
        val height = getLaneIconHeight(laneImageSize)
        laneViewContainerHeight
        val containerWith = getLaneViewWidth(laneImageSize)
        var view: ViewGroup? = null
        if (mLaneItemViews == null) {
            mLaneItemViews = SparseArray()
        }
        view = mLaneItemViews!!.get(index)

        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.e(
                TAG,
                "generateLaneLineView2: $view,$width,$height,$containerWith"
            )
        }

        var imageView: ImageView
        var coverView: ImageView
        // New items are inflated from the item layout holding line_imageview and line_coverview,
        // given fresh params and stored at this index.
        if (view == null) {
            view = JarUtils.inflate(mContext, R.layout.nsdk_layout_lane_line_item, null) as ViewGroup
            imageView = view.findViewById(R.id.line_imageview)
            coverView = view.findViewById(R.id.line_coverview)
            val rlp = RelativeLayout.LayoutParams(width, height)
            val containerLp = LinearLayout.LayoutParams(containerWith, ViewGroup.LayoutParams.MATCH_PARENT)
            rlp.addRule(RelativeLayout.CENTER_IN_PARENT)
            imageView.setLayoutParams(rlp)
            view.setLayoutParams(containerLp)
            view.setTag(width)
            mLaneItemViews!!.put(index, view)
        } else {
            imageView = view.findViewById(R.id.line_imageview)
            coverView = view.findViewById(R.id.line_coverview)
            // A tag different from the tier's icon width means the tier changed, so the container
            // width and icon size are updated in place.
            val tagWidth = view.getTag() as Int
            if (tagWidth != width) {
                view.setTag(laneImageSize)
                val containerLp = view.getLayoutParams() as LinearLayout.LayoutParams
                containerLp.width = containerWith
                view.setLayoutParams(containerLp)
                val rlp = imageView.getLayoutParams() as RelativeLayout.LayoutParams
                rlp.width = width
                rlp.height = height
                imageView.setLayoutParams(rlp)
            }
        }
        // Stops any pulse left from a previous update before deciding whether this lane animates.
        coverView.clearAnimation()
        imageView.clearAnimation()
        imageView.setImageDrawable(drawable)

        // The cover gradient runs top to bottom, from fully transparent through a partly
        // transparent middle stop to fully opaque.
        val colors = intArrayOf(
            Color.parseColor("#00FFFFFF"),
            Color.parseColor("#260162FF"),
            Color.parseColor("#FF0162FF")
        )
        val gd = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)

        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.e(
                TAG, "车道线推荐:" + recommend + ", 工程模式设置："
                        + BNSettingManager.isLaneLineDebugEnabled()
            )
        }
        // 车道线推荐、工程模式才加载动画
        if (recommend || BNSettingManager.isLaneLineDebugEnabled()) {
            // The icon pulses between full and 0.2 alpha, the cover between full and 0.6.
            setAnimation(imageView, 1.0f, 0.2f)
            setAnimation(coverView, 1.0f, 0.6f)
            coverView.visibility = View.VISIBLE
        } else {
            // Non-recommended lanes hide the cover, which still receives the gradient below.
            coverView.visibility = View.GONE
        }
        coverView.setImageDrawable(gd)
        return view
    }

    /**
     * Builds two opposite alpha animations whose end listeners start each other, giving an endless
     * ping-pong between a0 and a1 until clearAnimation is called. The second setAnimation call
     * replaces the first, so the cycle begins with back running from a1 to a0.
     */
    fun setAnimation(view: View, a0: Float, a1: Float) {
        val forward: Animation = getAlphaAnimation(a0, a1)
        val back: Animation = getAlphaAnimation(a1, a0)
        view.setAnimation(forward)
        view.setAnimation(back)
        forward.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                view.startAnimation(back)
            }

            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        back.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                view.startAnimation(forward)
            }

            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
    }

    /**
     * Each half of the pulse lasts 440 ms and slows toward its end.
     */
    fun getAlphaAnimation(fromAlpha: Float, toAlpha: Float): Animation {
        val animation = AlphaAnimation(fromAlpha, toAlpha)
        animation.setInterpolator(DecelerateInterpolator())
        animation.setDuration(440)
        return animation
    }

    /**
     * Icon height by tier: 28dp for big in both orientations; medium and small are 21dp and 15dp
     * in portrait, 18dp and 12dp otherwise.
     */
    protected open fun getLaneIconHeight(type: Int): Int {
        if (RGControlManager.getInstance().isOrientationPortrait()) {
            if (type == LANE_IMAGE_BIG) {
                return JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_28dp)
            } else if (type == LANE_IMAGE_MEDIUM) {
                return JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_21dp)
            } else return JarUtils.getResources()
                .getDimensionPixelOffset(R.dimen.navi_dimens_15dp)
        } else {
            if (type == LANE_IMAGE_BIG) {
                return JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_28dp)
            } else if (type == LANE_IMAGE_MEDIUM) {
                return JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_18dp)
            } else return JarUtils.getResources()
                .getDimensionPixelOffset(R.dimen.navi_dimens_12dp)
        }
    }

    /**
     * Drops every cached item and divider view so the next update inflates fresh ones; views
     * already in the row stay until the next removeAllViews.
     */
    fun clearCache() {
        if (mLaneItemViews != null) {
            mLaneItemViews!!.clear()
        }
        if (mDividerViews != null) {
            mDividerViews!!.clear()
        }
        mLaneItemViews = null
        mDividerViews = null
    }

    /**
     * The divider at index sits after the lane with that index. It is created once, vertically
     * centred and stretched to fill its bounds, and reused afterwards.
     */
    private fun generateDivider(index: Int): ImageView {
        var divider: ImageView? = null
        if (mDividerViews == null) {
            mDividerViews = SparseArray()
        }
        divider = mDividerViews!!.get(index)
        if (divider == null) {
            divider = ImageView(mContext)
            val dividerLp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dividerLp.gravity = Gravity.CENTER_VERTICAL
            divider.setLayoutParams(dividerLp)
            divider.setScaleType(ImageView.ScaleType.FIT_XY)
            divider.setImageDrawable(dividerDrawable)
            mDividerViews!!.put(index, divider)
        }
        return divider
    }

    /**
     * Last width reported to onSizeChanged, used when the current width reads 0.
     */
    private var oldWidth = 0

    /**
     * 计算指定图标尺寸下可显示的车道数
     *
     * @param type
     */
    private fun getDisplayLaneCount(type: Int): Int {
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.e(
                TAG, "getDisplayLaneCount: "
                        + "containerWidth= " + this.width + ", mOldWidth = "
                        + oldWidth + ", type = " + type
            )
        }
        // Fitting n lanes needs n icons, 2n margins and n-1 dividers, so n*(w+d+2m)-d must not
        // exceed the width, giving n = (width+d)/(w+d+2m) with integer division. Example: width
        // 300, w 44, d 2 and m 8 give 302/62 = 4 lanes.
        val containerWidth = if (this.width == 0) oldWidth else this.width
        // Stays 0 when no width is known, so no lanes fit.
        var maxOver = 0
        if (containerWidth > 0) {
            val w = getLaneIconWidth(type)
            val iconMarginHorizontal = getLaneIconHorizonMargin(type)
            val divideW = laneDivideViewWidth
            if (LogModule.PRO_NAV.isEnabled()) {
                LogModule.PRO_NAV.e(
                    TAG, "getDisplayLaneCount: "
                            + "laneIconWidth= " + w + ", " +
                            "divideWidth = " + divideW + ", horizonMargin = " +
                            iconMarginHorizontal
                )
            }
            maxOver = (containerWidth + divideW) / (w + divideW + 2 * iconMarginHorizontal)
            if (LogModule.PRO_NAV.isEnabled()) {
                LogModule.PRO_NAV.e(
                    TAG, "getDisplayLaneCount: "
                            + "return " + maxOver
                )
            }
        } else {
            if (LogModule.PRO_NAV.isEnabled()) {
                LogModule.PRO_NAV.e(
                    TAG, "getDisplayLaneCount: containerWidth is 0")
            }
        }
        return maxOver
    }

    /**
     * 根据车道数获取车道线图标尺寸
     */
    private fun getLaneLineImageSize(laneCount: Int): Int {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(
                TAG,
                "getLaneLineImageSize -> isOrientationPortrait: ${RGControlManager.getInstance().isOrientationPortrait()}"
            )
        }
        // Tries tiers from biggest to smallest and picks the first whose fit count covers every
        // lane; if even small does not fit, small is still used. Returns -1 when width is 0.
        // Example: 5 lanes with fit counts 4, 6 and 8 pick medium.
        val laneImageSize = if (this.width == 0) {
            -1
        } else if (getDisplayLaneCount(LANE_IMAGE_BIG) >= laneCount) {
            LANE_IMAGE_BIG
        } else if (getDisplayLaneCount(LANE_IMAGE_MEDIUM) >= laneCount) {
            LANE_IMAGE_MEDIUM
        } else if (getDisplayLaneCount(LANE_IMAGE_SMALL) >= laneCount) {
            LANE_IMAGE_SMALL
        } else {
            LANE_IMAGE_SMALL
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "getLaneLineImageSize -> laneImageSize: $laneImageSize")
        }
        return laneImageSize
    }

    /**
     * A new solid ColorDrawable is made on every read.
     */
    private val errorColorDrawable: ColorDrawable
        private get() = ColorDrawable(0xFF4E93FE.toInt())

    /**
     * The divider width used in fitting is 1dp converted to pixels.
     */
    private val laneDivideViewWidth: Int
        private get() = ScreenUtil.getInstance().dip2px(1)


    /**
     * 获取车道线图标宽度
     */
    protected open fun getLaneIconWidth(type: Int): Int {
        // Icon width by tier: 22dp for big in both orientations; medium and small are 17dp and
        // 12dp in portrait, 15dp and 10dp otherwise.
        if (RGControlManager.getInstance().isOrientationPortrait()) {
            if (type == LANE_IMAGE_BIG) {
                return JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_22dp)
            } else if (type == LANE_IMAGE_MEDIUM) {
                return JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_17dp)
            } else {
                return JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_12dp)
            }
        } else {
            if (type == LANE_IMAGE_BIG) {
                return JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_22dp)
            } else if (type == LANE_IMAGE_MEDIUM) {
                return JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_15dp)
            } else return JarUtils.getResources()
                .getDimensionPixelOffset(R.dimen.navi_dimens_10dp)
        }
    }

    /**
     * 获取车道线占用的宽度，包括图标+前后margin
     */
    protected open fun getLaneViewWidth(laneImageSize: Int): Int {
        // Matches the container width set in generateLaneLineView and the per-lane share, less the
        // divider, used in getDisplayLaneCount.
        return getLaneIconWidth(laneImageSize) + 2 * getLaneIconHorizonMargin(laneImageSize)
    }

    /**
     * Clips all children, including the row container, to clipPath once it has been built.
     */
    override fun dispatchDraw(canvas: Canvas?) {
        if (!clipPath.isEmpty()) {
            canvas?.clipPath(clipPath)
        }
        super.dispatchDraw(canvas)
    }

    protected open val dividerDrawable: Drawable?
        protected get() {
            // Falls back to a semi-transparent solid colour if the dotted-line drawable cannot be
            // loaded.
            try {
                return JarUtils.getResources().getDrawable(R.drawable.nsdk_3d_ic_lane_dotted_line)
            } catch (ignore: Throwable) {
            }
            return ColorDrawable(Color.parseColor("#cc77797A"))
        }

    /**
     * 车道线item view容器高度
     */
    protected open val laneViewContainerHeight: Int
        /**
         * A fixed 39dp height, in pixels, for item containers; subclasses may override it.
         */
        protected get() = JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_39dp)

    /**
     * The clip path and oldWidth are updated before the listener runs, so a listener that calls
     * updateLaneLines fits lanes against the new size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.e(TAG, "onSizeChange== width:" + this.width + ", height:" + this.height)
        }
        buildClipPath(w.toFloat(), h.toFloat())
        oldWidth = w
        mOnSizeChangeCallback?.onSizeChanged2(w, h)
    }
}
