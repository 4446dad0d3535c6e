package com.baidu.navisdk.pronavi.icar.ui.phonebind.vm

import androidx.lifecycle.MediatorLiveData

import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.icar.ui.phonebind.data.PhoneCarBindData
import com.baidu.navisdk.pronavi.icar.ui.phonebind.model.PhoneBindModel
import com.baidu.navisdk.pronavi.ui.base.RGUiContext

class PhoneBindViewModel : RGBaseVM() {

    /**
     * Holds no value until onAttach finds a PhoneBindModel in the context. Model updates reach it
     * only while it has an active observer.
     */
    val bindData = MediatorLiveData<PhoneCarBindData>()

    override fun onAttach(uiContext: RGUiContext?) {
        super.onAttach(uiContext)
        observeModel()
    }

    // Forwards the model's bind data updates into this view model's live data.
    private fun observeModel() {
        val phoneBindModel = (this@PhoneBindViewModel.getContext() as RGUiContext?)?.getModel(PhoneBindModel::class.java)
        phoneBindModel?.apply {
            bindData.addSource(getBindLiveData()) {
                bindData.value = it
            }
        }
    }
}
