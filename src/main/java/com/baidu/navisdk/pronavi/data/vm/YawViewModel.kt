/*
 * Mirrors YawModel's LiveData into MediatorLiveData for the UI: explain info is parsed into panel
 * info, and yaw status is forwarded unchanged. The sources are attached in onCreate only if a UI
 * context and its YawModel exist.
 */
package com.baidu.navisdk.pronavi.data.vm

import androidx.lifecycle.MediatorLiveData
import com.baidu.entity.pb.TransCloudExplainInfo
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.data.RGYawPanelData
import com.baidu.navisdk.pronavi.data.model.YawModel

class YawViewModel : RGBaseVM() {

    val yawTransPanelData by lazy {
        MediatorLiveData<RGYawPanelData.YawTransPanelInfo?>()
    }

    val yawStatus by lazy {
        MediatorLiveData<Int>()
    }

    private fun parsePanelData(data: TransCloudExplainInfo) {
        yawTransPanelData.value = RGYawPanelData.parseExplainInfo(data)
    }

    override fun onCreate() {
        super.onCreate()

        getUiContext()?.getModel(YawModel::class.java)?.let { yawModel ->
            yawTransPanelData.addSource(yawModel.getTransCloudExplainLiveData()) {
                // Null explain info is skipped, so the last parsed panel info is kept rather than
                // cleared.
                it?.let {
                    parsePanelData(it)
                }
            }

            yawStatus.addSource(yawModel.getYawStatusLiveData()) {
                yawStatus.value = it
            }
        }
    }
}
