package com.baidu.navisdk.pronavi.ui.buttoncollect.naviplay

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.widget.LinearLayout
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.ui.buttoncollect.data.RGBtnData
import com.baidu.navisdk.pronavi.widget.RGImageTextBtn
import com.baidu.navisdk.util.jar.JarUtils

/**
 * The panel of a button collection's choices (the voice modes, the map modes): one image-and-text
 * button per RGBtnData, each of the iCar button size, its view tagged with the data's tag; a click
 * tells the listener which data and view.
 */
class RGNaviPlayView(context: Context) : LinearLayout(context) {

    interface OnClickListener {
        fun onClickNaviPlayView(btnData: RGBtnData, view: View)
    }

    private var onClickListener: OnClickListener? = null

    private val btnSize = JarUtils.getResources().getDimensionPixelSize(R.dimen.nsdk_rg_icar_land_btn_size)

    /** Shows one button per data (none for null); showType is the styleable nsdk_show_type of the panel. */
    fun setData(btnList: List<RGBtnData>?, showType: Int) {
        removeAllViews()
        btnList?.forEach { btnData ->
            val btnView = RGImageTextBtn.create(
                context, btnData.icon, btnData.text, Configuration.ORIENTATION_LANDSCAPE,
                R.drawable.transparent, btnSize, btnSize, btnData.style
            )
            btnView.tag = btnData.tag
            btnView.setOnClickListener { onClickListener?.onClickNaviPlayView(btnData, it) }
            addView(btnView)
        }
    }

    /** The height of count buttons. */
    fun calculateHeight(count: Int): Int = count * btnSize

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }
}
