/*
 * Polls how many parking spaces are empty in each service area, in batches, and stores the counts
 * in the shared panel model. A round starts by collecting the non-empty parking lot uids from the
 * model's service area list into a pending list. It then sends the first batch of at most 30 uids
 * as one signed HTTP request. Each successful response is parsed under the repository lock into
 * the model's uid-keyed map, a panel refresh message is sent, that batch leaves the pending list
 * and the next batch is requested. When no uids remain, or any request fails, a worker task posts
 * a loop message to the main looper handler five minutes later.
 */
package com.baidu.navisdk.pronavi.logic.service.highway.servicearea

import android.text.TextUtils
import com.baidu.navisdk.module.pronavi.model.BNParkingLotDetailBean
import com.baidu.navisdk.pronavi.data.model.RGHighServicePanelM
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.http.HttpUrlManager
import com.baidu.navisdk.util.http.center.HttpCenter
import com.baidu.navisdk.util.http.center.HttpResponseHandler
import com.baidu.navisdk.util.worker.WorkerCenter
import com.baidu.navisdk.util.worker.WorkerConfig
import com.baidu.navisdk.util.worker.WorkerTask
import com.baidu.navisdk.util.worker.loop.BNMainLooperHandler
import com.baidu.platform.comapi.util.MD5
import org.json.JSONObject
import java.util.Comparator
import kotlin.math.min

/**
 * Keeps the pending uid list between the batches of one round; the handler passed in receives the
 * delayed loop message.
 */
