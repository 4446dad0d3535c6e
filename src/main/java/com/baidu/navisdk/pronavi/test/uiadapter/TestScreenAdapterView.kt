/*
 * Inflates a test guide panel layout and scales its dimensions through an ElementWrapper. inflate
 * must run first and return a view, because it fills the lateinit view fields that adjustLayout
 * reads. adjustLayout turns fixed base numbers into adapted pixel sizes for the root height,
 * margins, text sizes and turn icon. It writes them into the existing layout params and then asks
 * for a new layout.
 */
package com.baidu.navisdk.pronavi.test.uiadapter

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.ui.adapter.wrapper.ElementWrapper

class TestScreenAdapterView(context: Context) {

    private lateinit var testRootView: RelativeLayout
    private lateinit var distText: TextView
    private lateinit var distUnitTextView: TextView
    private lateinit var gotoText: TextView
    private lateinit var roadNameText: TextView
    private lateinit var turnIcon: ImageView

    fun inflate(context: Context, parentView: ViewGroup, uiAdapter: ElementWrapper): View? {
        // The view fields are filled only when this returns non-null; adjustLayout depends on that
        // having happened.
        val view = uiAdapter.inflate(context, R.layout.nsdk_layout_rg_test_ui_adapter_guide, parentView, false)
        if (view != null) {
            testRootView = view.findViewById(R.id.test_screen_adapter)
            distText = view.findViewById(R.id.test_screen_adapter_dist)
            distUnitTextView = view.findViewById(R.id.test_screen_adapter_dist_unit)
            gotoText = view.findViewById(R.id.test_screen_adapter_goto)
            roadNameText = view.findViewById(R.id.test_screen_adapter_road_name)
            turnIcon = view.findViewById(R.id.test_screen_adapter_turn_icon)
        }
        return view
    }

    fun adjustLayout(uiAdapter: ElementWrapper?) {
        // A null wrapper leaves every size as the layout file set it.
        if (uiAdapter == null) return
        // The cast requires the root's parent to give it margin-capable layout params.
        val rootLp = testRootView.layoutParams as ViewGroup.MarginLayoutParams
        rootLp.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Base values such as 90 for the height go through the wrapper, so the actual pixel count
        // depends on the screen it adapts to.
        rootLp.height = uiAdapter.getAdaptedSize(90)
        rootLp.topMargin = uiAdapter.getAdaptedSize(3)
        rootLp.leftMargin = uiAdapter.getAdaptedSize(9)
        rootLp.rightMargin = uiAdapter.getAdaptedSize(9)
        // The adapted size is applied as raw pixels, so Android does no further density scaling.
        distText.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiAdapter.getAdaptedTextSize(42f))
        distUnitTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiAdapter.getAdaptedTextSize(20f))
        gotoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiAdapter.getAdaptedTextSize(20f))
        roadNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiAdapter.getAdaptedTextSize(21f))
        // The icon is kept square, with both sides derived from the same base of 40.
        val iconLp = turnIcon.layoutParams
        iconLp.width = uiAdapter.getAdaptedSize(40)
        iconLp.height = uiAdapter.getAdaptedSize(40)
        // The layout params were changed in place rather than set again, so a new layout must be
        // requested for the changes to show.
        testRootView.requestLayout()
    }
}
