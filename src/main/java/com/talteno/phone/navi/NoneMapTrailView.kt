/*
 * Shows a route as a green line over a hidden Baidu map, which is used only to fit the camera to
 * the points and turn them into pixel positions. When the view is attached, it adds the map
 * invisibly. When the map finishes loading, or when geoPoints is set after loading, zoomToBounds
 * fits the camera and schedules drawTrailPath one second later. drawTrailPath projects the points
 * into a Path, redraws, and then removes and destroys the map. isMapLoaded is shared by these
 * steps and gates zooming, so once the trail is drawn, later geoPoints values no longer zoom or
 * redraw.
 */
package com.talteno.phone.navi

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.talteno.base.utils.LawkLogger

class NoneMapTrailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // FrameLayout skips onDraw unless told otherwise, and the trail is drawn there
        setWillNotDraw(false)
    }

    // 地图视图（使用 by lazy 延迟创建）
    private val mapView: MapView by lazy {
        // Created on first access, in onAttachedToWindow; all gestures are off so nothing moves
        // the camera away from the fitted bounds before projection.
        MapView(context).apply {
            map.uiSettings.apply {
                isCompassEnabled = false
                setRotateGesturesEnabled(false)
                setOverlookingGesturesEnabled(false)
                setZoomGesturesEnabled(false) // 禁止缩放手势
                setScrollGesturesEnabled(false) // 禁止平移手势
            }
            showZoomControls(false)
            // Handles points set before the map loaded; points set afterwards are handled by the
            // geoPoints setter instead.
            map.setOnMapLoadedCallback {
                isMapLoaded = true
                // 只在地图加载完成后才执行定位
                if (!geoPoints.isNullOrEmpty()) {
                    zoomToBounds()
                }
                LawkLogger.logWarn("map renderer finished")
            }
        }
    }

    // 存储轨迹点的屏幕坐标（用于绘制）
    private val screenPoints: ArrayList<Point> by lazy {
        ArrayList()
    }

    // 路径对象（用于绘制轨迹）
    private val path: Path by lazy {
        Path()
    }

    // 画笔（使用 by lazy 延迟创建）
    private val paint: Paint by lazy {
        Paint().apply {
            color = Color.GREEN
            strokeWidth = 10f
            style = Paint.Style.STROKE
            isFilterBitmap = true
            isDither = true
            isAntiAlias = true
        }
    }

    // 标记地图是否已加载完成（地图销毁后不再算作已加载）
    private var isMapLoaded = false

    // 地图定位后延时绘制轨迹的任务
    private val drawTrail = Runnable { drawTrailPath() }

    // 地理坐标轨迹点（外部传入）
    var geoPoints: List<LatLng>? = null

    set(value) {
        field = value
        // Null or empty lists are stored but trigger nothing, and before the map loads only the
        // load callback will zoom.
        if (!value.isNullOrEmpty() && isMapLoaded) {
            zoomToBounds()
        }
    }

    /**
     * 定位到包含所有轨迹点的区域
     */
    private fun zoomToBounds() {
        // 使用 newLatLngBounds 自适应缩放
        val bounds = LatLngBounds.Builder()
            .include(geoPoints)
            .build()
        // newLatLngBounds chooses the center and zoom so that every point fits in the map view.
        val status: MapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(bounds)
        mapView.map.setMapStatus(status)
        // Only the latest points are drawn: a draw still waiting for earlier points is dropped.
        removeCallbacks(drawTrail)
        // The delay lets the new map status settle before drawTrailPath reads the projection.
        postDelayed(drawTrail, 1000)
    }

    /**
     * 绘制轨迹（将地理坐标转换为屏幕坐标）
     */
    private fun drawTrailPath() {
        // A null or empty list leaves the previous path and the map untouched.
        geoPoints?.takeIf { it.isNotEmpty() }?.let { points ->
            val projection = mapView.map.projection
            // 将所有地理坐标转换为屏幕坐标（先清除上一条轨迹的点）
            screenPoints.clear()
            points.forEach { latLng ->
                screenPoints.add(projection.toScreenLocation(latLng))
            }
            // With three points, the path is moveTo the first point, then lineTo the second and
            // third; a single point gives only moveTo, so nothing visible is drawn.
            path.reset()
            screenPoints.firstOrNull()?.let { first ->
                path.moveTo(PointF(first).x, PointF(first).y)
            }
            for (i in 1 until screenPoints.size) {
                val point = PointF(screenPoints[i])
                path.lineTo(point.x, point.y)
            }
            invalidate()
            // After this, the path keeps the pixel positions while the map is gone, and
            // isMapLoaded stays false.
            removeView(mapView)
            mapView.onDestroy()
            isMapLoaded = false
        }
    }

    /**
     * INVISIBLE keeps the map laid out at this view's full size, so its projection yields
     * coordinates in this view's space while only the trail shows.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 添加地图视图
        addView(mapView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // 隐藏地图
        mapView.visibility = View.INVISIBLE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 释放资源：取消等待中的绘制，移除并销毁地图，再次附加时不会重复添加
        removeCallbacks(drawTrail)
        removeView(mapView)
        mapView.onDestroy()
        isMapLoaded = false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制轨迹路径
        canvas.drawPath(path, paint)
    }
}
