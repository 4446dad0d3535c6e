/*
 * Builds the display state for the enlarged junction map from guide bundles. Each update marks the
 * map shown, copies the global progress and picks a turn icon. It then splits the formatted
 * remaining distance into number and unit text, appends arrival and replacement text, and
 * publishes the model through live data. Hiding publishes only when the map was showing. The same
 * model instance is mutated and reposted on every call, so observers always receive one shared
 * object.
 */
package com.baidu.navisdk.pronavi.jmode.vm

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.baidu.navisdk.pageframe.store.data.BNBaseM
import com.baidu.navisdk.ui.routeguide.model.RGEnlargeRoadMapModel
import com.baidu.navisdk.ui.util.ResUtils
import com.baidu.navisdk.util.common.DistanceFormatter
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.jar.JarUtils
import java.util.regex.Pattern

class RGJEnlargeMapViewVM: BNBaseM() {
    private val showModel = RGEnlargeMapShowModel()
    private val showModelLiveData = MutableLiveData<RGEnlargeMapShowModel>()

    fun updateEnlargeGuideInfo(bundle: Bundle?, isShow: Boolean) {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(TAG, "updateEnlargeGuideInfo: $bundle, $isShow")
        }

        // A null bundle leaves the model and its observers untouched.
        if (bundle == null) {
            return
        }

        if (!showModel.isShowEnlarge) {
            showModel.isShowEnlarge = true
        }

        // Progress comes from the shared enlarged road map model, not from the bundle.
        val progress = RGEnlargeRoadMapModel.getInstance().getProgress()
        if (progress != showModel.progress) {
            showModel.progress = progress
        }

        val roadName: String =  bundle.getString("road_name", null)
        val replaceText = bundle.getString("replace_text", null)
        val totalDist = bundle.getInt("total_dist")
        val remDist = bundle.getInt("rem_dist")
        val type: String = bundle.getString("raster_type", null)
        val resultRemainDistHide = bundle.getBoolean("remain_dist_hide", false)
        // Only these four raster types may carry a turn icon; every other type forces the id to 0.
        val guideResId =
            if (type == "raster_vector" || type == "raster_direct_board" || type == "raster_grid" || type == "common_window")
                bundle.getInt("resid", 0)
            else
                0
        // There is no icon when the id is 0, when it is the via turn drawable, or when replacement
        // text is present.
        var icon = if (guideResId != 0 && guideResId != com.baidu.navisdk.embed.R.drawable.nsdk_drawable_rg_ic_turn_via_1 &&
            (replaceText == null || replaceText.isEmpty())
        ) {
            ResUtils.getDrawable(guideResId)
        } else {
            null
        }

        showModel.turnIcon = icon

        var distanceContent : String? = null
        var distanceUnitContent : String?

        val buider = StringBuilder()
        // Fills the builder with the remaining distance formatted in the Chinese style.
        DistanceFormatter.formatDistance(
            remDist,
            DistanceFormatter.DistanceLanguage.ZH,
            buider
        )
        try {
            // Splits the text at the end of the first run of digits. A text of 350 followed by a
            // unit gives the number 350 and that unit as the remainder. When the digits reach the
            // end of the text, the number stays null and the unit is empty.
            val matcher = Pattern.compile("\\d+").matcher(buider)
            if (!matcher.find()) {
                distanceUnitContent = ""
            } else {
                val end = matcher.end()
                if (end >= 0 && end < buider.length) {
                    distanceContent = buider.substring(0, end)
                    distanceUnitContent = buider.substring(end)
                } else {
                    distanceUnitContent = ""
                }
            }
        } catch (exception: Exception) {
            // On any failure the number stays null and the unit becomes empty.
            distanceUnitContent = ""
            if (LogModule.PRO_NAV.isLoggable()) {
                LogModule.PRO_NAV.e(TAG, "updateEnlargeGuideInfo: $exception")
            }
        }

        // Non-empty replacement text overrides the unit with a fixed suffix.
        if (replaceText != null && replaceText.length != 0) {
            distanceUnitContent = "米后"
        }

        // When the bundle asks to hide the remaining distance and both parts are present, a fixed
        // word replaces the number and the unit is cleared.
        if ((!TextUtils.isEmpty(distanceContent) &&
                    !TextUtils.isEmpty(distanceUnitContent)) && resultRemainDistHide) {
            distanceContent = "现在"
            distanceUnitContent = ""
        }

        var arriveContent = ""
        // Arrival text is built only for street rasters, with the road name appended when it is
        // not empty.
        if (type == "raster_street") {
            if (roadName.isEmpty()) {
                arriveContent =
                    JarUtils.getResources().getString(com.baidu.navisdk.embed.R.string.nsdk_string_rg_arrive)
            } else {
                arriveContent =
                    JarUtils.getResources().getString(com.baidu.navisdk.embed.R.string.nsdk_string_rg_arrive) +
                    roadName
            }
        }

        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(
                TAG,
                "updateEnlargeGuideInfo: $distanceContent,$distanceUnitContent,$arriveContent,$replaceText"
            )
        }
        showModel.distanceContent = distanceContent
        // Joins unit, arrival text and replacement text; a null replacement adds nothing.
        showModel.distanceUnitContent = "$distanceUnitContent$arriveContent${replaceText ?: ""}"

        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(TAG, "updateEnlargeGuideInfo: $showModel")
        }

        notifyChange()
    }

    /**
     * Publishes only on a change from shown to hidden, so repeated hide calls notify once.
     */
    fun hideEnlarge() {
        if(showModel.isShowEnlarge) {
            showModel.isShowEnlarge = false
            notifyChange()
        }
    }

    /**
     * Hands the shared model to the base class's live data update.
     */
    private fun notifyChange() {
        updateLiveData(showModelLiveData, showModel)
    }

    fun getShowLiveData(): LiveData<RGEnlargeMapShowModel> {
        return showModelLiveData
    }

    companion object {
        private const val TAG = "RGEnlargeMapViewVM"
    }

    /**
     * Mutable display state that observers read. Only this view model writes its fields.
     */
    class RGEnlargeMapShowModel {
        var isShowEnlarge: Boolean = false
        var progress: Int = 0
        var turnIcon: Drawable? = null
        var distanceContent: String? = null
        var distanceUnitContent: String? = null

        override fun toString(): String {
            return "RGEnlargeMapShowModel(isShowEnlarge=$isShowEnlarge, progress=$progress, turnIcon=$turnIcon, " +
                "distanceContent=$distanceContent, distanceUnitContent=$distanceUnitContent)"
        }
    }
}
