package com.baidu.navisdk.pronavi.icar.ui.phonebind.vm

import androidx.lifecycle.MediatorLiveData

import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.icar.ui.phonebind.data.PhoneCarBindData
import com.baidu.navisdk.pronavi.icar.ui.phonebind.model.RGPhoneCarBindM
import com.baidu.navisdk.pronavi.ui.base.RGUiContext

class PhoneBindViewModel : RGBaseVM() {

    /**
     * Holds no value until setVMContext finds an RGPhoneCarBindM in the context. Model updates reach it
     * only while it has an active observer.
     */
    val bindData = MediatorLiveData<PhoneCarBindData>()

    override fun setVMContext(uiContext: RGUiContext?) {
        super.setVMContext(uiContext)
        observeModel()
    }

    // Forwards the model's bind data updates into this view model's live data.
    private fun observeModel() {
        val phoneBindModel = this@PhoneBindViewModel.getUiContext()?.getModel(RGPhoneCarBindM::class.java)
        phoneBindModel?.apply {
            bindData.addSource(getBindLiveData()) {
                bindData.value = it
            }
        }
    }
}
