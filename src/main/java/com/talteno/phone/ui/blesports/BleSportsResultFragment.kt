/*
 * Shows the result of one finished sports session: summary figures, plus the route drawn on a
 * Baidu map that cannot be moved or zoomed. The fragment also lets the user share a screenshot of
 * the screen. onCreateView first reads the sport mode from the arguments and picks labels for it.
 * It then sets up the map, reads the session id from the host activity's intent, and wires the
 * title-bar buttons in the activity layout. Finally it subscribes to the activity-scoped view
 * model, whose states go to render and whose effects go to handleSideEffect. The map's lifecycle
 * callbacks are forwarded from the fragment's own.
 */
package com.talteno.phone.ui.blesports

import android.graphics.Outline
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.fragment.app.activityViewModels
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.obraria.ainex.R
import com.obraria.mobile.databinding.FragmentBleSportsResultBinding
import com.talteno.base.share.ShareUtil
import com.talteno.base.utils.NumberFormatter
import com.talteno.base.utils.TimeFormatter
import com.talteno.phone.base.BaseFragment2
import com.talteno.phone.data.model.response.SportsPoint
import app.ui.state.BleSportsResultFragmentState
import com.talteno.phone.ui.blesports.viewmodel.BleSportsResultViewModel
import app.sports.SportsEffect
import com.talteno.phone.utils.ClickUtils
import com.talteno.phone.utils.executeWithStoragePermission
import dagger.hilt.android.AndroidEntryPoint
import org.orbitmvi.orbit.viewmodel.observe

@AndroidEntryPoint
class BleSportsResultFragment : BleSportsResultFragmentHiltBase() {
    private lateinit var binding: FragmentBleSportsResultBinding
    /**
     * Used as the screenshot file name when sharing; it becomes a timestamp if no id was passed
     * in.
     */
    private var sportsId: String = ""
    private var startTime: Long = 0
    /**
     * Any value other than "WALK" selects the speed and altitude layout.
     */
    private var sportMode = "WALK"

    companion object {
        fun newInstance() = BleSportsResultFragment()
    }
    
    /**
     * 设置运动模式
     */
    fun setSportMode(mode: String) {
        // Arguments are read only in onCreateView, so this must be called before the fragment's
        // view is created. A new Bundle is made when none exists, so the mode is not lost.
        if (arguments == null) {
            arguments = Bundle()
        }
        arguments?.putString("sport_mode", mode)
    }

    /**
     * Scoped to the host activity, so the same instance and state are shared with the activity and
     * outlive this fragment's view.
     */
    private val viewModel: BleSportsResultViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBleSportsResultBinding.inflate(inflater, container, false)
        
        // 从参数中获取运动模式，并调整UI
        arguments?.let {
            sportMode = it.getString("sport_mode", "WALK")
        }

        // 根据运动模式调整UI文案
        if (sportMode=="WALK") {
            // In WALK mode the speed slot shows pace with no unit, and the sea-level slot shows
            // the step count.
            binding.tvAverageSpeed.setText(R.string.sports_result_average_pace)
            binding.tvAverageSpeedUnit.text=""
            binding.tvSeaLevel.setText(R.string.common_step_number)
            binding.tvSeaLevelUnit.setText(R.string.unit_step)
        } else {
            binding.tvAverageSpeed.setText(R.string.sports_result_average_speed)
            binding.tvAverageSpeedUnit.setText(R.string.unit_symbol_km_per_hour)
            binding.tvSeaLevel.setText(R.string.sports_result_sea_level)
            binding.tvSeaLevelUnit.setText(R.string.unit_meter)
        }

        val context = context
        val mapView = binding.mapView
        
        // 禁用手势
        mapView.map.uiSettings.apply {
            // Gestures are disabled and the view is set to not enabled, so the map only displays
            // the route.
            setAllGesturesEnabled(false)
        }
        
        binding.mapView.showZoomControls(false) // 隐藏缩放按钮
        binding.mapView.showScaleControl(false) // 隐藏比例尺
        binding.mapView.logoPosition