internal class RGHighEmptyParkSpaceRepository(
    private val mModel: RGHighServicePanelM,
    private val bnMainLooperHandler: BNMainLooperHandler,
) {

    /**
     * 接口请求是批量去请求空车位信息的，当前服务区id（休息站id）未获取到则等待下一次获取，批量一次最好30个
     */
    private val tempServiceAreaParkingLotUids = ArrayList<String>()

    /**
     * 每次请求的最大uid数量
     */
    private val maxUidCountPerRequest = 30

    /**
     * 循环间隔时间
     */
    private val emptyParkSpaceLoopTime = 5 * 60 * 1000

    /**
     * 请求空车位信息的循环消息id
     */
    val MSG_TO_REQUEST_EMPTY_PARK_SPACE_INFO = 1020

    companion object

    /**
     * 开启请求空车位信息的循环任务
     */
    fun startRequestEmptyParkSpaceInfo() {
        // Cleared before the lock is taken and before the model data is reset, so each round
        // rebuilds the pending list from scratch.
        tempServiceAreaParkingLotUids.clear()
        // 同步
        synchronized(this) {
            // 空车位信息 - 每次开始要删掉上一次的数据
            mModel.emptyParkingSpaceData.clear()
            // 如果没有可展示空车位的服务区信息，不刷新
            if (mModel.emptyParkSpaceServiceAreaList.isEmpty()) {
                // Returning here leaves the model map empty and schedules no delayed message, so
                // polling does not resume unless this method is called again.
                return
            }
            // 取休息站的ParkLotUid
            val uidSize = mModel.emptyParkSpaceServiceAreaList.size
            for (i in 0 until uidSize) {
                val parkLotUid = mModel.emptyParkSpaceServiceAreaList[i].parkLotUid
                // Null and empty uids are dropped, so a service area without a parking lot uid is
                // never requested.
                if (!TextUtils.isEmpty(parkLotUid)) {
                    // 不为空
                    parkLotUid?.let { tempServiceAreaParkingLotUids.add(it) }
                }
            }
        }
        // Reached when every service area lacked a uid; as with the empty list above, no later
        // round is scheduled.
        if (tempServiceAreaParkingLotUids.isEmpty()) {
            // 当前没有空车位列表可供展示
            return
        }
        // 开始请求空车位信息(批量) 批量30个未请求就得等下次
        val curTimeSize = min(tempServiceAreaParkingLotUids.size, maxUidCountPerRequest)
        // A subList view of the first batch; with 65 pending uids it covers indices 0 until 30.
        val tempServiceAreaParkingLotUids = this.tempServiceAreaParkingLotUids.subList(0, curTimeSize)
        requestEmptyParkSpaceInfo(tempServiceAreaParkingLotUids)
    }

    fun requestEmptyParkSpaceInfo(uidList: List<String>) {
        //  获取每个服务区的空车位数目
        val uids = getEmptyParkSpaceUids(uidList)
        // The joined string is null for an empty list and empty when every entry is empty; either
        // case ends this batch without scheduling a later round.
        if (uids.isNullOrEmpty()) {
            return
        }
        val params = HashMap<String, String>()
        params["uids"] = uids
        params["from"] = "navi_service"
        // getSignString reads the map as it stands, so sign is never part of its own digest.
        params["sign"] = getSignString(params)   // 需要放到最后面
        // 下载
        if (LogModule.PRO_NAV.isDebug()) {
            LogModule.PRO_NAV.log(
                "RGHighEmptyParkSpaceRepository",
                "requestEmptyParkSpaceInfo->params:$params"
            )
        }
        val url: String = HttpUrlManager.getInstance().getUrl("HighwayParkLeft")
        HttpCenter.getInstance().request(url, params, object : HttpResponseHandler() {
            // A failed request does not send the next batch, but it still schedules the next
            // round so polling goes on.
            override fun onFailure(statusCode: Int, responseString: String?, throwable: Throwable?) {
                if (LogModule.PRO_NAV.isDebug()) {
                    LogModule.PRO_NAV.log(
                        "RGHighEmptyParkSpaceRepository",
                        "requestEmptyParkSpaceInfo->onFailure ,statusCode + $statusCode" +
                                "responseString=$responseString," + throwable
                    )
                }
                // The uids of this round that were never sent stay in the pending list until the
                // next start call clears it.
                WorkerCenter.getInstance().submitTask(
                    LooperDelayedTask(this@RGHighEmptyParkSpaceRepository),
                    WorkerConfig(2, 0)
                )
            }

            // A reply whose errono is not 0 still arrives here, so its batch is removed without
            // any data being stored. Example: 65 uids go out as 30, 30 and then 5, and the next
            // round is scheduled only after the third request succeeds.
            override fun onSuccess(statusCode: Int, responseString: String?) {
                if (LogModule.PRO_NAV.isDebug()) {
                    LogModule.PRO_NAV.log(
                        "RGHighEmptyParkSpaceRepository",
                        "requestEmptyParkSpaceInfo->onSuccess ,statusCode + $statusCode" +
                                "responseString=$responseString"
                    )
                }
                handleEmptyParkSpaceInfoResponse(responseString, uidList)
                // 移除当前获取已经获取到的数据
                try {
                    // Removal is by value, using a set built from the batch; if it throws, the
                    // stack trace is printed and the pending list is checked as it stands.
                    this@RGHighEmptyParkSpaceRepository.tempServiceAreaParkingLotUids.removeAll(
                        uidList.toSet()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // 批量30个未请求就得等下次
                if (!this@RGHighEmptyParkSpaceRepository.tempServiceAreaParkingLotUids.isEmpty()) {
                    val curTimeSize = min(
                        this@RGHighEmptyParkSpaceRepository.tempServiceAreaParkingLotUids.size,
                        maxUidCountPerRequest
                    )
                    // Always the head of the pending list, because each sent batch has just been
                    // removed from the front.
                    val tempServiceAreaParkingLotUids =
                        this@RGHighEmptyParkSpaceRepository.tempServiceAreaParkingLotUids.subList(0, curTimeSize)
                    // 循环一次之后，继续请求剩下的列表得余量
                    requestEmptyParkSpaceInfo(tempServiceAreaParkingLotUids)
                } else {
                    // The next round is scheduled after the last batch succeeds or any batch fails.
                    // The worker task posts the delayed message to the main looper handler.
                    WorkerCenter.getInstance().submitTask(
                        LooperDelayedTask(this@RGHighEmptyParkSpaceRepository),
                        WorkerConfig(2, 0)
                    )
                }
            }
        }, null)
    }

    /**
     * Only errono 0 with a data object changes the model; empty responses, other codes and
     * malformed JSON store nothing and send no refresh message, and the exception is logged only
     * in debug builds.
     */
    private fun handleEmptyParkSpaceInfoResponse(
        responseString: String?,
        tempServiceAreaParkingLotUids: List<String>
    ) {
        if (responseString.isNullOrEmpty()) {
            return
        }
        var jsonData: JSONObject? = null
        try {
            val jsonObject = JSONObject(responseString)
            val errorNo = jsonObject.getInt("errono")
            if (errorNo == 0) {
                jsonData = jsonObject.getJSONObject("data")
                jsonData?.let {
                    // 同步
                    synchronized(this) {
                        // 填充数据 返回是n合1的信息 需要按照请求时候的uids顺序
                        parseEmptyParkingSpaceData(tempServiceAreaParkingLotUids, it)
                        // Sent inside the lock once the map is filled, so message 800003 to the
                        // highway panel service follows the new data.
                        RouteGuideManager.getInstance().getContext().getServiceCenter()
                            .createMessage("RGHighwayPanelService")
                            .setMessageId(800003)
                            .send()
                    }
                }
            }
        } catch (e: Exception) {
            if (LogModule.PRO_NAV.isDebug()) {
                e.printStackTrace()
                LogModule.PRO_NAV.log(
                    "RGHighEmptyParkSpaceRepository",
                    "handleEmptyParkSpaceInfoResponse-> exception! e = $e"
                )
            }
        }
    }

    /**
     * 拼接请求的uid字符串，以逗号分隔
     */
    private fun getEmptyParkSpaceUids(uidList: List<String>?): String? {
        // A null or empty list gives null instead of an empty string.
        if (uidList.isNullOrEmpty()) {
            return null
        }
        var uids: StringBuilder = StringBuilder()
        var uid: String
        var sz = uidList.size
        for (i in 0 until sz) {
            uid = uidList[i]
            if (!TextUtils.isEmpty(uid)) {
                uids.append(uid).append(",")
            }
        }
        // Drops the trailing comma: ["a", "", "b"] builds "a,b," and becomes "a,b".
        val length = uids.length
        if (length > 0) {
            uids.delete(length - 1, length)
        }
        return uids.toString()
    }

    /**
     * Walks the requested uids, not the response keys, so entries are added in request order and
     * response keys that were not requested are ignored.
     */
    private fun parseEmptyParkingSpaceData(
        tempServiceAreaParkingLotUids: List<String>,
        data: JSONObject
    ) {
        for (uid in tempServiceAreaParkingLotUids) {
            var oSingleData: JSONObject? = null
            try {
                // getJSONObject throws when a uid is absent from data; the uid is then logged and
                // skipped, leaving no entry for it.
                oSingleData = data.getJSONObject(uid)
            } catch (e: Exception) {
                e.printStackTrace()
                if (LogModule.PRO_NAV.isEnable()) {
                    LogModule.PRO_NAV.print(
                        "RGHighEmptyParkSpaceRepository",
                        "parseEmptyParkingSpaceData-->getJSONObject " +
                                "Exception e = $e"
                    )
                }
            }
            oSingleData?.let {
                val bean = BNParkingLotDetailBean()
                try {
                    bean.fillParkLotDetailData(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (LogModule.PRO_NAV.isEnable()) {
                        LogModule.PRO_NAV.print(
                            "RGHighEmptyParkSpaceRepository",
                            "parseEmptyParkingSpaceData-->fillParkLotDetailData " +
                                    "Exception e = $e"
                        )
                    }
                }
                // The bean is stored even when filling it threw, so a partly filled entry can
                // reach the map.
                mModel.emptyParkingSpaceData[uid] = bean
            }
        }
    }

    /**
     * The signature is the MD5 of the parameter values joined in ascending key order, followed by
     * a fixed suffix. With the keys uids and from, "from" sorts first, so the input is
     * "navi_service", then the uid string, then the suffix.
     */
    private fun getSignString(params: HashMap<String, String>): String {
        val keys = params.keys.iterator()
        val paramsKeys: MutableList<String> = ArrayList<String>()
        while (keys.hasNext()) {
            paramsKeys.add(keys.next())
        }
        if (paramsKeys.size > 1) {
            // Keys use natural String order; a map with one key needs no sort.
            paramsKeys.sortWith(Comparator { lhs, rhs -> compareValues(lhs, rhs) })
        }
        val signBuilder = StringBuffer()
        for (key in paramsKeys) {
            signBuilder.append(params[key])
        }
        if (LogModule.PRO_NAV.isDebug()) {
            LogModule.PRO_NAV.log(
                "RGHighEmptyParkSpaceRepository",
                "requestEmptyParkSpaceInfo getSignString->sorted params string:$signBuilder"
            )
        }
        // 添加签名
        signBuilder.append("YOUR_SIGN_SECRET")
        return MD5.getMD5String(signBuilder.toString())
    }

    /**
     * Runs on a worker thread and only posts loop message 1020 to the main looper handler with a
     * delay of 5 × 60 × 1000 = 300,000 ms; its result is always null.
     */
    private class LooperDelayedTask(
        private val repository: RGHighEmptyParkSpaceRepository
    ) : WorkerTask<String, String>("handleEmptyParkSpaceInfoResponse-callback", null) {
        override fun execute(): String? {
            repository.bnMainLooperHandler.sendEmptyMessageDelayed(
                repository.MSG_TO_REQUEST_EMPTY_PARK_SPACE_INFO,
                repository.emptyParkSpaceLoopTime.toLong()
            )
            return null
        }
    }


}
