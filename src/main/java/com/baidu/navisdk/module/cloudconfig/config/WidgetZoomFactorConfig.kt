/*
 * Parses the rg_widget_zoom_factor array of a config object into per-frame widget zoom factors and
 * per-frame dimen-resolve-off flags. parseConfig calls parseFrames, which runs parseWidgets on
 * each frame's widgets and stores the flag map itself. The stored maps are replaced whole under
 * the instance lock, and getWidgetZoomFactors hands back a new map instead of the stored one.
 */
package com.baidu.navisdk.module.cloudconfig.config

import com.baidu.navisdk.model.datastruct.WidgetZoomFactor
import org.json.JSONArray
import org.json.JSONObject

class WidgetZoomFactorConfig {
  // widgetZoomFactors 在配置文件中，对于同一个控件（widget id），可能有多个压缩参数配置
  private var widgetZoomFactors: HashMap<String, HashMap<String, WidgetZoomFactor>>? = null
  private var dimenResolveOff: HashMap<String, Boolean>? = null

  fun parseConfig(jsonObject: JSONObject) {
    val array = jsonObject.optJSONArray("rg_widget_zoom_factor")
    if (array != null) {
      val abZoomFactors = parseFrames(array)
      // An array with no usable frames keeps the earlier factors, though parseFrames has already
      // replaced the flag map.
      if (abZoomFactors.isNotEmpty()){
        setWidgetZoomFactors(abZoomFactors)
      }
    }
  }

  /**
   * 获取某个uiframe的适配策略，或者默认用的任意分辨率的dimen的方法
   * @param uiFrameName uiframe名称
   */
  @Synchronized
  fun isDimenResolveOff(uiFrameName: String): Boolean {
    // Gives false for an unknown frame or before any parse.
    return dimenResolveOff?.get(uiFrameName) ?: false
  }

  private fun parseWidgets(array: JSONArray): HashMap<String, WidgetZoomFactor> {
    val widgetZoomFactors = HashMap<String, WidgetZoomFactor>(8,1f)
    val length = array.length()
    var i = 0;
    while (i<length){
      val obj: JSONObject? = array.optJSONObject(i)
      if (obj != null){
        val name = obj.optString("widget_name")
        if (!name.isNullOrEmpty()){
          // A missing factor defaults to 1.0, and a zero or negative one becomes 1, so port -0.5
          // turns into 1f.
          var port = obj.optDouble("port",1.0).toFloat()
          var land = obj.optDouble("land",1.0).toFloat()
          if (port <=0 ){
            port = 1f
          }
          if (land <=0){
            land = 1f
          }
          // A repeated widget_name overwrites the earlier entry.
          widgetZoomFactors[name] = WidgetZoomFactor(name,port,land)
        }
      }
      i++
    }
    return widgetZoomFactors
  }

  /**
   * 一个array中可能存在多个uiframe-name，视为单个uiframe-name解析
   */
  private fun parseFrames(array: JSONArray): HashMap<String, HashMap<String, WidgetZoomFactor>> {
    val uiFrames = HashMap<String, HashMap<String, WidgetZoomFactor>>(4,1f)
    val dimenResolveOFF = HashMap<String, Boolean>(4,1f)
    val length = array.length()
    var i = 0
    while (i<length){
      val item = array.optJSONObject(i)
      if (item!=null){
        val name = item.optString("name")
        if (!name.isNullOrEmpty()){
          val array = item.optJSONArray("widgets")
          if (array!=null){
            val parseResult = parseWidgets(array)
            if (parseResult.isNotEmpty()){
              uiFrames[name] = parseResult
            }
          }
          // Only exactly 1 turns the flag on; a missing key or any other number gives false, and
          // the flag is kept even when the frame has no valid widgets.
          val int = item.optInt("is_dimen_resolve_off",0)
          dimenResolveOFF[name] = (int == 1)
        }
      }
      i++
    }
    setDimenResolveOff(dimenResolveOFF)
    return uiFrames
  }

  @Synchronized
  private fun setWidgetZoomFactors(factors: HashMap<String, HashMap<String, WidgetZoomFactor>>) {
    widgetZoomFactors = factors
  }

  @Synchronized
  private fun setDimenResolveOff(resolveOff: HashMap<String, Boolean>) {
    dimenResolveOff = resolveOff
  }

  @Synchronized
  fun getWidgetZoomFactors(uiFrameName:String): HashMap<String, WidgetZoomFactor>? {
    val frameZoomFactors = widgetZoomFactors?.get(uiFrameName)
    // An unknown frame or an empty widget map gives null rather than an empty map.
    return if (frameZoomFactors!=null&&frameZoomFactors.isNotEmpty()){
      HashMap(frameZoomFactors)
    } else {
      null
    }
  }
}