        mapView.isEnabled=false
        // 设置圆角效果
        mapView.clipToOutline = true
        // The outline is rebuilt from the view's current size, so the rounded clip follows
        // resizes. The radius comes from a dimension resource.
        mapView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline?) {
                outline?.setRoundRect(
                    0,
                    0,
                    view.width,
                    view.height,
                    mapView.resources.getDimension(R.dimen.lwk_dp_12dot5) // 定义圆角大小
                )
            }
        }


        activity?.let {
            // The id and start time come from the activity intent, not from the fragment
            // arguments. A missing id becomes an empty string.
            it.intent?.extras?.let { extras ->
                sportsId = extras.getString("sport_id", "")
                startTime = extras.getLong("start_time")
            }
        }

        binding.mapView.map.setOnMapLoadedCallback {
        }
        // These views are looked up in the activity layout, so this fragment depends on the host
        // providing them.
        val tvTitle = requireActivity().findViewById<TextView>(R.id.tv_title)
        val imgBtnBack = requireActivity().findViewById<View>(R.id.img_btn_back)
        val imgBtnShare = requireActivity().findViewById<View>(R.id.img_btn_share)
        tvTitle.text = resources.getString(R.string.sports_report)
        imgBtnBack.setOnClickListener {
            requireActivity().finish()
        }
        imgBtnShare.visibility = View.VISIBLE
        imgBtnShare.setOnClickListener {
            // Ignores rapid repeated taps.
            if (ClickUtils.INSTANCE.isFastClick()) {
                return@setOnClickListener
            }

            executeWithStoragePermission({
                // The map snapshot is shown in an ImageView over the map. The back and share
                // buttons are hidden so they are left out of the saved screenshot.
                binding.mapView.map.snapshot { bitmap ->
                    // 用地图截图临时替换地图视图，并隐藏标题栏按钮

                    binding.ivMapView.setImageBitmap(bitmap)
                    binding.ivMapView.visibility=View.VISIBLE
                    imgBtnBack.visibility=View.GONE
                    imgBtnShare.visibility=View.GONE

                    // 延迟后保存截图并分享
                    binding.ivMapView.postDelayed({
                        val activity = getActivity()
                        // saveScreenshot exists only on BleSportsResultActivity, so a detached
                        // fragment or another host skips saving.
                        if (activity == null || activity !is BleSportsResultActivity) {
                            return@postDelayed
                        }
                        binding.mapView.visibility=View.INVISIBLE
                        // 使用运动ID作为文件名，为空时使用时间戳
                        if (sportsId.isEmpty())sportsId=System.currentTimeMillis().toString()
                        val screenshotPath = activity.saveScreenshot(sportsId)
                        // The views are restored before the result is checked, so the screen
                        // recovers whether or not saving worked.
                        imgBtnBack.visibility=View.VISIBLE
                        imgBtnShare.visibility=View.VISIBLE
                        binding.mapView.visibility=View.VISIBLE
                        binding.ivMapView.visibility=View.GONE
                        // A null or empty path means saving failed.
                        if (screenshotPath.isNullOrEmpty()) {
                            showToast("保存截图失败")
                            return@postDelayed
                        }

                        logDebug("screenShot=$screenshotPath")
                        ShareUtil.shareImage(screenshotPath, activity, ShareUtil.ToastShareCallback(getActivity()));
                    }, 100)
                }
            }, { })
        }

        // Passes this fragment as the lifecycle owner, so collection follows its lifecycle.
        viewModel.observe(
            this,
            state = ::render,
            sideEffect = ::handleSideEffect
        )
        return binding.root;
    }

    override fun onResume() {
        super.onResume()
        // The Baidu MapView needs the host's resume, pause and destroy calls forwarded to it.
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
    }

    private fun addMarker(point: LatLng, @DrawableRes drawableResId: Int) {
        // Returns without adding a marker if no descriptor is produced. The 0.5/0.5 anchor centres
        // the icon on the point.
        val bitmapDescriptor = BitmapDescriptorFactory.fromResource(drawableResId) ?: return
        val markerOptions = MarkerOptions()
            .position(point)
            .anchor(0.5f, 0.5f)
            .icon(bitmapDescriptor)
        binding.mapView.map.addOverlay(markerOptions)
    }

    private fun handleSideEffect(sideEffect: SportsEffect) {
        when (sideEffect) {
            is SportsEffect.FinishAndToast -> {
                // Shows the message and closes the whole activity.
                Toast.makeText(context, sideEffect.resId, Toast.LENGTH_SHORT)
                    .show()
                requireActivity().finish()
            }
        }
    }

    /**
     * Expects a JSON array of objects, each read into a SportsPoint for its lat and lng. A null,
     * malformed or non-array string is caught and gives the points read so far, possibly none. For
     * example, two objects give two LatLngs.
     */
    private fun parseLatLngs(latLngs: String?): ArrayList<LatLng> {
        val list = ArrayList<LatLng>()
        try {
            val gson = Gson()
            val elements = JsonParser.parseString(latLngs).asJsonArray
            for (element in elements) {
                val point: SportsPoint = gson.fromJson(element, SportsPoint::class.java)
                list.add(LatLng(point.lat, point.lng))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    private fun render(it: BleSportsResultFragmentState) {
        //将当前状态显示UI界面上
        val sportsRecord = it.data
        // A state without data leaves the screen unchanged.
        if (sportsRecord != null) {
            var list: ArrayList<LatLng>?
            binding.tvDistanceValue.text=(NumberFormatter.formatMetersToKm(sportsRecord.distance))
            
            binding.tvKcalValue.text=NumberFormatter.formatRounded(sportsRecord.calorie)
            binding.tvElapsedTimeValue.text=(TimeFormatter.formatHms(sportsRecord.duration))
            binding.tvMaxSpeedValue.text=(sportsRecord.maxSpeed)
            // 根据模式显示不同的平均值
            if(sportMode=="WALK") {
                if(sportsRecord.speed.toFloat()>0f){
                    // Speed is in km/h, so 3600 / speed is seconds per kilometre; for example,
                    // speed "6" gives 600 seconds. The guard avoids dividing by zero; at zero the
                    // label keeps its earlier text.
                    binding.tvAverageSpeedValue.text=(TimeFormatter.formatMinutesSeconds((3600 / sportsRecord.speed.toFloat()).toLong()))
                }
                binding.tvSeaLevelValue.text=(sportsRecord.stepNumber.toString())
            } else {
                binding.tvSeaLevelValue.text=(sportsRecord.altitudeRising)
                binding.tvAverageSpeedValue.text=(sportsRecord.speed)
            }
            // 处理运动轨迹数据
            logDebug("zc_debug render locationList: ${BleSportsResultViewModel.mapCache}")
            // The static cache on the view model is used first. Its "locations" list of maps
            // holding latitude and longitude takes priority over the record's sportLatLngs JSON.
            val locationList = BleSportsResultViewModel.mapCache
            val locationMaps = locationList?.get("locations") as List<Map<*, *>>?

            if (null==locationMaps){
                list = parseLatLngs(sportsRecord.sportLatLngs)
            }else{
                list= ArrayList<LatLng>()
                for (locationMap in locationMaps) {
                    try {
                        list.add(LatLng(
                            locationMap["latitude"].toString().toDouble(),
                            locationMap["longitude"].toString().toDouble()
                        ))
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
            }
            
            // A line needs at least two points. With fewer, the figures stay on screen but no
            // route, markers or zoom are applied.
            if (list.size < 2) {
                return
            }
            
            // 创建并添加轨迹线
            val polyline = PolylineOptions()
                .width(resources.getDimensionPixelSize(R.dimen.wk_dimens_5dp))
                .points(list)
                .color(resources.getColor(R.color.color_65FFE6))
            // Points are drawn in list order, so the route follows the recorded order.
            binding.mapView.map.addOverlay(polyline)

            // 添加起点和终点标记
            addMarker(list.first(), R.drawable.ic_begin_point)
            addMarker(list.last(), R.drawable.ic_end_point)

            // 自动缩放地图以适应轨迹
            val boundsBuilder = LatLngBounds.Builder().include(list)
            val padding = resources.getDimensionPixelSize(R.dimen.map_overlay_padding)
            binding.mapView.map.setMapStatus(
                MapStatusUpdateFactory.newLatLngBounds(
                    boundsBuilder.build(),
                    padding,
                    padding,
                    padding,
                    padding
                )
            )
        }
    }
}
