/*
 * Merges two sources into one show model. Guide-style data from RGRouteGuideM goes through
 * updateGuide. Show data from RGJEnlargeMapViewVM sets only the enlarge-progress fields. Both
 * write into the same RGJGuideViewModel instance and publish that same object again. Each emission
 * therefore carries the latest fields from both sources, and every emission is the same reference.
 * Nothing is published until onCreate runs with a UI context. If either model is missing, its
 * source is left out and the other still works.
 */
package com.baidu.navisdk.pronavi.jmode.vm

import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.data.guide.RGGuidePanelData
import com.baidu.navisdk.pronavi.data.model.RGRouteGuideM
import com.baidu.navisdk.ui.util.ResUtils
import com.baidu.navisdk.util.common.DistanceFormatter
import com.baidu.navisdk.util.common.ScreenUtil
import java.util.regex.Pattern

/**
 * The J-mode guide panel's view model: the route-guide model's guide data (turn icon, remaining
 * distance split into number and unit, next road) and the J enlarged map's progress, as one show
 * model published through guideLiveData.
 */
open class RGJGuideViewVM : RGBaseVM() {

    /**
     * A single instance mutated in place and reused for every emission. An observer that keeps the
     * last value and compares it will see the same object, already changed.
     */
    private val guideModel = RGJGuideViewModel()
    private val guideMediator = MediatorLiveData<RGJGuideViewModel>()

    val guideLiveData: LiveData<RGJGuideViewModel>
        get() = guideMediator

    override fun onCreate() {
        super.onCreate()
        val uiContext = getUiContext() ?: return
        // Each model is fetched once in onCreate. A null result means that source is never added.
        uiContext.getModel(RGRouteGuideM::class.java)?.let { model ->
            guideMediator.addSource(model.guideStyleLiveData) { updateGuide(it) }
        }
        uiContext.getModel(RGJEnlargeMapViewVM::class.java)?.let { model ->
            guideMediator.addSource(model.getShowLiveData()) { enlarge ->
                guideModel.isShowEnlargeProgress = enlarge.isShowEnlarge
                guideModel.enlargeProgress = enlarge.progress
                guideMediator.value = guideModel
            }
        }
    }

    private fun updateGuide(data: RGGuidePanelData?) {
        // A null guide-style value publishes nothing and leaves the model unchanged.
        data ?: return
        val info = data.getNormalInfo()
        val screen = ScreenUtil.getInstance()
        guideModel.apply {
            isShowPanel = data.hasGuide()
            val distance = StringBuilder()
            // Writes the remaining distance, formatted in Chinese, into the builder. The number
            // and unit are then split out of that text.
            DistanceFormatter.formatDistance(info.getRemainDistance(), DistanceFormatter.DistanceLanguage.ZH, distance)
            // Finds the first number in the text, with an optional decimal part. Any text before
            // that number stays in distText. For example, "3.5km" becomes "3.5" and "km", and
            // "about 3.5km" becomes "about 3.5" and "km".
            val matcher = Pattern.compile("\\d+(\\.\\d+)?").matcher(distance)
            if (matcher.find()) {
                distText = distance.substring(0, matcher.end())
                distUnitText = distance.substring(matcher.end())
            } else {
                // With no digits at all, the whole formatted text is the number part and the unit
                // is null.
                distText = distance.toString()
                distUnitText = null
            }
            // Sizes are converted from dp to pixels on every update, so each emission carries
            // pixel values for the current screen.
            distTextSize = screen.dip2px(36)
            distUnitTextSize = screen.dip2px(18)
            nextRoadText = info.getNextRoadName()
            nextRoadTextSize = screen.dip2px(22)
            // An icon id of 0 for the turn type leaves turnIconDrawable null rather than loading a
            // resource.
            val iconId = data.getTurnIconInfo().getIconId(info.getTurnType())
            turnIconDrawable = if (iconId != 0) ResUtils.getDrawable(iconId) else null
            turnIconSize = screen.dip2px(48)
        }
        // Publishes even when nothing changed, so every guide-style update reaches the observer.
        guideMediator.value = guideModel
    }

    /** What the J-mode guide panel shows; sizes in pixels. */
    class RGJGuideViewModel {
        var isShowPanel = false
        var isLoading = false
        var turnIconDrawable: Drawable? = null
        var turnIconSize = 0
        var gotoText: String? = null
        var gotoTextSize: Int? = null
        var distText: String? = null
        var distTextSize: Int? = null
        var isDistTextBold = true
        var distUnitText: String? = null
        var distUnitTextSize: Int? = null
        var nextRoadText: String? = null
        var nextRoadTextSize: Int? = null
        var nextRoadMarginLeft = 0
        var directionText: String? = null
        var directionTextSize: Int? = null
        /**
         * Written only by the enlarge-map source. updateGuide never touches it.
         */
        var isShowEnlargeProgress = false
        var enlargeProgress = 0

        /**
         * Lists only the visibility, text and progress fields, not the sizes or the drawable.
         */
        override fun toString(): String {
            return "RGJGuideViewModel(isShowPanel=$isShowPanel, distText=$distText, distUnitText=$distUnitText, " +
                "nextRoadText=$nextRoadText, isShowEnlargeProgress=$isShowEnlargeProgress, enlargeProgress=$enlargeProgress)"
        }
    }
}
