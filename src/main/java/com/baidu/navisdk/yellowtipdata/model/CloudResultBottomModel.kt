/*
 * Turns the cloud-delivered "route_result_bottom_btn" object into route-result button settings
 * held in this singleton. Four lookup tables are parsed first: icon styles, subscript grey-out
 * controls, subscript icons and click actions. Each "btn_types" entry then refers into those
 * tables by list index and becomes one ResultBottomBtn. parseJson must call the table parsers
 * before parseResultBottomBtn, because the button parser reads the table fields. parseCacheData
 * then rebuilds three cache lists from the buttons, ordered by id and split by fromType, and each
 * successful parseJson call replaces all of this state.
 */
package com.baidu.navisdk.yellowtipdata.model

import android.text.TextUtils
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.common.LogUtil
import com.baidu.navisdk.yellowtipdata.model.data.ClickAction
import org.json.JSONObject

/**
 * 云控路线结果页操作按钮的model
 */
object CloudResultBottomModel {

    private const val TAG = "CloudResultBottomModel"

    //操作按钮UI配置
    private var resultBottomBtnUiList: ArrayList<ResultBottomBtnUi>? = null
    //操作按钮角标show配置
    private var resultBottomBtnSubControlList: ArrayList<ResultBottomBtnSubControl>? = null
    //操作按钮角标UI配置
    private var resultBottomBtnSubscriptList: ArrayList<ResultBottomBtnSubscript>? = null
    //操作按钮点击事件服务端定义配置
    private var resultBottomBtnClickActionList: ArrayList<ClickAction>? = null
    //操作按钮配置
    private var resultBottomBtnList: ArrayList<ResultBottomBtn>? = null
    //存放全部操作按钮配置
    private var naviCacheAllList = ArrayList<ResultBottomBtn>()
    //存放fromType为1的操作按钮配置
    private var naviCacheList = ArrayList<ResultBottomBtn>()
    //存放fromType不为1的操作按钮配置
    private var naviNativeCacheList = ArrayList<ResultBottomBtn>()

