package com.baidu.navisdk.pronavi.icar.ui.fixedbtn

import android.view.View
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.apicenter.Result
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.icar.ui.fixedbtn.view.RGBottomFixedBtnLayout
import com.baidu.navisdk.pronavi.icar.viewmodel.RGICarLandBottomFixedBtnVM
import com.baidu.navisdk.pronavi.ui.base.RGUiComponent
import com.baidu.navisdk.pronavi.ui.base.RGUiContext

/**
 * The iCar page's bottom fixed button bar (exit, full view, refresh, report, navi play): its view shows
 * RGICarLandBottomFixedBtnVM's buttons and hands their clicks to it, in the page's bottom fixed button
 * container; api 40100 answers the navi-play button's view (item 4), the anchor of the navi-play panel.
 */
class RGICarBottomFixedBtnComponent(context: RGUiContext) : RGUiComponent<RGUiContext>(context) {

    private var btnLayout: RGBottomFixedBtnLayout? = null

    override fun getFuncName(): String = "RGICarBottomFixedBtnComponent"

    override fun containerId(): Int = R.id.bnav_icar_bottom_fixed_btn_container

    override fun createContentView(orientation: Int, parentModuleContentView: View?): View {
        return RGBottomFixedBtnLayout(uiContext.getContext())
    }

    override fun onCreate() {
        super.onCreate()
        val layout = contentView as RGBottomFixedBtnLayout
        btnLayout = layout
        val vm = uiContext.getViewModel(RGICarLandBottomFixedBtnVM::class.java)
        layout.setOnClickItem(object : RGBottomFixedBtnLayout.OnClickItemListener {
            override fun onClickItem(itemId: Int, view: View) {
                vm.onClickItem(itemId, view)
            }
        })
        vm.bottomFixedBtnData.observe(this) { layout.updateItem(it) }
        vm.updateItemData.observe(this) { layout.updateItem(it) }
    }

    override fun execute(api: Api): Result? {
        return when (api.id) {
            40100 -> Result.obtain().setData(btnLayout?.getItemView(4))
            else -> null
        }
    }
}
