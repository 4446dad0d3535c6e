/*
 * Exposes a live list of at most two service areas for the highway service panel, fed by the
 * service-area list of RGHighServicePanelM. onCreate must run before the list gets any values,
 * because it registers the model's list as a source and trims each emission to its first two
 * entries. isCanShowPanel asks the same model directly and returns false when no page UI or model
 * is found.
 */
package com.baidu.navisdk.pronavi.data.vm

import com.baidu.navisdk.framework.lifecycle.SafeMediatorLiveData
import com.baidu.navisdk.module.pronavi.model.BNServiceAreaBean
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.data.model.RGHighServicePanelM

class RGHighServicePanelVM: RGBaseVM() {

    private val mHighServiceAreaShowList by lazy {
        SafeMediatorLiveData<ArrayList<BNServiceAreaBean>>()
    }

    private val mEmptyParkSpaceServiceAreaList: List<BNServiceAreaBean> = ArrayList()

    /**
     * 只取列表前两个非空服务区更新展示列表
     */
    private fun updateHighServiceAreaShowList(newList: ArrayList<BNServiceAreaBean>) {
        // A new list is built on each update, so observers always receive a new object. For
        // example, a three-item input yields items 0 and 1, and an empty input yields an empty
        // list rather than null.
        val showList = ArrayList<BNServiceAreaBean>()
        if (newList.size > 0 && newList[0] != null) {
            showList.add(newList[0])
        }
        if (newList.size > 1 && newList[1] != null) {
            showList.add(newList[1])
        }
        mHighServiceAreaShowList.value = showList
    }

    fun getHighServiceAreaShowList() = mHighServiceAreaShowList.value

    fun getHighServiceAreaShowListLiveData(): SafeMediatorLiveData<ArrayList<BNServiceAreaBean>> {
        return mHighServiceAreaShowList
    }

    override fun onCreate() {
        super.onCreate()
        getUiContext()?.getModel(RGHighServicePanelM::class.java)?.let { pageUi ->
            mHighServiceAreaShowList.addSource(
                pageUi.getServiceAreaList(), this::updateHighServiceAreaShowList
            )
        }
    }

    fun isCanShowPanel(): Boolean {
        getUiContext()?.getModel(RGHighServicePanelM::class.java)?.let { pageUi ->
            return pageUi.isServicePanelCanShow()
        }
        return false
    }
}