    /**
     * Synchronized on the object, so two calls cannot interleave their field updates. Any
     * exception is only logged and stops the remaining steps. If the button parser throws, the
     * four tables already hold the new data while the button list and caches keep the previous
     * values.
     */
    @Synchronized
    fun parseJson(data: JSONObject) {
        try {
            // getJSONObject throws when the key is absent or is not an object, so in that case
            // nothing is replaced.
            val jsonObject = data.getJSONObject("route_result_bottom_btn")
            resultBottomBtnUiList = parseBtnUi(jsonObject)
            resultBottomBtnSubControlList = parseBtnSubControl(jsonObject)
            resultBottomBtnSubscriptList = parseBtnSubScript(jsonObject)
            resultBottomBtnClickActionList = parseBtnClickAction(jsonObject)
            // Must come after the four table assignments above, because button parsing resolves
            // its indexes against those fields.
            resultBottomBtnList = parseResultBottomBtn(jsonObject)
            //按fromType分类存放数据
            parseCacheData()
        } catch (e: Exception) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "parseJson: exception: ${e.localizedMessage}")
            }
        }
    }

    /**
     * 云控下发数据结构
     */
    class ResultBottomBtn(
            //操作按钮ID
            val buttonId: Int,
            //操作按钮样式（外观）
            val uiType: ResultBottomBtnUi?,
            //角标信息
            val subscripts: ArrayList<ResultBottomBtnSubscript>?,
            //角标置灰控制
            val subscriptControl: ResultBottomBtnSubControl?,
            //文字展示
            val text: String,
            //该按钮的点击动作
            val clickAction: ClickAction?,
            //来源类型
            val fromType: Int,
            //应用在哪一个tab
            val tab: Int,
            //cal_type
            val calType: Int,
            //location
            val location: Int,
    ) {
        override fun toString(): String {
            return "ResultBottomBtn(id=$buttonId, uiType=$uiType, subscripts=$subscripts, subscriptControl=$subscriptControl, text='$text', clickAction=$clickAction, fromType=$fromType, tab=$tab, cal_type=$calType, location=$location)"
        }
    }

    /**
     * 操作按钮展示相关界面UI
     */
    class ResultBottomBtnUi(
            //按钮图标url
            val iconUrl: String,
            //按钮图标暗黑模式url
            val darkIconUrl: String,
            //按钮主动展示次数
            val playCount: Int,
    ) {
        override fun toString(): String {
            return "ResultBottomBtnUi(iconUrl='$iconUrl', darkIconUrl='$darkIconUrl', playCount=$playCount)"
        }
    }

    /**
     * 角标信息
     */
    class ResultBottomBtnSubscript(
            //角标图标url
            val iconUrl: String,
            //文字展示
            val playText: String,
    ) {
        override fun toString(): String {
            return "ResultBottomBtnSubscript(iconUrl='$iconUrl', playText='$playText')"
        }
    }

    /**
     * 角标key置灰控制
     */
    class ResultBottomBtnSubControl(
            //置灰控制
            val displayControl: Int,
            //主动展示次数
            val playCount: Int
    ) {
        override fun toString(): String {
            return "ResultBottomBtnSubControl(displayControl=$displayControl, playCount=$playCount)"
        }
    }

    /**
     * 操作按钮界面UI实体
     */
    private fun parseBtnUi(jsonData: JSONObject): ArrayList<ResultBottomBtnUi> {
        val array = arrayListOf<ResultBottomBtnUi>()
        if (!TextUtils.isEmpty(jsonData.toString())) {
            // optJSONArray returns null when the key is missing or not an array, which yields an
            // empty list. Each element is cast to JSONObject, and a non-object element throws
            // ClassCastException up to parseJson. An entry's position in this list is the index
            // that a button's "ui" value selects.
            val resultJsonArr = jsonData.optJSONArray("btn_ui")
            if (resultJsonArr != null && resultJsonArr.length() > 0) {
                val resultKeyLength = resultJsonArr.length()
                for (i in 0 until resultKeyLength) {
                    // Missing keys become "" for strings and 0 for counts, so an incomplete entry
                    // still takes its slot and keeps later indexes aligned.
                    val url = (resultJsonArr.opt(i) as JSONObject).optString("url")
                    val darkUrl = (resultJsonArr.opt(i) as JSONObject).optString("dark_url")
                    val playCount = (resultJsonArr.opt(i) as JSONObject).optInt("play_count")
                    array.add(ResultBottomBtnUi(url, darkUrl, playCount))
                }
            }
        }
        return array
    }

    /**
     * 角标key置灰控制
     */
    private fun parseBtnSubControl(jsonData: JSONObject): ArrayList<ResultBottomBtnSubControl> {
        val array = arrayListOf<ResultBottomBtnSubControl>()
        if (!TextUtils.isEmpty(jsonData.toString())) {
            // Position in this list is the index selected by a button's "subscript_control" value.
            val resultJsonArr = jsonData.optJSONArray("btn_subscript_control")
            if (resultJsonArr != null && resultJsonArr.length() > 0) {
                val resultKeyLength = resultJsonArr.length()
                for (i in 0 until resultKeyLength) {
                    val playCount = (resultJsonArr.opt(i) as JSONObject).optInt("play_count")
                    val displayControl = (resultJsonArr.opt(i) as JSONObject).optInt("display_control")
                    array.add(ResultBottomBtnSubControl(displayControl, playCount))
                }
            }
        }
        return array
    }

    /**
     * 角标UI
     */
    private fun parseBtnSubScript(jsonData: JSONObject): ArrayList<ResultBottomBtnSubscript> {
        val array = arrayListOf<ResultBottomBtnSubscript>()
        if (!TextUtils.isEmpty(jsonData.toString())) {
            // Position in this list is the index selected by the "id" values inside a button's
            // "subscript" array.
            val resultJsonArr = jsonData.optJSONArray("btn_subscript_ui")
            if (resultJsonArr != null && resultJsonArr.length() > 0) {
                val resultKeyLength = resultJsonArr.length()
                for (i in 0 until resultKeyLength) {
                    val url = (resultJsonArr.opt(i) as JSONObject).optString("icon")
                    val playText = (resultJsonArr.opt(i) as JSONObject).optString("play_text")
                    array.add(ResultBottomBtnSubscript(url, playText))
                }
            }
        }
        return array
    }

    /**
     * 操作按钮点击事件key
     */
    private fun parseBtnClickAction(jsonData: JSONObject): ArrayList<ClickAction> {
        val array = arrayListOf<ClickAction>()
        if (!TextUtils.isEmpty(jsonData.toString())) {
            // Position in this list is the index selected by a button's "click_action" value.
            val resultJsonArr = jsonData.optJSONArray("btn_click_actions")
            if (resultJsonArr != null && resultJsonArr.length() > 0) {
                val resultKeyLength = resultJsonArr.length()
                for (i in 0 until resultKeyLength) {
                    val webKey = (resultJsonArr.opt(i) as JSONObject).optInt("key")
                    val url = (resultJsonArr.opt(i) as JSONObject).optString("value")
                    // The integer "key" defaults to 0 when absent, and the third constructor
                    // argument is always an empty string here.
                    array.add(ClickAction(webKey, url, ""))
                }
            }
        }
        return array
    }

    /**
     * 解析操作按钮
     * "route_result_bottom_btn": {
     *         "btn_ui": [],
     *         "btn_subscript_control" : [],
     *         "btn_subscript_ui" : [],
     *         "btn_types" : [],
     *         "btn_click_actions" : []
     *       }
     */
    private fun parseResultBottomBtn(jsonData: JSONObject): ArrayList<ResultBottomBtn> {
        // Every index lookup below is bounds-checked, so a bad index gives null or is skipped
        // rather than throwing. Only a non-object array element can make this method fail.
        val array = arrayListOf<ResultBottomBtn>()
        if (!TextUtils.isEmpty(jsonData.toString())) {
            val resultJsonArr = jsonData.optJSONArray("btn_types")
            if (resultJsonArr != null && resultJsonArr.length() > 0) {
                val resultKeyLength = resultJsonArr.length()
                for (i in 0 until resultKeyLength) {
                    //操作按钮id
                    val id = (resultJsonArr.opt(i) as JSONObject).optInt("id")
                    // 操作按钮样式（外观），缺省为-1时不取样式
                    val ui = (resultJsonArr.opt(i) as JSONObject).optInt("ui", -1)
                    // A missing "ui" falls back to -1 and so gives no style. An out-of-range index
                    // also gives null: for example, ui = 3 with three styles (indices 0 to 2).
                    val uiType = if (resultBottomBtnUiList != null && ui >= 0 && resultBottomBtnUiList!!.size > ui) {
                        resultBottomBtnUiList!![ui]
                    } else {
                        null
                    }
                    //角标信息
                    val subscriptJsonArr = (resultJsonArr.opt(i) as JSONObject).optJSONArray("subscript")
                    val subscriptArr = arrayListOf<ResultBottomBtnSubscript>()
                    // Subscript ids that are negative or too large are dropped silently, and a
                    // repeated id is added twice. Example: [{"id":1},{"id":5}] against two
                    // subscript icons yields only icon 1.
                    if (resultBottomBtnSubscriptList != null) {
                        if (subscriptJsonArr != null && subscriptJsonArr.length() > 0) {
                            val subscriptKeyLength = subscriptJsonArr.length()
                            // This loop variable shadows the button index only inside this block.
                            // The reads after the loop use the outer i again.
                            for (i in 0 until subscriptKeyLength) {
                                val index = (subscriptJsonArr.opt(i) as JSONObject).optInt("id", -1)
                                if (index >= 0 && resultBottomBtnSubscriptList!!.size > index) {
                                    subscriptArr.add(resultBottomBtnSubscriptList!![index])
                                }
                            }
                        }
                    }

                    //角标置灰控制
                    val subscriptControlInt = (resultJsonArr.opt(i) as JSONObject).optInt("subscript_control")
                    // "subscript_control" has no explicit fallback, so optInt gives 0 when it is
                    // absent. That selects the first control entry whenever the table is
                    // non-empty, unlike "ui", which falls back to -1 and means none.
                    val subscriptControl = if (resultBottomBtnSubControlList != null && subscriptControlInt >= 0 && resultBottomBtnSubControlList!!.size > subscriptControlInt) {
                        resultBottomBtnSubControlList!![subscriptControlInt]
                    } else {
                        null
                    }
                    //按钮文字
                    val text = (resultJsonArr.opt(i) as JSONObject).optString("text")
                    //点击事件key
                    val clickActionInt = (resultJsonArr.opt(i) as JSONObject).optInt("click_action")
                    // Same fallback as subscript_control: a missing "click_action" reads as 0 and
                    // picks the first action if one exists.
                    val clickAction = if (resultBottomBtnClickActionList != null && clickActionInt >= 0 && resultBottomBtnClickActionList!!.size > clickActionInt) {
                        resultBottomBtnClickActionList!![clickActionInt]
                    } else {
                        null
                    }

                    // A missing from_type reads as 0, so parseCacheData files the button with the
                    // non-1 group.
                    val fromType = (resultJsonArr.opt(i) as JSONObject).optInt("from_type")
                    //应用在哪一个tab的标识
                    val tab = (resultJsonArr.opt(i) as JSONObject).optInt("tab")
                    val calType = (resultJsonArr.opt(i) as JSONObject).optInt("cal_type")
                    val location = (resultJsonArr.opt(i) as JSONObject).optInt("location")

                    // subscripts is always a list here, possibly empty, never null.
                    array.add(ResultBottomBtn(id, uiType, subscriptArr, subscriptControl, text, clickAction, fromType, tab, calType, location))
                }
            }
        }
        // Logs the whole parsed list when route-result logging is on, including buttons that
        // parseCacheData will not cache.
        if (LogModule.ROUTE_RESULT.isLoggable()) {
            LogModule.ROUTE_RESULT.e(TAG, "parseResultBottomBtn: arrayList = $array")
        }
        return array
    }

    /**
     * Linear scan of the current button list. When ids repeat, the first button with that id wins,
     * and the result is null when the list is unset or has no match.
     */
    private fun getResultBottomBtnById(buttonId: Int): ResultBottomBtn? {
        // 云控未下发或未找到时返回null
        resultBottomBtnList?.let {
            val n = it.size
            for (i in 0 until n) {
                if (it[i].buttonId == buttonId) {
                    return it[i]
                }
            }
        }
        return null
    }

    //按id从1到按钮个数依次查找,并按fromType分类缓存
    private fun parseCacheData() {
        // All three caches are emptied first so repeated parses do not add to the old entries.
        // With a null button list, they simply stay empty.
        naviCacheAllList.clear()
        naviCacheList.clear()
        naviNativeCacheList.clear()
        resultBottomBtnList?.let { list ->
            val n = list.size
            if (n >= 1) {
                // Only ids 1 through n are probed, where n is the number of buttons, so caches
                // come out in ascending id order. Example: ids [3, 1, 7] give n = 3 and probes for
                // 1, 2 and 3. That caches button 1 and then button 3, while id 7, and any id of 0
                // or below, is never cached.
                for (i in 1..n) {
                    val resultBottomBtn = getResultBottomBtnById(i)
                    resultBottomBtn?.let {
                        // Only fromType 1 goes to naviCacheList. Every other value, including the
                        // default 0, goes to naviNativeCacheList.
                        if (it.fromType == 1) {
                            naviCacheList.add(it)
                        } else {
                            naviNativeCacheList.add(it)
                        }
                        // Every found button also goes into the combined list, so it always holds
                        // the union of the other two in id order.
                        naviCacheAllList.add(it)
                    }
                }
            }
        }
    }

}
