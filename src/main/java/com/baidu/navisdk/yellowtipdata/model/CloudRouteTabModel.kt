/*
 * Parses cloud-delivered route-tab styling from a JSON payload and serves route-tab tags by index,
 * falling back to built-in defaults. parseJson fills three shared lists: icons and colours first,
 * then tags, whose colour and icon fields are looked up by index in the two lists just stored.
 * getRouteTabTagById reads the cloud tag list and builds the default list lazily when it needs the
 * fallback. isSupportedShow tests tag tab types as bit masks.
 */
package com.baidu.navisdk.yellowtipdata.model

import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.common.LogUtil
import org.json.JSONObject

object CloudRouteTabModel {

    private const val TAG = "CloudRouteTabModel"

    /**
     * Filled once, on the first fallback lookup, and never cleared afterwards.
     */
    private val defaultTagList = ArrayList<RouteTabTag>()
    private var tagColorList : ArrayList<RouteTabTagColor>? = null
    private var tagIconList : ArrayList<RouteTabTagIcon>? = null
    /**
     * Null until parseJson succeeds. Each of these lists is then replaced as a whole, never edited
     * in place.
     */
    private var tagList : ArrayList<RouteTabTag>? = null

    @Synchronized
    fun parseJson(data: JSONObject) {
        try {
            // getJSONObject throws if either key is missing. Both lookups run before any field is
            // assigned, so a missing section leaves all earlier lists untouched.
            val yellowTipJson = data.getJSONObject("yellow_tips")
            val routeTabJson = data.getJSONObject("route_tab_settings")
            parseTipTextColor(yellowTipJson)
            // Icons and colours must be stored before parseRouteTabTag runs, because it resolves
            // indices against tagIconList and tagColorList. If a later step throws, the lists
            // already assigned keep their new values.
            tagIconList = parseRouteTabIcon(routeTabJson)
            tagColorList = parseRouteTabColor(routeTabJson)
            tagList = parseRouteTabTag(routeTabJson)
        } catch (e: Exception) {
            if (LogUtil.LOGGABLE) {
                e.printStackTrace()
                LogUtil.e(TAG, "parseJson: exception: $e")
            }
        }
    }

    /**
     * Bit-mask subset test. With cloudTabType 15 (0b1111) and tabShowType 4, 15 and 4 = 4, so the
     * result is true. With cloudTabType 10 (0b1010), 10 and 4 = 0, so it is false. A tabShowType
     * of 0 always returns true.
     */
    @Suppress("SameParameterValue")
    fun isSupportedShow(cloudTabType: Int, tabShowType: Int): Boolean {
        return ((cloudTabType and tabShowType) == tabShowType)
    }

    /**
     * The route-tab items' flag test: whether a tag's tab type carries the given flag bits.
     */
    object RouteFlagChecker {
        /**
         * Both members delegate unchanged to isSupportedShow, so they give identical results.
         */
        @JvmStatic
        fun containsFlags(cloudTabType: Int, flag: Int): Boolean = isSupportedShow(cloudTabType, flag)

        @JvmStatic
        fun hasFlag(cloudTabType: Int, flag: Int): Boolean = isSupportedShow(cloudTabType, flag)
    }

    /**
     * id is a list position, not the RouteTabTag.id field. A cloud list that is empty, or too
     * short for id, falls through to the default list. A negative id, or one past both lists,
     * returns null.
     */
    fun getRouteTabTagById(id: Int): RouteTabTag? {
        tagList?.also {
            if (id >= 0 && it.size > id) {
                return it[id]
            }
        }
        // 兜底
        if (defaultTagList.size == 0) {
            initDefaultTags()
        }
        if (id >= 0  && defaultTagList.size > id) {
            return defaultTagList[id]
        }
        return null
    }

