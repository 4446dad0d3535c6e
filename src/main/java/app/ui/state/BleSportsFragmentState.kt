/*
 * Holds one immutable snapshot of the sports screen: live workout metrics, map and route data,
 * navigation guide text and a home list. Every field has a default, so a state can be built empty
 * and then changed with copy(), which keeps all fields not passed. eventType records which kind of
 * event a snapshot carries, using the EventType numbers. Nullable fields such as altitude and the
 * navigation strings stay null until set, which is distinct from a zero reading.
 */
package app.ui.state

import android.graphics.drawable.Drawable
import com.baidu.mapapi.search.core.RouteLine
import com.baidu.mapapi.search.core.RouteStep
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.talteno.phone.data.bluetooth.model.RealtimeSportData
import com.talteno.phone.data.model.response.citywalk.FenceData
import com.talteno.phone.data.model.response.roadbook.RoadBook
import com.talteno.phone.ui.blesports.data.BleZallaBexData

/**
 * equals and hashCode cover all fields, including ts. ts is read from the clock only when the
 * constructor default runs. copy() keeps the old ts unless a new one is passed, so two copies with
 * equal data compare equal.
 */
data class BleSportsFragmentState(
    val eventType: Int = EventType.VALUE_0, // 事件类型，取值见 EventType
    val mode: Int = 0, // 运动类型
    val status: String = "UNKNOWN", // 运动状态（UNKNOWN:未知）
    val sportsTime: Int = 0, // 运动时长
    val startTime: Long = 0, // 开始时间
    val speed: Float = 0F, // 当前速度
    val avgSpeed: Float = 0F, // 平均速度
    val maxSpeed: Float = 0F, // 最大速度
    val stepCount: Int = 0, // 总步数
    val stepFreq: Int = 0, // 步频
    val pace: Int = 0, //配速
    val avgPace: Int = 0, //平均配速
    val maxPace: Int = 0, //最大配速
    val distance: Float = 0F, // 距离
    val altitude: Float? = null, // 高度
    val altitudeRising: Float? = null, // 总爬升
    val altitudeFalling: Float? = null, // 总下降
    val step: Int = 0,
    val kcal: Float = 0F, // 卡路里

    val countDownStr: String = "", //倒计时文字

    val geoResult: ReverseGeoCodeResult? = null, // 逆地理编码结果

    val routeLineList: ArrayList<RouteLine<out RouteStep>>? = null, // 路线列表
    val startPoint: RealtimeSportData.LatLng? = null, // 起点坐标
    val endPoint: RealtimeSportData.LatLng? = null, // 终点坐标

    val roadBook: RoadBook? = null, // 路书
    val routeId: String? = "", // 路线Id
    val addr: String? = null, // 地址

    val homeDataList: List<BleZallaBexData> = ArrayList(), // 首页列表数据
    val gpsAccuracy: Float = -1F, // gps定位精度

    // 导航相关数据
    val naviGuideMainInfo: String? = null,
    val naviGuideSubInfo: String? = null,
    val naviGuideIconDrawable: Drawable? = null,
    val naviGuideIconName: String? = null,
    val sportsId: Int = -1,
    val routeIndex: Int = 0, // 路线索引

    val naviRemainTime: String? = null, // 导航剩余时间
    val naviRemainDistance: String? = null, // 导航剩余距离
    val naviSpeed: Float? = null, // 导航速度
    val fenceData: FenceData? = null, // 围栏数据
    val routeBookData: RoadBook? = null, // 路书数据
    val ts: Long = System.currentTimeMillis()
) {
    // 事件类型常量
    object EventType {
        /**
         * Each name equals its own number. The list is out of numeric order and skips 18, so check
         * all values before adding one.
         */
        const val VALUE_0 = 0
        const val VALUE_1 = 1
        const val VALUE_2 = 2
        const val VALUE_3 = 3
        const val VALUE_4 = 4
        const val VALUE_5 = 5
        const val VALUE_11 = 11
        const val VALUE_6 = 6
        const val VALUE_7 = 7
        const val VALUE_8 = 8
        const val VALUE_9 = 9
        const val VALUE_12 = 12
        const val VALUE_10 = 10
        const val VALUE_13 = 13
        const val VALUE_14 = 14
        const val VALUE_15 = 15
        const val VALUE_16 = 16
        const val VALUE_17 = 17
        const val VALUE_19 = 19
        const val VALUE_20 = 20
        const val VALUE_21 = 21
        const val VALUE_22 = 22
    }
}
