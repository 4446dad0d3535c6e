/*
 * Collects positive event ids in a list owned by this singleton and turns them, together with
 * device, city and route names, into a deep-link URL that opens a web page. Callers add or remove
 * ids with addId and removeLastId, then call jumpToH5, which builds the URL through buildJumpUrl.
 * The id list is read at build time, so ids added afterwards are not part of an earlier URL. The
 * list is shared by all callers and only empties through clearIds.
 */
package com.baidu.navisdk.ugc.replenishdetails

import android.text.TextUtils
import com.baidu.navisdk.framework.AppContextHolder
import com.baidu.navisdk.framework.BNBundleSource
import com.baidu.navisdk.model.modelfactory.ModelFactory
import com.baidu.navisdk.model.modelfactory.RoutePlanModel
import com.baidu.navisdk.ugc.utils.UgcNaviState
import com.baidu.navisdk.util.common.DeviceUtils
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.vi.VDeviceAPI
import java.net.URLEncoder

object ReplenishDetailsH5Controller {

    private const val TAG = "BNUgcReplenishDetailsH5LogicController"

    /**
     * 当前事件id集合
     */
    private val idList = ArrayList<Int>()

    // 对外提供事件id列表
    fun getIdList(): ArrayList<Int> = idList

    /**
     * 添加事件id
     * @param id 添加的事件id
     */
    fun addId(id: Int) {
        // The log runs before the id check, so rejected ids still show up in it.
        if (LogModule.UGC.isEnabled) LogModule.UGC.log(
            TAG,
            "current id has $idList put id = $id"
        )
        // 过滤无效id
        if (id <= 0) return

        // Duplicates are kept, so an id added twice appears twice in cp_report_ids.
        idList.add(id)
    }

    /**
     * 列表中最后一个事件id
     */
    fun getLastId() = if (idList.isNotEmpty()) idList[idList.size - 1] else -1

    /**
     * 移除事件id列表中最后一个
     */
    fun removeLastId() {
        if (LogModule.UGC.isEnabled) LogModule.UGC.log(
            TAG,
            "current list = $idList"
        )

        // On an empty list this does nothing.
        if (idList.isNotEmpty()) {
            idList.removeAt(idList.size - 1)
        }
    }

    /**
     * 清空id列表
     */
    fun clearIds() {
        idList.clear()
    }

    fun jumpToH5() {
        if (LogModule.UGC.isEnabled) LogModule.UGC.log(
            TAG,
            "jump url = ${buildJumpUrl()}"
        )

        // When UGC logging is on, buildJumpUrl runs twice, once for the log and once here,
        // re-reading the route and device values each time.
        BNBundleSource.openUrl(buildJumpUrl())
    }

    /**
     * Each value is encoded once inside params, then the whole suffix is encoded again, so values
     * end up encoded twice while & and = are encoded once. For example, ids [12, 34] give
     * cp_report_ids=12%2C34 inside params, which becomes cp_report_ids%3D12%252C34 after the outer
     * encode.
     */
    fun buildJumpUrl(): String {
        var url =
            "baidumap://map/cost_share?hideshare=1&popRoot=no&url=https%3A%2F%2Fnewclient.map.baidu.com%2Ftangram%2Fugcreport%2F%3Fa%3Da"
        var params = ""
        // buildCommonParams ends with &, so the id parameter can follow directly.
        params += buildCommonParams()
        params += "cp_report_ids=${encodeIdList()}"
        url += URLEncoder.encode("&$params", "UTF-8")
        return url
    }

    /**
     * Every pair ends with &, so the next one can be appended without a check. cp_os and cp_sid
     * are fixed values that encoding leaves unchanged.
     */
    private fun buildCommonParams(): String {
        var params = ""
        params += "cp_cuid=" + URLEncoder.encode(DeviceUtils.getCuid(), "UTF-8") + "&"
        params += "cp_sv=" + URLEncoder.encode(DeviceUtils.getSdkVersion(), "UTF-8") + "&"
        params += "cp_zid=" + URLEncoder.encode(BNBundleSource.getZid(), "UTF-8") + "&"
        params += "cp_os=" + URLEncoder.encode("0", "UTF-8") + "&"
        params += "cp_sid=" + URLEncoder.encode("1", "UTF-8") + "&"
        params += "cp_osv=" + URLEncoder.encode(DeviceUtils.getOsVersion().toString(), "UTF-8") + "&"
        params += "cp_mb=" + URLEncoder.encode(VDeviceAPI.getPhoneType(), "UTF-8") + "&"
        params += "cp_brand=" + URLEncoder.encode(DeviceUtils.getBrand(), "UTF-8") + "&"
        val instance = UgcNaviState
        params += "cp_city_name=" + URLEncoder.encode(instance.getCityName(), "UTF-8") + "&"

        params += "cp_cityid=" + URLEncoder.encode(instance.getCityId().toString(), "UTF-8") + "&"

        params += "cp_from_name=" + URLEncoder.encode(getFromName(), "UTF-8") + "&"
        params += "cp_to_name=" + URLEncoder.encode(getToName(), "UTF-8") + "&"

        return params
    }

    /**
     * Joins the ids with commas and no trailing comma, then percent-encodes the result. For
     * example, [5, 7, 9] becomes 5,7,9 and then 5%2C7%2C9. An empty list gives an empty string.
     */
    private fun encodeIdList(): String {
        var ids = ""
        for (i in 0 until idList.size) {
            ids += if (i == idList.size - 1) {
                // 最后列表期间不需要逗号
                "${idList[i]}"
            } else {
                "${idList[i]},"
            }
        }

        return URLEncoder.encode(ids, "UTF-8")
    }

    /**
     * Asks the route plan model for a name, passing the app context and false, and trims it with
     * cutAtDelimiter before it is sent as cp_from_name.
     */
    private fun getFromName(): String {
        val name =
            (ModelFactory.getInstance().getModel("RoutePlanModel") as RoutePlanModel).getName(
                AppContextHolder.getInstance().context,
                false
            )

        val formatName = cutAtDelimiter(name)
        if (LogModule.UGC.isEnabled) LogModule.UGC.log(TAG, "name = $name after format = $formatName")

        return formatName
    }

    /**
     * Same trimming as getFromName, but it calls the getName overload without a context. The
     * result is sent as cp_to_name.
     */
    private fun getToName(): String {
        val name = (ModelFactory.getInstance().getModel("RoutePlanModel") as RoutePlanModel).getName(false)

        val formatName = cutAtDelimiter(name)
        if (LogModule.UGC.isEnabled) LogModule.UGC.log(TAG, "name = $name after format = $formatName")
        return formatName
    }

    /**
     * A + takes priority over a space, and substringBefore cuts at the first match. So "A+B C"
     * gives "A" and "A B" gives "A", while empty text or text with neither character comes back
     * unchanged.
     */
    private fun cutAtDelimiter(text: String): String {
        // 1 去除from为"xxx to yyyy"中的后半段
        var delimited = text
        if (!TextUtils.isEmpty(text) && text.contains("+")) {
            delimited = text.substringBefore("+")
        } else if (!TextUtils.isEmpty(text) && text.contains(" ")) {
            // 2 去除第一个空格及其之后的内容
            delimited = text.substringBefore(" ")
        }


        return delimited
    }
}