    /**
     * Builds four tags at positions 0 to 3, and each tag's id equals its position. Positions 1 to
     * 3 use tabType 15, which passes isSupportedShow for any flag within the low four bits. All
     * default icons set playCount to -1.
     */
    private fun initDefaultTags() {
        defaultTagList.add(
            RouteTabTag(
                0, RouteTabTagColor("", ""),
                RouteTabTagIcon("","",-1),
                0
            )
        )
        defaultTagList.add(
            RouteTabTag(
                1, RouteTabTagColor("#3377FF", "#11141A"),
                RouteTabTagIcon("https://cdn.example/base/online/20230402171559/jiaojingtuijian_test.png",
                "https://cdn.example/base/online/20230402171559/jiaojingtuijian_test.png", -1),
                15
            )
        )
        defaultTagList.add(
            RouteTabTag(
                2, RouteTabTagColor("#00BE9B", "#11141A"),
                RouteTabTagIcon("https://cdn.example/base/online/20230402171550/shengyouluxian_test.png",
                    "https://cdn.example/base/online/20230402171550/shengyouluxian_test.png", -1),
                15
            )
        )
        defaultTagList.add(
            RouteTabTag(
                3, RouteTabTagColor("#3377FF", "#11141A"),
                RouteTabTagIcon("https://cdn.example/base/online/20230412221816/shulu_select.png",
                    "https://cdn.example/base/online/20230412221823/shulu_unselect.png", -1),
                15
            )
        )
    }

    /**
     * tabType holds the bit flags tested by RouteFlagChecker. color and icon stay null when the
     * cloud index has no matching entry.
     */
    class RouteTabTag(
        var id: Int = 0,
        var color: RouteTabTagColor? = null,
        var icon: RouteTabTagIcon? = null,
        var tabType: Int = 0
    ) {
        override fun toString(): String {
            return "RouteTabTag(id=$id, color=$color, icon=$icon, tabType=$tabType)"
        }
    }

    /**
     * 路线方案颜色
     */
    class RouteTabTagColor (
        var selectColor: String = "#FF000000",
        var unselectColor: String = "#FFFFFFFF"
    ){
        override fun toString(): String {
            return "RouteTabTagColor(selectColor='$selectColor', unselectColor='$unselectColor')"
        }
    }

    /**
     * 路线方案icon
     */
    class RouteTabTagIcon (
        var selectUrl: String = "",
        var unselectUrl: String = "",
        var playCount: Int = 1
    ){
        override fun toString(): String {
            return "RouteTabTagIcon(selectUrl='$selectUrl', unselectUrl='$unselectUrl', playCount=$playCount)"
        }
    }

