/*
 * Lays out a row or column of image-and-text buttons with one-pixel dividers between them, built
 * from a list of RGBtnData and sized for portrait or landscape. updateBtn rebuilds every child
 * view from the list, using onCreateBtnView for each button and onCreateBtnDivider between
 * neighbours. Each click is routed through handleClickView to the single registered
 * OnClickListener, together with the data item at that button's list index. The layout direction
 * is chosen once in init from the nsdk_show_type attribute, while button and icon sizes come from
 * dimension resources chosen by screen orientation.
 */
package com.baidu.navisdk.pronavi.ui.buttoncollect.multimapswitch

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.ui.buttoncollect.data.RGBtnData
import com.baidu.navisdk.pronavi.util.MultiMapSizeUtil
import com.baidu.navisdk.pronavi.widget.RGImageTextBtn
import com.baidu.navisdk.ui.util.ResUtils
import com.baidu.navisdk.util.jar.JarUtils

class RGMultiMapSwitchView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0,
            defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        private const val BTN_LIST_SIZE = 3

        private const val ONE_SPLITTER_SIZE = 1

    }

    interface OnClickListener {
        fun onClick(btnData: RGBtnData, view: View)
    }

    // Only one listener is kept; setOnClickListener replaces any earlier one.
    private var onClickListener: OnClickListener? = null

    private val mBtnViewList = ArrayList<RGImageTextBtn>(BTN_LIST_SIZE)

    private val mHorBtnViewList = ArrayList<RGImageTextBtn>(BTN_LIST_SIZE)

    private val mBtnDataList = ArrayList<RGBtnData>(BTN_LIST_SIZE)

    private val mBgPaddingRect = Rect()

    // Read from nsdk_show_type in init; 0, also the default when the attribute is missing, gives a
    // horizontal layout and any other value a vertical one.
    var mType = 0

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RGNaviPlayView)
            val index = R.styleable.RGNaviPlayView_nsdk_show_type
            if (typedArray.hasValue(index)) {
                mType = typedArray.getInt(index, 0)
            }
            typedArray.recycle()
        }
        orientation = if (mType == 0) HORIZONTAL else VERTICAL
    }

    // Replaces the stored data and all child views. The orientation parameter shadows
    // LinearLayout's orientation property, so it only picks sizes and order and never changes the
    // layout direction. A value other than portrait or landscape leaves the view empty, and an
    // empty list adds nothing.
    fun updateBtn(btnList: ArrayList<RGBtnData>, orientation: Int) {
        mBtnDataList.clear()
        mBtnDataList.addAll(btnList)
        val size = mBtnDataList.size
        removeAllViews()
        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                // Portrait keeps list order with a divider between neighbours, e.g. three items
                // give btn0, divider, btn1, divider, btn2.
                for (i in 0 until size) {
                    val btnView = onCreateBtnView(mBtnDataList[i], orientation)
                    addView(btnView)
                    btnView.setOnClickListener { handleClickView(it, i) }
                    if (i != size - 1) {
                        addView(onCreateBtnDivider(orientation))
                    }
                }
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                // Landscape adds the buttons in reverse order
                for (i in size - 1 downTo 0) {
                    val btnView = onCreateBtnView(mBtnDataList[i], orientation)
                    addView(btnView)
                    btnView.setOnClickListener { handleClickView(it, i) }
                    if (i != 0) {
                        addView(onCreateBtnDivider(orientation))
                    }
                }
            }
        }
    }

    // -1 marks the dimension left unfixed. Landscape fixes only the height and portrait fixes only
    // the width.
    private fun getBtnWidthHeight(orientation: Int): Pair<Int, Int> {
        var btnWidth = -1
        var btnHeight = -1
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In iCar mode the landscape height is taken from a width dimension resource.
            btnHeight = if (MultiMapSizeUtil.isICarMode()) {
                JarUtils.getResources().getDimensionPixelSize(R.dimen.nsdk_rg_icar_land_dynamic_btn_width)
            } else {
                JarUtils.getResources().getDimensionPixelSize(R.dimen.nsdk_rg_btn_collect_multi_btn_land_height)
            }
        } else {
            btnWidth = JarUtils.getResources()
                .getDimensionPixelSize(R.dimen.nsdk_rg_btn_collect_multi_btn_port_width)
        }
        return Pair(btnWidth, btnHeight)
    }

    // Icons are square, with one size resource per orientation.
    private fun getIconWidthHeight(orientation: Int): Pair<Int, Int> {
        return if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Pair(
                JarUtils.getResources()
                    .getDimensionPixelSize(R.dimen.nsdk_rg_btn_fixed_btn_land_icon_size),
                JarUtils.getResources()
                    .getDimensionPixelSize(R.dimen.nsdk_rg_btn_fixed_btn_land_icon_size)
            )
        } else {
            Pair(
                JarUtils.getResources()
                    .getDimensionPixelSize(R.dimen.nsdk_rg_btn_fixed_btn_port_icon_size),
                JarUtils.getResources()
                    .getDimensionPixelSize(R.dimen.nsdk_rg_btn_fixed_btn_port_icon_size)
            )
        }
    }

    // The portrait divider is one pixel wide and matches the parent's height, with top and bottom
    // margins. The landscape divider is one pixel tall and matches the parent's width, with left
    // and right margins.
    private fun onCreateBtnDivider(orientation: Int): View {
        val dividerView = View(context)
        val margin = if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            val imageBg = R.drawable.bnav_interval_divider_land
            ResUtils.setBackground(dividerView, imageBg)
            ViewGroup.MarginLayoutParams(
                ONE_SPLITTER_SIZE,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        } else {
            val imageBg = R.drawable.bnav_interval_divider
            ResUtils.setBackground(dividerView, imageBg)
            ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ONE_SPLITTER_SIZE
            )
        }
        val cardMargin = JarUtils.getResources()
            .getDimensionPixelSize(R.dimen.nsdk_rg_collect_view_divider_margin)
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            margin.topMargin = cardMargin
            margin.bottomMargin = cardMargin
        } else {
            margin.leftMargin = cardMargin
            margin.rightMargin = cardMargin
        }
        dividerView.layoutParams = margin
        return dividerView
    }

    // The data is looked up at click time by index, so it reflects the list stored by the latest
    // updateBtn. Clicks are ignored while no listener is set.
    private fun handleClickView(view: View, position: Int) {
        if (onClickListener != null) {
            val btnData = mBtnDataList[position]
            onClickListener!!.onClick(btnData, view)
        }
    }

    // Buttons get a transparent background, the orientation's fixed size and icon size, and the
    // data's tag so callers can identify the view.
    private fun onCreateBtnView(btnData: RGBtnData, orientation: Int): RGImageTextBtn {
        val (fixedBtnWidth, fixedBtnHeight) = getBtnWidthHeight(orientation)
        val btnView = RGImageTextBtn.create(
            context,
            btnData.icon,
            btnData.text,
            orientation,
            R.drawable.transparent,
            fixedBtnWidth,
            fixedBtnHeight,
            btnData.style
        )
        val (iconWidth, iconHeight) = getIconWidthHeight(orientation)
        btnView.updateSize(iconWidth, iconHeight)
        btnView.tag = btnData.tag
        return btnView
    }

    // Returns the same Rect instance on every call, filled with the background drawable's padding.
    // With no background it keeps its previous values, all zero at first, and changes a caller
    // makes to it persist.
    fun getLayoutBgShadow(): Rect {
        val background = background
        background?.getPadding(mBgPaddingRect)
        return mBgPaddingRect
    }

    // Resizes the buttons held in mHorBtnViewList for landscape or mBtnViewList for portrait. The
    // size pair depends only on orientation, so each button in a list gets the same values.
    fun onOrientationChange(orientation: Int) {
        when (orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                for (btn in mHorBtnViewList) {
                    val (fixedBtnWidth, fixedBtnHeight) = getBtnWidthHeight(orientation)
                    btn.updateSize(
                        orientation,
                        fixedBtnWidth,
                        fixedBtnHeight
                    )
                }
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                for (btn in mBtnViewList) {
                    val (fixedBtnWidth, fixedBtnHeight) = getBtnWidthHeight(orientation)
                    btn.updateSize(
                        orientation,
                        fixedBtnWidth,
                        fixedBtnHeight
                    )
                }
            }
        }
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

}