    /**
     * Each array element must be a JSON object. Any other element makes the cast throw, which ends
     * the whole parseJson call in its catch. Missing "select" or "un_select" keys become empty
     * strings through optString, replacing the class defaults.
     */
    private fun parseRouteTabColor(obj: JSONObject?): ArrayList<RouteTabTagColor> {
        val tmpList = ArrayList<RouteTabTagColor>()
        if (null != obj) {
            if (obj.toString().isNotEmpty()) {
                val arrays = obj.optJSONArray("tag_color")
                if (arrays != null) {
                    if (arrays.length() > 0) {
                        for (i in 0 until arrays.length()) {
                            val single = RouteTabTagColor()
                            single.selectColor = (arrays.opt(i) as JSONObject).optString("select")
                            single.unselectColor = (arrays.opt(i) as JSONObject).optString("un_select")
                            tmpList.add(single)
                        }
                    }
                }
            }
        }
        // Logs at error level, but only when the module's debug switch is on.
        if (LogModule.ROUTE_RESULT.d()) {
            LogModule.ROUTE_RESULT.e(TAG, "parseRouteTabColor: arrayList = $tmpList")
        }
        return tmpList
    }
    /**
     * Missing keys give empty URLs, and a missing "play_count" gives 0 through optInt, overriding
     * the class default of 1. Element position in "tag_icon" is the index that "tag_types" entries
     * refer to.
     */
    private fun parseRouteTabIcon(obj: JSONObject?): ArrayList<RouteTabTagIcon> {
        val tmpList = ArrayList<RouteTabTagIcon>()
        if (null != obj) {
            if (obj.toString().isNotEmpty()) {
                val arrays = obj.optJSONArray("tag_icon")
                if (arrays != null) {
                    if (arrays.length() > 0) {
                        for (i in 0 until arrays.length()) {
                            val single = RouteTabTagIcon()
                            single.selectUrl = (arrays.opt(i) as JSONObject).optString("select_url")
                            single.unselectUrl = (arrays.opt(i) as JSONObject).optString("unselect_url")
                            single.playCount = (arrays.opt(i) as JSONObject).optInt("play_count")
                            tmpList.add(single)
                        }
                    }
                }
            }
        }
        if (LogModule.ROUTE_RESULT.d()) {
            LogModule.ROUTE_RESULT.e(TAG, "parseRouteTabIcon: arrayList = $tmpList")
        }
        return tmpList
    }
    /**
     * Must run after tagColorList and tagIconList are assigned for the current payload. Otherwise
     * it resolves against the previous payload's lists, or finds nothing.
     */
    private fun parseRouteTabTag(obj: JSONObject?): ArrayList<RouteTabTag> {
        val tmpList = ArrayList<RouteTabTag>()
        if (null != obj) {
            if (obj.toString().isNotEmpty()) {
                val arrays = obj.optJSONArray("tag_types")
                if (arrays != null) {
                    if (arrays.length() > 0) {
                        for (i in 0 until arrays.length()) {
                            // 解析数据，然后设置正确的
                            val single = RouteTabTag()
                            val id = (arrays.opt(i) as JSONObject).optInt("id")
                            // A missing "tab" defaults to 15, so such a tag passes isSupportedShow
                            // for flags 1, 2, 4 and 8.
                            val tabType = (arrays.opt(i) as JSONObject).optInt("tab", 15)
                            // A missing "color" key yields 0, which selects the first colour entry
                            // if one exists.
                            val colorId = (arrays.opt(i) as JSONObject).optInt("color")
                            // An index outside the colour list, for example 5 with three colours,
                            // leaves the colour null rather than throwing.
                            val realColor = if (tagColorList != null && colorId >= 0 && tagColorList!!.size > colorId) tagColorList!![colorId] else null
                            val iconId = (arrays.opt(i) as JSONObject).optInt("icon")
                            // An out-of-range icon index gives null, just as with the colour.
                            val realIcon = if (tagIconList != null && iconId >= 0 && tagIconList!!.size > iconId) tagIconList!![iconId] else null
                            single.id = id
                            single.tabType = tabType
                            single.color = realColor
                            single.icon = realIcon
                            tmpList.add(single)
                        }
                    }
                }
            }
        }
        if (LogModule.ROUTE_RESULT.d()) {
            LogModule.ROUTE_RESULT.e(TAG, "parseRouteTabTag: arrayList = $tmpList")
        }
        return tmpList
    }

    /**
     * 黄条文字的style
     */
    class DuTipTextColor {
        /**
         * These defaults hold only until parsing, because parseTipTextColor overwrites both fields
         * with optString results.
         */
        var dayColor: String = "#FFFF7F50"
        var nightColor: String = "#FFFFFFFF"

        override fun toString(): String {
            return "DuTipTextColor(dayColor='$dayColor', nightColor='$nightColor')"
        }
    }

    /**
     * The element rules match the other parsers: each element of "du_tip_text_color" must be a
     * JSON object, and missing keys become empty strings.
     */
    private fun parseTipTextColor(obj: JSONObject?): ArrayList<DuTipTextColor> {
        val tmpList = ArrayList<DuTipTextColor>()
        if (null != obj) {
            if (obj.toString().isNotEmpty()) {
                val arrays = obj.optJSONArray("du_tip_text_color")
                if (arrays != null) {
                    if (arrays.length() > 0) {
                        for (i in 0 until arrays.length()) {
                            val single = DuTipTextColor()
                            single.dayColor = (arrays.opt(i) as JSONObject).optString("day_color")
                            single.nightColor = (arrays.opt(i) as JSONObject).optString("night_color")
                            tmpList.add(single)
                        }
                    }
                }
            }
        }
        if (LogModule.ROUTE_RESULT.d()) {
            LogModule.ROUTE_RESULT.e(TAG, "parseTipTextColor: arrayList = $tmpList")
        }
        return tmpList
    }
}
